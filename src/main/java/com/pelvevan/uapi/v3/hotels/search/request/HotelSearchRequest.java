/*
 * Holds the criteria for a hotel search: stay dates, rooms, region or hotel ids, coordinates and
 * optional flags. It also derives date-range checks, day/month/year date strings, adult and child
 * totals, and a one-room default. Every derived method except setDefaultRoomConfig reads the dates
 * or rooms directly, so it throws NullPointerException when those were never set.
 */
package com.pelvevan.uapi.v3.hotels.search.request;

import com.pelvevan.uapi.hotels.common.PriceType;
import com.pelvevan.uapi.hotels.common.SortCriteria;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;
import com.pelvevan.uapi.v3.hotels.util.DateUtil;
import com.pelvevan.uapi.v3.hotels.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class HotelSearchRequest {

	private String category;
	
  private Date checkInDate;
  private Date checkOutDate;
  private List<RoomConfig> rooms;

  private String query;
  private String countryOfResidence;
  private String nationality;
  private List<String> regionIds;
  private List<Integer> hotelIds;
  private Set<Integer> searcherIds;
  private Double latitude;
  private Double longitude;
  private String nat;
  private Double radius;
  private Integer timeout;
  private Boolean hotelStaticInfo;
  private Boolean cityAreaInfo;
  private Boolean instantlyBookable;
  private Boolean liveOnly;
  private Boolean includeRooms;
  private PriceType priceType;
  private Integer resultCount;
  private SortCriteria sortCriteria;
  /**
   * getRooms is initialised from getRates while the object is built, so it starts as false. After
   * that, the two fields are independent.
   */
  private Boolean getRates = false;
  private Boolean getRooms = getRates; 
  private String sessionId;
  private String cacheId;
  private String cityName;

  
  public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<String> getRegionIds() {
		return regionIds;
	}

	public List<Integer> getHotelIds() {
		return hotelIds;
	}

	public String getNat() {
		return nat;
	}

	public void setNat(String nat) {
		this.nat = nat;
	}

	public HotelSearchRequest() {
  }
  
  
  /**
   * Copies only the dates, region ids, rooms and coordinates, so getRooms is false and the rest
   * are null. The Date objects and lists are shared with the source, so changing one request's
   * rooms list changes the other's.
   */
  public HotelSearchRequest(HotelSearchRequest hsr)	{
  	this.checkInDate = hsr.getCheckInDate();
  	this.checkOutDate = hsr.getCheckOutDate();
  	this.regionIds = hsr.getRegionIds();
  	this.rooms = hsr.getRooms();
  	this.latitude = hsr.getLatitude();
  	this.longitude = hsr.getLongitude();
  }
  
  /**
   * Leaves rooms null, so setRooms or setDefaultRoomConfig must run before the adult or child
   * totals.
   */
  public HotelSearchRequest(Date checkInDate, Date checkOutDate, List<String> regionIds) {
    this.checkInDate = checkInDate;
    this.checkOutDate = checkOutDate;
    this.regionIds = regionIds;

  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }
  
  /**
   * @return the checkInDate
   */
  public Date getCheckInDate() {
    return checkInDate;
  }

  /**
   * @param checkInDate the checkInDate to set
   */
  public void setCheckInDate(Date checkInDate) {
    this.checkInDate = checkInDate;
  }

  /**
   * @return the checkOutDate
   */
  public Date getCheckOutDate() {
    return checkOutDate;
  }

  /**
   * @param checkOutDate the checkOutDate to set
   */
  public void setCheckOutDate(Date checkOutDate) {
    this.checkOutDate = checkOutDate;
  }

  /**
   * @return the rooms
   */
  public List<RoomConfig> getRooms() {
    return rooms;
  }

  /**
   * @param rooms the rooms to set
   */
  public void setRooms(List<RoomConfig> rooms) {
    this.rooms = rooms;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }


  public Double getLatitude() {
    return latitude;
  }


  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }


  public Double getLongitude() {
    return longitude;
  }


  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }


  public Double getRadius() {
    return radius;
  }


  public void setRadius(Double radius) {
    this.radius = radius;
  }


  public Boolean getHotelStaticInfo() {
    return hotelStaticInfo;
  }


  public void setHotelStaticInfo(Boolean hotelStaticInfo) {
    this.hotelStaticInfo = hotelStaticInfo;
  }


  public Boolean getCityAreaInfo() {
    return cityAreaInfo;
  }


  public void setCityAreaInfo(Boolean cityAreaInfo) {
    this.cityAreaInfo = cityAreaInfo;
  }


  public Integer getTimeout() {
    return timeout;
  }


  public void setTimeout(Integer timeout) {
    this.timeout = timeout;
  }


  public String getNationality() {
    return nationality;
  }


  public void setNationality(String nationality) {
    this.nationality = nationality;
  }


  public void setCountryOfResidence(String countryOfResidence) {
    this.countryOfResidence = countryOfResidence;
  }
  
  public Boolean getGetRooms() {
    return getRooms;
  }


  public void setGetRooms(Boolean getRooms) {
    this.getRooms = getRooms;
  }

  public void setRegionIds(List<String> regionIds) {
    this.regionIds = regionIds;
  }
  
  public void setHotelIds(List<Integer> hotelIds) {
    this.hotelIds = hotelIds;
  }
  
   
  public boolean isValidCheckInCheckOutDates() {
    // The difference is in milliseconds. A 29-day stay gives 2,505,600,000 and passes, while
    // exactly 30 days gives 2,592,000,000 and fails. A check-out before check-in gives a negative
    // difference, which also passes.
    long diff = getCheckOutDate().getTime() - getCheckInDate().getTime();
    
    // The L suffix makes the product long; as an int, 2,592,000,000 would overflow past
    // Integer.MAX_VALUE.
    return diff < 30L * 24 * 60 * 60 * 1000; //cap the stay at less than 30 days
  }
  
  public boolean isValidCheckInWithCheckoutDates() {
	  	// Requires at least 86,400,000 ms, one full day, which fits in an int. Check-in at 14:00
	  	// with check-out at 12:00 the next day is 22 hours, so it returns false.
	  	return (getCheckOutDate().getTime() - getCheckInDate().getTime()) >= (24 * 60 * 60 * 1000 );
	    
  }
  
  
  public String getCheckInDateForVoucherValidation(){
  	// Passes the check-in time in milliseconds, with a day/month/year pattern, to DateUtil; the
  	// check-out variant below does the same.
  	return DateUtil.getDateStringFromTimeStamp(getCheckInDate().getTime(), "dd/MM/yyyy");  	  
  	
  }
  
  public String getCheckOutDateForVoucherValidation(){
  	return DateUtil.getDateStringFromTimeStamp(getCheckOutDate().getTime(), "dd/MM/yyyy");
  }

  public String getCityName() {
    // Any name that StringUtil.isNullOrEmpty flags is replaced by the empty string.
    if (!StringUtil.isNullOrEmpty(cityName)) {
      return this.cityName;
    }
    return "";
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public int getNumberOfAdults()	{
  	int numAdults = 0;
  	// Sums adults over all rooms: rooms with 2 and 1 adults give 3, and an empty list gives 0.
  	for(RoomConfig rm : rooms)	{
  		numAdults += rm.getAdults();
  	}
  	return numAdults;
  }
  
  public int getNumberOfChildren()	{
  	int numChildren = 0;
  	for(RoomConfig rm : rooms)	{
  		// Same sum for children: rooms with 0 and 2 children give 2.
  		numChildren += rm.getChildren();
  	}
  	return numChildren;
  }
  
  public void setDefaultRoomConfig()	{
	  // Replaces any existing rooms list with a fresh one holding a single room of two adults, no
	  // children and an empty ages list. Earlier rooms are dropped, not added to.
	  this.rooms = new ArrayList<RoomConfig>();
  	RoomConfig defaultRoom = new RoomConfig();
  	defaultRoom.setAdults(2);
  	defaultRoom.setChildren(0);
  	defaultRoom.setChildrenAges(new ArrayList<Integer>());
  	this.rooms.add(defaultRoom);
  	
  }
}
