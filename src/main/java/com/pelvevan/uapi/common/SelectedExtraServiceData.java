package com.pelvevan.uapi.common;

/**
 * The extra service chosen for a booking. The app never sets one, so a booking request sends it
 * as null.
 */
public class SelectedExtraServiceData {

	public SelectedExtraServiceData() {
	}
}
