/*
 * Carries the data for a bus seat-blocking call as a Gson-serialized request whose fields go out
 * under single-letter keys. It holds route, departure and search dates, bus key, passenger count,
 * pickup point id, total fare, a passenger list, one contact's title, name, age, mobile and email,
 * seat details, photo ID fields and insurance values. GBusBookingSeatRequest copies most of these
 * through the getters when it is built from one of these objects, but not total fare or age. A
 * field added here reaches the booking request only if that constructor copies it too.
 */
package app.bus.booking.request;

import app.common.request.ApiBaseRequestObject;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GBusBlockingSeatRequestObject extends ApiBaseRequestObject {

	/**
	 * Static, so Gson does not serialize it; it names this request type apart from the payload
	 * fields.
	 */
	public static final String ACTION_ID = "BusAPIBlockingRequest";

	@SerializedName("A")
	private String RequestId;
	@SerializedName("B")
	private String source;
	@SerializedName("C")
	private String destination;
	@SerializedName("D")
	private String DateOfdeparture;
	@SerializedName("E")
	private String Buskey;
	@SerializedName("F")
	private String numofpassengers;
	@SerializedName("G")
	private String Pickuppointid;
	@SerializedName("H")
	private String totalfare;
	@SerializedName("K")
	private ArrayList<GBusPassengerDetailObject> busPassengerList;
	@SerializedName("L")
	private String Name;
	@SerializedName("M")
	private String Title;
	@SerializedName("N")
	private String Age;
	@SerializedName("O")
	private String Mobile;
	@SerializedName("P")
	private String Email;
	@SerializedName("Q")
	private GBusPassengerSeatDetailRequestObject SeatDetails;
	/**
	 * Photo type and ID number start as "dummy" and keep it unless a setter replaces them or the
	 * full constructor receives a value StringUtil does not treat as null or empty.
	 */
	@SerializedName("I")
	private String busPhotoType = "dummy";
	@SerializedName("J")
	private String busPhotoIdNumber = "dummy";
	/**
	 * Insurance starts as amount "0" and switched off. The full constructor overwrites both
	 * unconditionally, so a null amount passed there stays null.
	 */
	@SerializedName("R")
	private String insuranceAmount = "0";
	@SerializedName("S")
	private boolean isInsurance = false;
	@SerializedName("T")
	private String SearchDate;

	/**
	 * Sets only the passenger list; every other field keeps its initializer or stays null.
	 */
	public GBusBlockingSeatRequestObject(ArrayList<GBusPassengerDetailObject> busPassengerList) {
		this.busPassengerList = busPassengerList;
	}

	public ArrayList<GBusPassengerDetailObject> getBusPassengerList() {
		return busPassengerList;
	}

	public void setBusPassengerList(ArrayList<GBusPassengerDetailObject> busPassengerList) {
		this.busPassengerList = busPassengerList;
	}

	public String getSearchDate() {
		return SearchDate;
	}

	public void setSearchDate(String searchDate) {
		SearchDate = searchDate;
	}

	public String getRequestId() {
		return RequestId;
	}

	public void setRequestId(String requestId) {
		RequestId = requestId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDateOfdeparture() {
		return DateOfdeparture;
	}

	public void setDateOfdeparture(String dateOfdeparture) {
		DateOfdeparture = dateOfdeparture;
	}

	public String getBuskey() {
		return Buskey;
	}

	public void setBuskey(String buskey) {
		Buskey = buskey;
	}

	public String getNumofpassengers() {
		return numofpassengers;
	}

	public void setNumofpassengers(String numofpassengers) {
		this.numofpassengers = numofpassengers;
	}

	public String getPickuppointid() {
		return Pickuppointid;
	}

	public void setPickuppointid(String pickuppointid) {
		Pickuppointid = pickuppointid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public GBusPassengerSeatDetailRequestObject getSeatDetails() {
		return SeatDetails;
	}

	public void setSeatDetails(GBusPassengerSeatDetailRequestObject seatDetails) {
		SeatDetails = seatDetails;
	}

	public String getTotalfare() {
		return totalfare;
	}

	public void setTotalfare(String totalfare) {
		this.totalfare = totalfare;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getBusPhotoType() {
		return busPhotoType;
	}

	public void setBusPhotoType(String busPhotoType) {
		this.busPhotoType = busPhotoType;
	}

	public String getBusPhotoIdNumber() {
		return busPhotoIdNumber;
	}

	public void setBusPhotoIdNumber(String busPhotoIdNumber) {
		this.busPhotoIdNumber = busPhotoIdNumber;
	}

	public String getInsuranceAmount() {
		return insuranceAmount;
	}

	public void setInsuranceAmount(String insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}

	public boolean isInsurance() {
		return isInsurance;
	}

	public void setIsInsurance(boolean isInsurance) {
		this.isInsurance = isInsurance;
	}

	/**
	 * Parameter order differs from field order: total fare comes before pickup point id, and title
	 * before name, so positional callers must follow this list, not the fields.
	 */
	public GBusBlockingSeatRequestObject(String requestId, String source, String destination, String dateOfDeparture, String buskey, String numofpassengers,
			String totalfare, String pickupPointId, ArrayList<GBusPassengerDetailObject> busPassengerList, String title, String name, String age, String mobile, String email,
			GBusPassengerSeatDetailRequestObject seatDetails, String busPhotoType, String busPhotoIdNumber, String insuranceAmount, boolean isInsurance, String searchDate) {
		super();
		RequestId = requestId;
		this.source = source;
		this.destination = destination;
		DateOfdeparture = dateOfDeparture;
		Buskey = buskey;
		this.numofpassengers = numofpassengers;
		Pickuppointid = pickupPointId;
		this.busPassengerList = busPassengerList;
		Age = age;
		Name = name;
		Title = title;
		Mobile = mobile;
		Email = email;
		this.totalfare = totalfare;
		SeatDetails = seatDetails;
		this.insuranceAmount = insuranceAmount;
		this.isInsurance = isInsurance;
		// Unlike the other fields, the photo values are assigned only when non-empty, so null or
		// empty arguments leave "dummy" in place.
		if (!StringUtil.isNullOrEmpty(busPhotoType)) {
			this.busPhotoType = busPhotoType;
		}
		if (!StringUtil.isNullOrEmpty(busPhotoIdNumber)) {
			this.busPhotoIdNumber = busPhotoIdNumber;
		}
		SearchDate = searchDate;
	}

	/**
	 * Leaves all fields null except the photo and insurance defaults set by their initializers.
	 */
	public GBusBlockingSeatRequestObject() {
		super();
	}

}
