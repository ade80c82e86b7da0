/*
 * Response to a hotel reprice. It extends the static hotel response with an itinerary key, a
 * booking key, a currency, the repriced hotel result and the search info. Accessors store and
 * return values as given, with no checks.
 */
package com.pelvevan.uapi.v3.hotels.reprice;

import com.pelvevan.uapi.v3.hotels.common.HotelSearchInfo;
import com.pelvevan.uapi.v3.hotels.common.HotelStaticResponse;
import com.pelvevan.uapi.v3.hotels.search.response.HotelResult;

public class HotelRepriceResponse extends HotelStaticResponse {

	private String itineraryKey;
	/**
	 * Kept apart from itineraryKey; the two are set and read independently.
	 */
	private String bookingKey;
	private String currency;
	private HotelResult hotelResult;
	private HotelSearchInfo searchInfo;

	public String getItineraryKey() {
		return itineraryKey;
	}

	public void setItineraryKey(String itineraryKey) {
		this.itineraryKey = itineraryKey;
	}

	public String getBookingKey() {
		return bookingKey;
	}

	public void setBookingKey(String bookingKey) {
		this.bookingKey = bookingKey;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public HotelResult getHotelResult() {
		return hotelResult;
	}

	public void setHotelResult(HotelResult hotelResult) {
		this.hotelResult = hotelResult;
	}

	public HotelSearchInfo getSearchInfo() {
		return searchInfo;
	}

	public void setSearchInfo(HotelSearchInfo searchInfo) {
		this.searchInfo = searchInfo;
	}

}
