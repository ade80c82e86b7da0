/*
 * Groups search requests for hotels, flights, buses and holidays in one object. Only getters are
 * declared, so each entry stays null unless it is filled outside these methods.
 */
package com.pelvevan.uapi.common;

import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.holidays.ticket.HolidayTicketDetailsResponse;
import com.pelvevan.uapi.hotels.search.HotelSearchRequest;
import com.pelvevan.uapi.v2.bus.search.BusSearchRequest;

public class GlobalSearchQuery {
	private HotelSearchRequest hotelSearchRequest;
	private FlightSearchRequest flightSearchRequest;
	/**
	 * This is the v2 bus search request, not com.pelvevan.uapi.bus.search.BusSearchRequest.
	 */
	private BusSearchRequest busSearchRequest;
	/**
	 * Read through getHolidayTicketDetailsResponse, which returns this field.
	 */
	private HolidayTicketDetailsResponse holidaySearchRequest;

	public HotelSearchRequest getHotelSearchRequest() {
		return hotelSearchRequest;
	}

	public FlightSearchRequest getFlightSearchRequest() {
		return flightSearchRequest;
	}

	public BusSearchRequest getBusSearchRequest() {
		return busSearchRequest;
	}

	public HolidayTicketDetailsResponse getHolidayTicketDetailsResponse() {
		return holidaySearchRequest;
	}
}
