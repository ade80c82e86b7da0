package com.pelvevan.uapi.v3.hotels.autofill.response;

/**
 * One suggestion of the hotel region search.
 */
public class HotelRegionAutofillItem {

	private String name;

	public String getName() {
		return name;
	}

}
