package com.pelvevan.uapi.common;

/**
 * Cancellation data of an order. The app reads no member of it.
 */
public class CancellationDetails {

	public CancellationDetails() {
	}
}
