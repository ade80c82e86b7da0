package app.util;

import com.pelvevan.uapi.common.PaxType;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app exchanges and shows them.
 *
 * Formats: the API's dates are "yyyy-MM-dd" (getDateForViaApi / extractCalendarFromViaApi);
 * dates typed or picked on screens and kept in preferences and the passenger table (birth date,
 * passport expiry, departure date text) are "dd/MM/yyyy"; the saved bus search holds
 * "EEE, MMM d, yyyy". Parsing is strict about the field values and uses English month and day
 * names; text that fits no expected format gives null.
 */
public class DateUtil {

	/**
	 * Short English month names, indexed by Calendar.MONTH: month[2] is "Mar".
	 */
	public static final String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

	private static final String VIA_API_FORMAT = "yyyy-MM-dd";
	private static final String PAX_FORMAT = "dd/MM/yyyy";
	private static final String BUS_SEARCH_FORMAT = "EEE, MMM d, yyyy";

	/**
	 * Every format the app meets, tried in this order when the format of a text is not known.
	 */
	private static final String[] KNOWN_FORMATS = {
			"yyyy-MM-dd HH:mm:ss.SSS",
			"yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ss",
			VIA_API_FORMAT,
			"dd/MM/yyyy HH:mm",
			PAX_FORMAT,
			"dd-MM-yyyy",
			"MMM dd, yyyy hh:mm:ss a",
			BUS_SEARCH_FORMAT,
			"EEE MMM dd HH:mm:ss zzz yyyy",
			"dd MMM yyyy"
	};

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private DateUtil() {
	}

	// ---------------------------------------------------------------- parsing

	/**
	 * Parses the whole text with the pattern; null when it does not fit.
	 */
	private static Date parse(String text, String pattern) {
		if (StringUtil.isNullOrEmpty(text) || StringUtil.isNullOrEmpty(pattern)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
		format.setLenient(false);
		String trimmed = text.trim();
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(trimmed, position);
		if (date == null || position.getIndex() != trimmed.length()) {
			return null;
		}
		return date;
	}

	/**
	 * The first pattern of KNOWN_FORMATS that reads the text, else null.
	 */
	private static Date parseAny(String text) {
		for (String pattern : KNOWN_FORMATS) {
			Date date = parse(text, pattern);
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	/**
	 * Parses with the pattern first, then with the other known formats.
	 */
	private static Date parsePreferring(String text, String pattern) {
		Date date = parse(text, pattern);
		return date != null ? date : parseAny(text);
	}

	private static Calendar toCalendar(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	private static String format(long timeInMillis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(timeInMillis));
	}

	/**
	 * An API date ("yyyy-MM-dd", or another known format) as a Calendar; null when unreadable.
	 */
	public static Calendar extractCalendarFromViaApi(String date) {
		return toCalendar(parsePreferring(date, VIA_API_FORMAT));
	}

	/**
	 * A date in the given format (or, failing that, a known format) as a Calendar; null when
	 * unreadable.
	 */
	public static Calendar extractCalendarFromViaApi(String date, String pattern) {
		return toCalendar(parsePreferring(date, pattern));
	}

	/**
	 * Milliseconds of a timestamp in exactly the given format, or null when it does not fit.
	 */
	public static Long extractTimeFromTimeStamp(String timeStamp, String pattern) {
		Date date = parse(timeStamp, pattern);
		return date == null ? null : date.getTime();
	}

	/**
	 * A saved bus search date ("EEE, MMM d, yyyy", or another known format).
	 */
	public static Calendar getCalendarFromString(String date) {
		return toCalendar(parsePreferring(date, BUS_SEARCH_FORMAT));
	}

	/**
	 * A date whose format the caller does not know (deep-link parameters): the first of the known
	 * formats that reads it, else null.
	 */
	public static Date getDateForUnknownDateFormat(String date) {
		return parseAny(date);
	}

	/**
	 * Text in exactly the given format as a Date; null when it does not fit.
	 */
	public static Date getDateFromStringFormat(String date, String pattern) {
		return parse(date, pattern);
	}

	/**
	 * A birth date as shown on screen ("dd/MM/yyyy"); API dates ("yyyy-MM-dd") are read too.
	 */
	public static Date getDateFromPaxDOB(String dob) {
		Date date = parse(dob, PAX_FORMAT);
		return date != null ? date : parse(dob, VIA_API_FORMAT);
	}

	/**
	 * A stored passenger birth date ("dd/MM/yyyy").
	 */
	public static Date getPaxDobFromString(String dob) {
		return getDateFromPaxDOB(dob);
	}

	/**
	 * A passport expiry or issue date, or the stored departure date text ("dd/MM/yyyy").
	 */
	public static Date getPassportExpiryDateFromString(String date) {
		return parse(date, PAX_FORMAT);
	}

	/**
	 * A stored passport expiry date ("dd/MM/yyyy").
	 */
	public static Date getExpFromString(String expDate) {
		return parse(expDate, PAX_FORMAT);
	}

	// ---------------------------------------------------------------- building and formatting

	/**
	 * Midnight of the given day; month is 0-based as DatePicker gives it.
	 */
	public static Calendar getCalendarForDate(int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, monthOfYear, dayOfMonth);
		return calendar;
	}

	public static Calendar getCalendarFromTimeInMills(long timeInMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		return calendar;
	}

	public static Calendar getCalendarFromTimeInMills(Date date) {
		return getCalendarFromTimeInMills(date.getTime());
	}

	/**
	 * API date text, "yyyy-MM-dd".
	 */
	public static String getDateForViaApi(long timeInMillis) {
		return format(timeInMillis, VIA_API_FORMAT);
	}

	/**
	 * Screen date text, "dd/MM/yyyy".
	 */
	public static String getDateFromDateTime(long timeInMillis) {
		return format(timeInMillis, PAX_FORMAT);
	}

	/**
	 * A birth (or passport) date for the passenger form, "dd/MM/yyyy".
	 */
	public static String getPaxDOB(long timeInMillis) {
		return format(timeInMillis, PAX_FORMAT);
	}

	public static String getDateStringFromTimeStamp(long timeInMillis, String pattern) {
		return format(timeInMillis, pattern);
	}

	/**
	 * "dd MMM yyyy, HH:mm", e.g. "05 Mar 2026, 21:40".
	 */
	public static String getDateAndTimeFromMilli(long timeInMillis) {
		return format(timeInMillis, "dd MMM yyyy, HH:mm");
	}

	/**
	 * Time of day, "HH:mm".
	 */
	public static String formattedTimeString(Calendar calendar) {
		return format(calendar.getTimeInMillis(), "HH:mm");
	}

	/**
	 * Day and month, "dd MMM", e.g. "05 Mar"; "" for null.
	 */
	public static String formatDateWithoutYear(Date date) {
		return date == null ? "" : format(date.getTime(), "dd MMM");
	}

	/**
	 * Same as formatDateWithoutYear(Date), for a calendar; "" for null.
	 */
	public static String formatDateWithoutYear(Calendar calendar) {
		return calendar == null ? "" : format(calendar.getTimeInMillis(), "dd MMM");
	}

	/**
	 * Short weekday name, e.g. "Thu".
	 */
	public static String getDayFromDate(Calendar calendar) {
		return format(calendar.getTimeInMillis(), "EEE");
	}

	/**
	 * Short month name, e.g. "Mar".
	 */
	public static String getMonthFromDate(Calendar calendar) {
		return month[calendar.get(Calendar.MONTH)];
	}

	public static int getDayOfMonthFromDate(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * A duration in minutes as "2h 5m"; under an hour "45m". Negative counts as 0.
	 */
	public static String getDurationString(int minutes) {
		if (minutes < 0) {
			minutes = 0;
		}
		int hours = minutes / 60;
		int rest = minutes % 60;
		return hours > 0 ? hours + "h " + rest + "m" : rest + "m";
	}

	/**
	 * The time between two instants (milliseconds) as getDurationString(int); "" when either is
	 * missing or the end is before the start.
	 */
	public static String getDurationString(Long start, Long end) {
		if (start == null || end == null || end < start) {
			return "";
		}
		return getDurationString((int) ((end - start) / MINUTE));
	}

	/**
	 * How long before now an instant was: "just now", "5 minutes ago", "3 hours ago",
	 * "yesterday", "4 days ago", and beyond 30 days the date "dd MMM yyyy".
	 */
	public static String getTimeAgo(long time, long now) {
		long diff = now - time;
		if (diff < MINUTE) {
			return "just now";
		}
		if (diff < HOUR) {
			long minutes = diff / MINUTE;
			return minutes == 1 ? "1 minute ago" : minutes + " minutes ago";
		}
		if (diff < DAY) {
			long hours = diff / HOUR;
			return hours == 1 ? "1 hour ago" : hours + " hours ago";
		}
		if (diff < 2 * DAY) {
			return "yesterday";
		}
		if (diff < 30 * DAY) {
			return (diff / DAY) + " days ago";
		}
		return format(time, "dd MMM yyyy");
	}

	// ---------------------------------------------------------------- comparisons

	/**
	 * Whether the first day comes before the second, ignoring the time of day. strict false also
	 * accepts the same day (first on or before second).
	 */
	public static boolean isFirstDateBeforeSecondDateExcludingTime(Calendar first, Calendar second, boolean strict) {
		int compared = compareDays(first, second);
		return strict ? compared < 0 : compared <= 0;
	}

	public static boolean isFirstDateBeforeSecondDateExcludingTime(Date first, Date second, boolean strict) {
		return isFirstDateBeforeSecondDateExcludingTime(first.getTime(), second.getTime(), strict);
	}

	public static boolean isFirstDateBeforeSecondDateExcludingTime(long first, long second, boolean strict) {
		return isFirstDateBeforeSecondDateExcludingTime(getCalendarFromTimeInMills(first),
				getCalendarFromTimeInMills(second), strict);
	}

	/**
	 * Whether first plus the given number of months is still before second (ignoring the time of
	 * day): a passport expiring on second must stay valid that long after travel on first.
	 */
	public static boolean isBeforeDate(Calendar first, Calendar second, int months) {
		Calendar limit = (Calendar) first.clone();
		limit.add(Calendar.MONTH, months);
		return compareDays(limit, second) < 0;
	}

	/**
	 * Whether a birth date fits the passenger type on the journey date: an adult is 12 or older,
	 * a child at least 2 and under 12, an infant under 2 and born by the journey date.
	 */
	public static boolean isInBetweenDate(PaxType paxType, Calendar dob, Calendar journeyDate) {
		Calendar twelveYearsBefore = (Calendar) journeyDate.clone();
		twelveYearsBefore.add(Calendar.YEAR, -12);
		Calendar twoYearsBefore = (Calendar) journeyDate.clone();
		twoYearsBefore.add(Calendar.YEAR, -2);
		switch (paxType) {
			case ADULT:
				return compareDays(dob, twelveYearsBefore) <= 0;
			case CHILD:
				return compareDays(dob, twelveYearsBefore) > 0 && compareDays(dob, twoYearsBefore) <= 0;
			case INFANT:
				return compareDays(dob, twoYearsBefore) > 0 && compareDays(dob, journeyDate) <= 0;
			default:
				return true;
		}
	}

	/**
	 * Negative, 0 or positive as the first calendar day is before, equal to or after the second.
	 */
	private static int compareDays(Calendar first, Calendar second) {
		int byYear = Integer.compare(first.get(Calendar.YEAR), second.get(Calendar.YEAR));
		if (byYear != 0) {
			return byYear;
		}
		return Integer.compare(first.get(Calendar.DAY_OF_YEAR), second.get(Calendar.DAY_OF_YEAR));
	}
}
