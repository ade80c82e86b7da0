package com.pelvevan.uapi.common;

/**
 * A key with a text value, as in the user's other details and settings lists.
 */
public class StringKeyValuePair {

	private String key;
	private String value;

	public StringKeyValuePair() {
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
