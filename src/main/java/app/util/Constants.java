package app.util;

/**
 * Intent-extra and store keys shared between screens, and a few fixed texts.
 */
public class Constants {

	private Constants() {
	}

	// ---------------------------------------------------------------- intent extras

	/**
	 * Where a screen was opened from, e.g. "NOTIFICATION".
	 */
	public static final String COMING_FROM = "coming_from";

	/**
	 * The deep link a notification opens; the same key DeepLinkHandler reads.
	 */
	public static final String DEEPLINK_URL = "deeplink_data";

	public static final String PACKAGE_NAME = "package_name";
	public static final String PACKAGE_ID = "package_id";
	public static final String TOTAL_ADULT = "total_adult";
	public static final String TOTAL_CHILD = "total_child";
	public static final String NUMBER_OF_ROOM = "number_of_room";
	public static final String HOLIDAY_ROOM_DETAILS = "holiday_room_details";
	public static final String TRAVEL_DETAIL = "travel_detail";
	public static final String HOLIDAY_ROOMS_DETAIL_RESPONSE = "holiday_rooms_detail_response";
	public static final String HOLIDAY_BOOKING_REQUEST = "holiday_booking_request";
	public static final String ONWORD_TIME = "onword_time";
	public static final String RETURN_TIME = "return_time";

	// ---------------------------------------------------------------- key/value store keys

	public static final String BUS_PASSENGERS = "bus_passengers";
	public static final String HOTEL_PASSENGERS = "hotel_passengers";

	/**
	 * The plain hotel search category (anything else is a campaign), and the suffix of the
	 * shortlisted-hotels key "<city> hotels".
	 */
	public static final String HOTELS = "hotels";

	// ---------------------------------------------------------------- request values

	/**
	 * Booking modes of a hotel points validation.
	 */
	public static final String HOTEL_PAY_NOW = "PAY_NOW";
	public static final String HOTEL_PAY_LATER = "PAY_LATER";

	/**
	 * JSON key of the app version in crash and tracking records.
	 */
	public static final String VERSION = "version";

	// ---------------------------------------------------------------- URL parts

	/**
	 * Followed by the version code on holiday web pages.
	 */
	public static final String APP_VERSION = "&appVersion=";

	/**
	 * Appended to web pages opened from the app, before the device and token parameters.
	 */
	public static final String IS_MOBILE_APP_AMPERSAND = "&is_mobile_application=true";

	/**
	 * Put in front of an image address that has no protocol.
	 */
	public static final String PREFIX_HTTPS = "https://";

	/**
	 * The user-visible name of the notification channel.
	 */
	public static final String NOTIFICATION_CHANNEL_NAME = "Notifications";

	/**
	 * Which terms-and-conditions / privacy text TermsCondition shows.
	 */
	public enum FLOW {
		FLIGHT, BUS, HOTEL, HOLIDAY, INDONESIA, APPB2C, APPINB2B
	}
}
