package com.pelvevan.uapi.v2.hotels.search;

/**
 * Static details of a booked hotel. Every field may be null; the order's helpers turn null into
 * an empty string.
 */
public class HotelInfo {

	private String name;
	private String address;
	private String checkInTime;
	private String checkOutTime;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getCheckInTime() {
		return checkInTime;
	}

	public String getCheckOutTime() {
		return checkOutTime;
	}
}
