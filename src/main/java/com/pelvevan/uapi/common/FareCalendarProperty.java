package com.pelvevan.uapi.common;

/**
 * One property attached to a fare calendar day. The app reads no member of it.
 */
public class FareCalendarProperty {

	public FareCalendarProperty() {
	}
}
