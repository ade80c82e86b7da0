/*
 * A read-only name and code pair: there are no setters and the constructor is package-private, so
 * nothing in this class assigns either field.
 */
package com.pelvevan.uapi.v3.hotels.autofill.response;

public class HotelPopularCity {

	private String name;
	private String code;

	HotelPopularCity() {
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
