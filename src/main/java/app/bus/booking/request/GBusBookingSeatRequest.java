/*
 * Carries the data for the bus booking call, serialized by Gson under short keys and tagged by
 * ACTION_ID. Its main constructor takes a GBusBlockingSeatRequestObject and copies route,
 * departure date, bus key, passenger count, pickup point, passengers, contact fields, seat
 * details, photo fields and insurance from it. It then adds a block seat id, its own request id, a
 * search date and an integer markup. The passenger list and seat details are copied by reference,
 * so later changes to those objects show in both requests. Unlike the blocking request it has no
 * total fare or age field.
 */
package app.bus.booking.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GBusBookingSeatRequest extends ApiBaseRequestObject {

	/**
	 * Static, so Gson leaves it out of the payload.
	 */
	public static final String ACTION_ID = "BusAPIBookingRequest";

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
	/**
	 * Set from a separate argument of the copying constructor, since the blocking request has no
	 * such field.
	 */
	@SerializedName("H")
	private String blockseatid;
	@SerializedName("I")
	private ArrayList<GBusPassengerDetailObject> busPassengerList;
	@SerializedName("J")
	private String Name;
	@SerializedName("K")
	private String Title;
	@SerializedName("L")
	private String Mobile;
	@SerializedName("M")
	private String Email;
	@SerializedName("N")
	private String busPhotoType;
	@SerializedName("O")
	private String busPhotoIdNumber;
	@SerializedName("P")
	private GBusPassengerSeatDetailRequestObject SeatDetails;

	/**
	 * Keys S, Q and R appear out of alphabetical order here; Gson writes each under its annotated
	 * key regardless.
	 */
	@SerializedName("S")
	private String SearchDate;

	@SerializedName("Q")
	private String insuranceAmount;

	@SerializedName("R")
	private boolean isInsurance;
	/**
	 * Serialized under the two-letter key MU; as an int it is 0 whenever no constructor or setter
	 * gives it a value.
	 */
	@SerializedName("MU")
	private int markup;

	/**
	 * Only the passenger list is set; insurance is false and markup 0 by default, all else null.
	 */
	public GBusBookingSeatRequest(ArrayList<GBusPassengerDetailObject> busPassengerList) {
		super();
		this.busPassengerList = busPassengerList;
	}

	/**
	 * Throws NullPointerException if the blocking request is null, since its getters are called
	 * directly. The request id and search date come from arguments, not from the blocking request,
	 * so they may differ from the values it holds.
	 */
	public GBusBookingSeatRequest(String requestId, GBusBlockingSeatRequestObject gBusBlockingSeatRequestObject, String blockseatid,String SearchDate, int markup) {
		RequestId = requestId;
		// Shares the same list instance with the blocking request rather than copying it.
		this.busPassengerList = gBusBlockingSeatRequestObject.getBusPassengerList();
		this.source = gBusBlockingSeatRequestObject.getSource();
		this.destination = gBusBlockingSeatRequestObject.getDestination();
		DateOfdeparture = gBusBlockingSeatRequestObject.getDateOfdeparture();
		Buskey = gBusBlockingSeatRequestObject.getBuskey();
		this.numofpassengers = gBusBlockingSeatRequestObject.getNumofpassengers();
		Pickuppointid = gBusBlockingSeatRequestObject.getPickuppointid();
		this.blockseatid = blockseatid;
		Name = gBusBlockingSeatRequestObject.getName();
		Title = gBusBlockingSeatRequestObject.getTitle();
		Mobile = gBusBlockingSeatRequestObject.getMobile();
		Email = gBusBlockingSeatRequestObject.getEmail();
		this.SeatDetails = gBusBlockingSeatRequestObject.getSeatDetails();
		// These photo values arrive as "dummy" unless the blocking request was given other values.
		this.busPhotoType = gBusBlockingSeatRequestObject.getBusPhotoType();
		this.busPhotoIdNumber = gBusBlockingSeatRequestObject.getBusPhotoIdNumber();
		this.insuranceAmount = gBusBlockingSeatRequestObject.getInsuranceAmount();
		this.isInsurance = gBusBlockingSeatRequestObject.isInsurance();
		// The parameter SearchDate shadows the field, which is why this.SearchDate is needed on
		// the left.
		this.SearchDate = SearchDate;
		this.markup = markup;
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

	public String getBlockseatid() {
		return blockseatid;
	}

	public void setBlockseatid(String blockseatid) {
		this.blockseatid = blockseatid;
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

	public int getMarkup() {
		return markup;
	}

	public void setMarkup(int markup) {
		this.markup = markup;
	}

	/**
	 * Assigns only the request id, route, departure date, bus key, passenger count, pickup point,
	 * block seat id, passenger list, title, name, mobile, email and search date. Every other field
	 * keeps its default: null, false, or markup 0.
	 */
	public GBusBookingSeatRequest(String requestId, String source, String destination, String dateOfDeparture, String buskey, String numofpassengers, String pickupPointId,
			String blockseatid, ArrayList<GBusPassengerDetailObject> busPassengerList, String title, String name, String mobile, String email, String searchDate) {
		// Parameter order puts pickup point id before block seat id and title before name, which
		// positional callers must match.
		super();
		RequestId = requestId;
		this.source = source;
		this.destination = destination;
		DateOfdeparture = dateOfDeparture;
		Buskey = buskey;
		this.numofpassengers = numofpassengers;
		Pickuppointid = pickupPointId;
		this.blockseatid = blockseatid;
		this.busPassengerList = busPassengerList;
		Title = title;
		Name = name;
		Mobile = mobile;
		Email = email;
		SearchDate = searchDate;
	}

	/**
	 * Empty instance for Gson or setters: markup 0, insurance false, all references null.
	 */
	public GBusBookingSeatRequest() {
		super();
	}

	
}
