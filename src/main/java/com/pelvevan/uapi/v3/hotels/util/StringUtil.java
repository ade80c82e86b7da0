package com.pelvevan.uapi.v3.hotels.util;

public class StringUtil {

	/**
	 * True for null, for "" and for a string of blanks only, like app.util.StringUtil.
	 */
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
