/*
 * Carries one page of hotel search results as read by Gson: the hotel list, session id, currency,
 * image base URL, area filters, guest-detail requirements, a more-results flag and two lookup
 * maps. Gson turns the string keys of ratingImagesMap and offersMap into Double and Integer keys.
 * getRatingImageUrlByRating and Hotel's rating lookup then match those keys exactly.
 * getDuplicateObjectForiOS builds a reduced copy that shares the same lists.
 */
package app.hotel.hotelsearch.response;

import app.common.response.ApiBaseResponseObject;

import java.util.ArrayList;
import java.util.Map;

public class HotelSearchResponse extends ApiBaseResponseObject {

    @com.google.gson.annotations.SerializedName("currency")
    private String currency;

    @com.google.gson.annotations.SerializedName("imageBaseUrl")
    private String imageBaseUrl;

    @com.google.gson.annotations.SerializedName("sessionId")
    private String sessionId;

    /**
     * A key such as "3.5" becomes Double 3.5 on reading, so a lookup with 3.50 finds it but a
     * lookup with 3.4 does not.
     */
    @com.google.gson.annotations.SerializedName("ratingImagesMap")
    private Map<Double, String> hotelRatingImageMap;

    @com.google.gson.annotations.SerializedName("offersMap")
    private Map<Integer, String> hotelOffersMap;

    @com.google.gson.annotations.SerializedName("hotels")
    private ArrayList<Hotel> hotelList;

    @com.google.gson.annotations.SerializedName("areaInfo")
    private ArrayList<HotelAreaInfo> areaInfo;

    /**
     * Starts as an empty list, so counting over it yields 0 until a list is read or set.
     */
    @com.google.gson.annotations.SerializedName("passengerNamesRequired")
    private ArrayList<HotelRequiredGuestDetail> requiredGuestDetails = new ArrayList<HotelRequiredGuestDetail>();

    @com.google.gson.annotations.SerializedName("moreResultsAvailabile")
    private boolean moreResultsAvailabile;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public Map<Double, String> getHotelRatingImageMap() {
        return hotelRatingImageMap;
    }

    public void setHotelRatingImageMap(Map<Double, String> ratingImageMap) {
        this.hotelRatingImageMap = ratingImageMap;
    }

    public Map<Integer, String> getHotelOffersMap() {
        return hotelOffersMap;
    }

    public void setHotelOffersMap(Map hotelOffersMap) {
        this.hotelOffersMap = hotelOffersMap;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<Hotel> getHotelList() {
        return hotelList;
    }

    public void setHotelList(ArrayList<Hotel> hotelList) {
        this.hotelList = hotelList;
    }

    public ArrayList<HotelAreaInfo> getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(ArrayList<HotelAreaInfo> areaInfo) {
        this.areaInfo = areaInfo;
    }

    public ArrayList<HotelRequiredGuestDetail> getRequiredGuestDetails() {
        return requiredGuestDetails;
    }

    public void setRequiredGuestDetails(ArrayList<HotelRequiredGuestDetail> requiredGuestDetails) {
        this.requiredGuestDetails = requiredGuestDetails;
    }

    public boolean isMoreResultsAvailabile() {
        return moreResultsAvailabile;
    }

    public void setMoreResultsAvailabile(boolean moreResultsAvailabile) {
        this.moreResultsAvailabile = moreResultsAvailabile;
    }

    /**
     * Adds up the "true" strings in every entry's adult and child lists, giving the same total as
     * summing each entry's own getNumberOfRequiredPassengerDetail. Each entry's lists must be
     * non-null.
     */
    public int getNumberOfRequiredPassengerDetail(){
        int res = 0;
        for (HotelRequiredGuestDetail dtl : requiredGuestDetails){
            for (String required : dtl.getRequiredAdults()) {
                if(Boolean.valueOf(required))
                    res++;
            }
            for (String required : dtl.getRequiredChildren()) {
                if(Boolean.valueOf(required))
                    res++;
            }
        }

        return res;
    }

    public static HotelSearchResponse getDuplicateObjectForiOS(HotelSearchResponse hotelSearchResponse) {
        // The copy keeps only the session id, hotels, area info and guest details. The currency,
        // image base URL, both maps and the more-results flag stay at their defaults.
        HotelSearchResponse hotelSearchResponseiOSReference = new HotelSearchResponse();
        hotelSearchResponseiOSReference.setSessionId(hotelSearchResponse.getSessionId());
        // The setters store the same list objects, so editing a list through the copy also changes
        // the source response.
        hotelSearchResponseiOSReference.setHotelList(hotelSearchResponse.getHotelList());
        hotelSearchResponseiOSReference.setAreaInfo(hotelSearchResponse.getAreaInfo());
        hotelSearchResponseiOSReference.setRequiredGuestDetails(hotelSearchResponse.getRequiredGuestDetails());
        return hotelSearchResponseiOSReference;
    }

    public String getRatingImageUrlByRating(double rating) {
        // Returns an empty string rather than null when the map is missing or has no entry for
        // this exact rating.
        if (null == hotelRatingImageMap  || !hotelRatingImageMap.containsKey(rating)) {
            return "";
        }
        return hotelRatingImageMap.get(rating);
    }
}
