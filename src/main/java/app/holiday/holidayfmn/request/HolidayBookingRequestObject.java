/*
 * Holds a holiday booking request that Gson serializes under the annotated keys: contact details,
 * passengers grouped by room, a session id and a fixed payment type. passengerDetails is a list of
 * rooms, and each room is a list of passengers. The three counting methods walk that nesting, so
 * each of them needs passengerDetails to be set before it is called.
 */
package app.holiday.holidayfmn.request;

import app.common.request.BaseRequestObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class HolidayBookingRequestObject extends BaseRequestObject{

	
	/**
	 * Starts as "CC" and has no accessor, so a request carries "CC" unless deserialization
	 * replaces it.
	 */
	@SerializedName("payment-type")
	private String paymentType = "CC";
	
	
	@SerializedName("contactDetails")
	private HolidayPassengerContactDetails contactDetails;
	
	/**
	 * The outer index is the room and the inner list holds that room's passengers.
	 */
	@SerializedName("passengerDetails")
	private ArrayList<ArrayList<HolidayPassengerDetail>> passengerDetails;
	
	@SerializedName("sessionId")
	private String sessionId;

	public HolidayBookingRequestObject() {
		super();
	}

	public HolidayBookingRequestObject(
			HolidayPassengerContactDetails contactDetails,
			ArrayList<ArrayList<HolidayPassengerDetail>> passengerDetails,
			String sessionId) {
		super();
		this.contactDetails = contactDetails;
		this.passengerDetails = passengerDetails;
		this.sessionId = sessionId;
	}

	public HolidayPassengerContactDetails getContactDetails() {
		return contactDetails;
	}

	public void setContactDetails(HolidayPassengerContactDetails contactDetails) {
		this.contactDetails = contactDetails;
	}

	public ArrayList<ArrayList<HolidayPassengerDetail>> getPassengerDetails() {
		return passengerDetails;
	}

	public void setPassengerDetails(ArrayList<ArrayList<HolidayPassengerDetail>> passengerDetails) {
		this.passengerDetails = passengerDetails;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * Counts outer entries, so a room with no passengers still counts as one room.
	 */
	public int getNumberOfRooms(){
		return passengerDetails.size();
	}
	
	/**
	 * Matches type "A" ignoring case. A passenger of any other type adds nothing, and a null type
	 * throws NullPointerException. Example: rooms [[A, a, C], [A]] give 3.
	 */
	public int getNumberOfAdults(){
		int numofAdults = 0;
		for(ArrayList<HolidayPassengerDetail> roomPassengers: passengerDetails){
			for(HolidayPassengerDetail passenger: roomPassengers){
				if(passenger.getType().equalsIgnoreCase("A"))
					numofAdults++;
			}
		}
		return numofAdults;
	}
	
	/**
	 * Does the same walk as getNumberOfAdults but matches "C", so [[A, C], [c]] gives 2. A type
	 * that is neither "A" nor "C" is counted by neither method.
	 */
	public int getNumberOfChilds(){
		int numofChilds = 0;
		for(ArrayList<HolidayPassengerDetail> roomPassengers: passengerDetails){
			for(HolidayPassengerDetail passenger: roomPassengers){
				if(passenger.getType().equalsIgnoreCase("C"))
					numofChilds++;
			}
		}
		return numofChilds;
	}
}
