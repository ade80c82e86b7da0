/*
 * Carries the result of a final holiday booking as read from JSON, with getters that reshape some
 * fields for display. The two date getters parse the raw string with one fixed pattern and rebuild
 * it as month name, day and year. The two totals add up the guest counts of each room in the rooms
 * list. List fields start empty, so a key missing from the JSON leaves an empty list when Gson
 * builds the object through the implicit no-arg constructor.
 */
package app.holiday.holidayfmn.response;

import app.common.response.ApiBaseResponseObject;
import app.util.DateUtil;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("serial")
public class HolidayFinalBookingResponseObject extends ApiBaseResponseObject{
	
	@SerializedName("referenceId")
	private String referenceId;
	
	@SerializedName("status")
	private String status;
	
	@SerializedName("pkgName")
	private String pkgName;
	
	@SerializedName("cities")
	private ArrayList<String> cities = new ArrayList<String>();
	
	@SerializedName("countries")
	private ArrayList<String> countries = new ArrayList<String>();
	
	@SerializedName("checkInDate")
	private String checkInDate;
	
	@SerializedName("checkOutDate")
	private String checkOutDate;
	
	@SerializedName("duration")
	private int duration;
	
	@SerializedName("hotelNames")
	private ArrayList<String> hotelNames = new ArrayList<String>();
	
	@SerializedName("rooms")
	private ArrayList<GuestRoomDetails> rooms = new ArrayList<GuestRoomDetails>();

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public ArrayList<String> getCities() {
		return cities;
	}

	public void setCities(ArrayList<String> cities) {
		this.cities = cities;
	}

	public ArrayList<String> getCountries() {
		return countries;
	}

	public void setCountries(ArrayList<String> countries) {
		this.countries = countries;
	}

	/**
	 * Returns "" for null or empty text. Otherwise the stored text must match "MMM dd, yyyy
	 * hh:mm:ss a" for DateUtil.extractCalendarFromViaApi. The month name is the DateUtil.month
	 * entry at the zero-based Calendar.MONTH index. The day is printed from an int, so a day
	 * stored as "05" comes out as "5".
	 */
	public String getCheckInDate() {
		if(StringUtil.isNullOrEmpty(checkInDate)) return "";
		Calendar calendar=DateUtil.extractCalendarFromViaApi(checkInDate, "MMM dd, yyyy hh:mm:ss a");
		return DateUtil.month[calendar.get(Calendar.MONTH)]+" "+calendar.get(Calendar.DAY_OF_MONTH)+", "+calendar.get(Calendar.YEAR);
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	/**
	 * Parses checkOutDate with the same pattern and builds the same output as getCheckInDate.
	 */
	public String getCheckOutDate() {
		if(StringUtil.isNullOrEmpty(checkOutDate)) return "";
		Calendar calendar=DateUtil.extractCalendarFromViaApi(checkOutDate, "MMM dd, yyyy hh:mm:ss a");
		return DateUtil.month[calendar.get(Calendar.MONTH)]+" "+calendar.get(Calendar.DAY_OF_MONTH)+", "+calendar.get(Calendar.YEAR);
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing.
	 */
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public ArrayList<String> getHotelNames() {
		return hotelNames;
	}

	public void setHotelNames(ArrayList<String> hotelNames) {
		this.hotelNames = hotelNames;
	}

	public ArrayList<GuestRoomDetails> getRooms() {
		return rooms;
	}

	public void setRooms(ArrayList<GuestRoomDetails> rooms) {
		this.rooms = rooms;
	}
	
	/**
	 * Sums getAdults over every room and returns 0 when rooms is empty.
	 */
	public int getTotelAdult(){
		int count=0;
		for(GuestRoomDetails details:rooms){
			count+=details.getAdults();
		}
		return count;
	}
	/**
	 * Adds infants to children, so rooms with (child 1, infant 1) and (child 0, infant 2) give 4.
	 */
	public int getTotelChild(){
		int count=0;
		for(GuestRoomDetails details:rooms){
			count+=details.getChild()+details.getInfant();
		}
		return count;
	}
}
