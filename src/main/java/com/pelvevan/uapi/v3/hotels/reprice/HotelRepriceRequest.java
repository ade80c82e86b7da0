package com.pelvevan.uapi.v3.hotels.reprice;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Re-prices the rate plan identified by its itinerary key before booking.
 */
public class HotelRepriceRequest extends BaseRequest {

	private String itineraryKey;

	public String getItineraryKey() {
		return itineraryKey;
	}

	public void setItineraryKey(String itineraryKey) {
		this.itineraryKey = itineraryKey;
	}
}
