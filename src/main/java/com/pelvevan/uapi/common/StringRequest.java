package com.pelvevan.uapi.common;

/**
 * A request whose only content is one text, such as an OTP typed by the user.
 */
public class StringRequest {

	private String requestData;

	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}
}
