/*
 * Builds the body of a hotel search request that Gson serializes, and checks and reformats its
 * stay dates. A caller can fill a blank object through setters, start from the six-argument
 * constructor, which sets up one room with one adult, or copy an existing request. Every date
 * method parses the stored check-in and check-out strings through
 * DateUtil.extractCalendarFromViaApi. Those strings must therefore be set, in the form that parser
 * accepts, before any date method is called.
 */
package app.hotel.hotelsearch.request;

import app.common.request.BaseRequestObject;
import app.util.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @brief This class is request object for a hotel search
 */
public class HotelSearchRequestObject extends BaseRequestObject {

    /**
     * Static, so Gson's default handling leaves it out of the serialized request.
     */
    public static final String ACTION_ID = "search";

    @SerializedName("areasInfo")
    private String areasInfo;

    @SerializedName("checkInDate")
    private String checkInDate;

    @SerializedName("checkOutDate")
    private String checkOutDate;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("currency")
    private String currency;

    /**
     * Starts null. The copy constructor carries it over, but the six-argument constructor leaves
     * it null.
     */
    @SerializedName("hotelId")
    private String hotelId = null;

    /**
     * Defaults to 1. The six-argument constructor sets it to 1 again, and the copy constructor
     * takes the source's value.
     */
    @SerializedName("call")
    private int call = 1;

    @SerializedName("hotelInfo")
    private String hotelInfo;

    @SerializedName("lng")
    private String lng;

    @SerializedName("lat")
    private String lat;

    @SerializedName("rooms")
    private ArrayList<Room> rooms;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("category")
    private String category;
    /**
     * Starts null and is not carried over by the copy constructor, so a copy holds null here until
     * setRequired is called.
     */
    @SerializedName("required")
    private String required = null;

    /**
     * Leaves rooms null, so getNumberOfAdults and getNumberOfChilds throw until setRooms supplies
     * a list.
     */
    public HotelSearchRequestObject() {

    }

    /**
     * Copies the source field by field, except that category and cityName are set to null and
     * required is not copied. The rooms list is the very same ArrayList as the source's, so
     * editing rooms through either request changes both.
     */
    public HotelSearchRequestObject(HotelSearchRequestObject hotelSearchRequestObject) {
        this.setAreasInfo(hotelSearchRequestObject.getAreasInfo());
        this.setCall(hotelSearchRequestObject.getCall());
        this.setCategory(null);
        this.setCheckInDate(hotelSearchRequestObject.getCheckInDate());
        this.setCheckOutDate(hotelSearchRequestObject.getCheckOutDate());
        this.setCity(hotelSearchRequestObject.getCity());
        this.setCityName(null);
        this.setCountry(hotelSearchRequestObject.getCountry());
        this.setCurrency(hotelSearchRequestObject.getCurrency());
        this.setHotelId(hotelSearchRequestObject.getHotelId());
        this.setHotelInfo(hotelSearchRequestObject.getHotelInfo());
        this.setLat(hotelSearchRequestObject.getLat());
        this.setLng(hotelSearchRequestObject.getLng());
        this.setRooms(hotelSearchRequestObject.getRooms());
    }

    /**
     * @brief This is constructor to initilize the request object with a single room for one adult
     * @param checkInDate This is String param
     * @param checkOutDate This is String param
     * @param city This is String param
     * @param cityName This is String param
     * @param currency This is String param
     * @param catFlag This is String param
     */
    public HotelSearchRequestObject(String checkInDate, String checkOutDate, String city, String cityName, String currency, String catFlag) {
        // A new Room has an empty ages list, so this gives one room with one adult and no
        // children.
        ArrayList<Room> rooms = new ArrayList<>();
        Room room = new Room();
        room.setAdults(1);
        rooms.add(room);

        // areasInfo and hotelInfo are the strings "true", not booleans. lat and lng are empty
        // strings rather than null, and country is null.
        this.setAreasInfo("true");
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.city = city;
        this.cityName = cityName;
        this.setCountry(null);
        this.currency = currency;
        this.setHotelInfo("true");
        this.setLat("");
        this.setLng("");
        this.rooms = rooms;
        this.category = catFlag;
        this.call = 1;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getAreasInfo() {
        return areasInfo;
    }

    public void setAreasInfo(String areasInfo) {
        this.areasInfo = areasInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(String hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public ArrayList<Room> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<Room> rooms) {
        this.rooms = rooms;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Sums each room's adults field. For example, rooms with 2 and 1 adults give 3.
     */
    public int getNumberOfAdults() {
        int adultCount = 0;
        for (Room room : rooms) {
            adultCount += room.getAdults();
        }
        return adultCount;
    }

    /**
     * Counts the entries in each room's ages list, not its separate child count. A room built as
     * new Room(2, 2, 4, 7) adds 2.
     */
    public int getNumberOfChilds() {
        int childCount = 0;
        for (Room room : rooms) {
            childCount += room.getChildren().size();
        }
        return childCount;
    }


    // Stay must be shorter than 30 days
    public boolean isValidCheckInCheckOutDates() {
        // Subtracts check-in from check-out in milliseconds. 2592000000 is 30 × 86400000, so a gap
        // of exactly 30 days fails the strict less-than and 29 days passes. A check-out before
        // check-in gives a negative gap, which also passes here.
        long checkOutTime = DateUtil.extractCalendarFromViaApi(getCheckOutDate()).getTimeInMillis();
        long checkInTime = DateUtil.extractCalendarFromViaApi(getCheckInDate()).getTimeInMillis();

        return ((checkOutTime - checkInTime) < 2592000000L);
    }

    // Stay must be at least one day
    public boolean isValidCheckInWithCheckoutDates() {
        // 86400000 ms is 24 hours, so a check-out exactly one day after check-in passes and a
        // same-day check-out fails. Together with the check above, a valid stay is at least 24
        // hours and under 30 days.
        long checkOutTime = DateUtil.extractCalendarFromViaApi(getCheckOutDate()).getTimeInMillis();
        long checkInTime = DateUtil.extractCalendarFromViaApi(getCheckInDate()).getTimeInMillis();
        return (checkOutTime - checkInTime) >= 86400000L;
    }


    /**
     * @brief This is method which returns date that need it by voucher response
     * @return It return string {@link String}
     */
    public String getCheckInDateForVoucherValidation() {
        // Parses the check-in string to a Calendar, takes its milliseconds and formats them as
        // two-digit day, two-digit month and four-digit year, separated by slashes.
        return DateUtil.getDateStringFromTimeStamp(
                DateUtil.extractCalendarFromViaApi(getCheckInDate()).getTimeInMillis(),
                "dd/MM/yyyy");
    }

    /**
     * @brief This is method which returns date that need it by voucher response
     * @return It return string {@link String}
     */
    public String getCheckOutDateForVoucherValidation() {
        // The same conversion as the check-in version, applied to the check-out string.
        return DateUtil.getDateStringFromTimeStamp(
                DateUtil.extractCalendarFromViaApi(getCheckOutDate()).getTimeInMillis(),
                "dd/MM/yyyy");
    }

}
