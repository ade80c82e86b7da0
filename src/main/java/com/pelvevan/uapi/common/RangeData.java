package com.pelvevan.uapi.common;

/**
 * The range a FeeRange applies to. The app reads no member of it.
 */
public class RangeData {

	public RangeData() {
	}
}
