package com.pelvevan.uapi.v3.hotels.util;

public class StringUtil {

	/**
	 * True for null, for "" and for a string of blanks only, like app.util.StringUtil.
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
