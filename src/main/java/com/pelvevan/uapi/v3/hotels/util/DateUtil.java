package com.pelvevan.uapi.v3.hotels.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	private static final String PASSPORT_DATE_FORMAT = "dd/MM/yyyy";

	/**
	 * Formats the given epoch milliseconds with the pattern, in the device's default time zone.
	 */
	public static String getDateStringFromTimeStamp(long timeStamp, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		return sdf.format(new Date(timeStamp));
	}

	/**
	 * Parses timeStamp with the pattern and returns its epoch milliseconds, or null when the text
	 * is null, empty or does not match the pattern.
	 */
	public static Long extractTimeFromTimeStamp(String timeStamp, String format) {
		if (StringUtil.isNullOrEmpty(timeStamp)) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
			return sdf.parse(timeStamp).getTime();
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Time between the two epoch-millisecond values as hours and minutes, e.g. "5h 30m". Gives an
	 * empty string when either value is null or the end is before the start.
	 */
	public static String getDurationString(Long startTime, Long endTime) {
		if (startTime == null || endTime == null || endTime < startTime) {
			return "";
		}
		long minutes = (endTime - startTime) / (60 * 1000);
		return (minutes / 60) + "h " + (minutes % 60) + "m";
	}

	/**
	 * Reads a date written as dd/MM/yyyy. Returns null for null, empty or unparseable text.
	 */
	public static Date getPassportExpiryDateFromString(String date) {
		if (StringUtil.isNullOrEmpty(date)) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(PASSPORT_DATE_FORMAT, Locale.US);
			sdf.setLenient(false);
			return sdf.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
