package com.pelvevan.uapi.flight.book;

/**
 * Where the tickets or vouchers of a booking are sent: the customer's e-mail address and mobile
 * number.
 */
public class DeliveryData {

	private String email;
	private String mobile;

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}
}
