package com.pelvevan.uapi.common.book;

/**
 * Missed-saving data a corporate booking may carry. The app never sets one, so a booking request
 * sends it as null.
 */
public class MissedSavingInfo {

	public MissedSavingInfo() {
	}
}
