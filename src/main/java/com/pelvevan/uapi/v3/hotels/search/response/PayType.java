package com.pelvevan.uapi.v3.hotels.search.response;

/**
 * How a hotel rate is paid. The constant names are the keys of the payTypes maps; getName gives
 * the label the screens show and pass on as the booking type.
 */
public enum PayType {
	PAY_NOW("Pay Now"),
	PAY_LATER("Pay Later"),
	PAY_AT_HOTEL("Pay@Hotel");

	private final String name;

	PayType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
