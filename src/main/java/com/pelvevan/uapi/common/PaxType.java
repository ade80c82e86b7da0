/*
 * Passenger types, each with a three-letter type code and a one-letter code, for example CHILD
 * with "CNN" and 'C'.
 */
package com.pelvevan.uapi.common;

public enum PaxType {

	ADULT("ADT", 'A'), CHILD("CNN", 'C'), INFANT("IFT", 'I');

	private String type;

	private char singleCharCode;

	PaxType(String type, char singleCharCode) {
		this.type = type;
		this.singleCharCode = singleCharCode;
	}

	public String getType() {
		return type;
	}

	/**
	 * Each enum constant exists once, so this setter changes the code for every user of that
	 * constant.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public char getSingleCharCode() {
		return singleCharCode;
	}

	public void setSingleCharCode(char singleCharCode) {
		this.singleCharCode = singleCharCode;
	}

	
	
}
