package com.pelvevan.uapi.common;

import com.pelvevan.uapi.base.BaseResponse;

/**
 * Base of the booking responses. Besides the common success, message and error fields it carries
 * the payment link the booking should continue at, when the server gives one.
 */
public class BaseBookingResponse extends BaseResponse {

	/**
	 * Null or empty when the booking does not continue at a payment link.
	 */
	String paymentlink;

	public String getPaymentlink() {
		return paymentlink;
	}
}
