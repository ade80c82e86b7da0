/*
 * Request body for a bus seat map call, named by ACTION_ID, whose ten values Gson writes under the
 * one-letter JSON keys A to J rather than the Java field names. All values, including the
 * passenger count and bus key, are held as strings and set through the constructor or the setters.
 */
package app.bus.seatmap.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GBusAPISeatMapRequest extends ApiBaseRequestObject {

	/**
	 * The action name is static, and Gson skips static fields by default, so it is not part of the
	 * serialized body.
	 */
	public static final String ACTION_ID = "BusAPISeatMapRequest";

	/**
	 * The SerializedName letter, not the field name, fixes the JSON key: renaming a field leaves
	 * the wire format unchanged, but changing a letter changes the key sent.
	 */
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
	private String busKey;

	@SerializedName("H")
	private String numOfPassengers;

	@SerializedName("I")
	private String dateOfDeparture;

	/**
	 * The capitalised field name does not affect its JSON key J; the constructor and setter assign
	 * it without this because no parameter shadows it.
	 */
	@SerializedName("J")
	private String SearchDate;

	/**
	 * Parameters follow the key order A to J; swapping two String arguments still compiles but
	 * sends the values under the wrong keys.
	 */
	public GBusAPISeatMapRequest(String requestId, String mobile, String email, String machineId, String source,
			String destination, String busKey, String numOfPassengers, String dateOfDeparture, String searchDate) {
		super();
		this.requestId = requestId;
		this.mobile = mobile;
		this.email = email;
		this.machineId = machineId;
		this.source = source;
		this.destination = destination;
		this.busKey = busKey;
		this.numOfPassengers = numOfPassengers;
		this.dateOfDeparture = dateOfDeparture;
		SearchDate = searchDate;
	}

	public String getSearchDate() {
		return SearchDate;
	}

	public void setSearchDate(String searchDate) {
		SearchDate = searchDate;
	}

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

	public String getBusKey() {
		return busKey;
	}

	public void setBusKey(String busKey) {
		this.busKey = busKey;
	}

	public String getNumOfPassengers() {
		return numOfPassengers;
	}

	public void setNumOfPassengers(String numOfPassengers) {
		this.numOfPassengers = numOfPassengers;
	}

	public String getDateOfDeparture() {
		return dateOfDeparture;
	}

	public void setDateOfDeparture(String dateOfDeparture) {
		this.dateOfDeparture = dateOfDeparture;
	}

}
