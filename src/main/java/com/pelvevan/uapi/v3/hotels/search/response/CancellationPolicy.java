package com.pelvevan.uapi.v3.hotels.search.response;

/**
 * One cancellation rule of a rate, as the text shown to the user.
 */
public class CancellationPolicy {
	private String comment;

	public String getComment() {
		return comment;
	}

}
