/*
 * Pairs a seat map detail id with a seat number, serialized by Gson under keys A and B. Both
 * booking request classes hold one as their seat details.
 */
package app.bus.booking.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GBusPassengerSeatDetailRequestObject extends ApiBaseRequestObject{
	
	

	@SerializedName("A")
	private String SeatmapDetailsId;
	
	@SerializedName("B")
	private String SeatNumber;

	
	public String getSeatmapDetailsId() {
		return SeatmapDetailsId;
	}

	public void setSeatmapDetailsId(String seatmapDetailsId) {
		SeatmapDetailsId = seatmapDetailsId;
	}

	public String getSeatNumber() {
		return SeatNumber;
	}

	public void setSeatNumber(String seatNumber) {
		SeatNumber = seatNumber;
	}

	public GBusPassengerSeatDetailRequestObject(String seatmapDetailsId, String seatNumber) {
		super();
		SeatmapDetailsId = seatmapDetailsId;
		SeatNumber = seatNumber;
	}

	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public GBusPassengerSeatDetailRequestObject() {
		super();
	}

}
