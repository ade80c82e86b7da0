/*
 * Seat map request body that Gson serializes with one-letter keys A to I. Unlike
 * GBusAPISeatMapRequest, it has no search date and holds the passenger count and bus key as ints.
 * Key G here carries the departure date rather than the bus key, so the same letter means
 * different fields in the two classes.
 */
package app.bus.seatmap.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GBusSeatMapRequestObject extends ApiBaseRequestObject {

	/**
	 * Leaves the strings null and both ints 0 until the setters fill them.
	 */
	public GBusSeatMapRequestObject() {
		super();
	}

	public GBusSeatMapRequestObject(String requestId, String mobile, String email, String machineId, String source,
			String destination, String dateOfdeparture, int numOfpassengers, int busKey) {
		super();
		this.requestId = requestId;
		this.mobile = mobile;
		this.email = email;
		this.machineId = machineId;
		this.source = source;
		this.destination = destination;
		this.dateOfdeparture = dateOfdeparture;
		this.numOfpassengers = numOfpassengers;
		this.busKey = busKey;
	}

	@SerializedName("A")
	private String requestId;

	@SerializedName("B")
	private String mobile;

	@SerializedName("C")
	private String email;

	@SerializedName("D")
	private String machineId;

	@SerializedName("E")
	private String source;

	@SerializedName("F")
	private String destination;

	@SerializedName("G")
	private String dateOfdeparture;

	/**
	 * Gson writes int fields as JSON numbers and always includes them, so an unset count is sent
	 * as 0 rather than left out.
	 */
	@SerializedName("H")
	private int numOfpassengers;

	@SerializedName("I")
	private int busKey;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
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
		return dateOfdeparture;
	}

	public void setDateOfdeparture(String dateOfdeparture) {
		this.dateOfdeparture = dateOfdeparture;
	}

	public int getNumOfpassengers() {
		return numOfpassengers;
	}

	public void setNumOfpassengers(int numOfpassengers) {
		this.numOfpassengers = numOfpassengers;
	}

	public int getBusKey() {
		return busKey;
	}

	public void setBusKey(int busKey) {
		this.busKey = busKey;
	}

}
