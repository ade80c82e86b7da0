package app.util;

/**
 * The app's shared enums, and lookup of an enum constant by its name.
 */
public class EnumFactory {

	private EnumFactory() {
	}

	/**
	 * The constant of type whose name() equals value exactly, or defaultValue when value is null,
	 * empty or names no constant.
	 */
	public static <T extends Enum<T>> T getEnumParse(String value, Class<T> type, T defaultValue) {
		if (type == null || StringUtil.isNullOrEmpty(value)) {
			return defaultValue;
		}
		try {
			return Enum.valueOf(type, value.trim());
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}

	/**
	 * HTTP method of an endpoint: POST sends a form, POSTBODY and PUT a raw JSON body,
	 * POST_WITH_MULTIPART a multipart body, GET a query string. One instance per method, compared
	 * with ==.
	 */
	public static final class RequestMethod {
		public static final RequestMethod GET = new RequestMethod("GET");
		public static final RequestMethod POST = new RequestMethod("POST");
		public static final RequestMethod PUT = new RequestMethod("PUT");
		public static final RequestMethod POSTBODY = new RequestMethod("POSTBODY");
		public static final RequestMethod POST_WITH_MULTIPART = new RequestMethod("POST_WITH_MULTIPART");

		private final String name;

		private RequestMethod(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * How a response body is read.
	 */
	public enum REQUEST_TYPE {
		JSON, MAP, STRING, XML
	}

	/**
	 * Chat (support conversation) tags; tag is the text sent with the conversation.
	 */
	public enum HELPSHIFT_TAG {
		FLIGHT("flight"),
		BUS("bus"),
		HOTEL("hotel"),
		HOLIDAYS_FLOW("holidays"),
		RAIL("rail"),
		TOP_UP("topup"),
		MONEY_TRANSFER("money_transfer"),
		RATE_US_FEEDBACK("rate_us_feedback"),
		OTHER("other");

		public final String tag;

		HELPSHIFT_TAG(String tag) {
			this.tag = tag;
		}
	}

	/**
	 * Keys of the custom fields sent with a support conversation.
	 */
	public enum HELPSHIFT_KEYS {
		PRODUCT, FMN, INTERNATIONAL_APP
	}

	/**
	 * The product a booking or payment flow belongs to; the name travels in intents
	 * ("product_flow") and requests, tag is its chat tag.
	 */
	public enum PRODUCT_FLOW {
		AIRORDER(HELPSHIFT_TAG.FLIGHT),
		INTLAIRORDER(HELPSHIFT_TAG.FLIGHT),
		BUSORDER(HELPSHIFT_TAG.BUS),
		VIAHOTELORDER(HELPSHIFT_TAG.HOTEL),
		HOLIDAYS_FLOW(HELPSHIFT_TAG.HOLIDAYS_FLOW),
		RAIL_FLOW(HELPSHIFT_TAG.RAIL),
		TOPUP_FLOW(HELPSHIFT_TAG.TOP_UP),
		DTH_FLOW(HELPSHIFT_TAG.TOP_UP),
		BILL_PAYMENT_ORDER(HELPSHIFT_TAG.TOP_UP),
		MONEYTRANSFERORDER(HELPSHIFT_TAG.MONEY_TRANSFER),
		OTHER(HELPSHIFT_TAG.OTHER);

		public final HELPSHIFT_TAG tag;

		PRODUCT_FLOW(HELPSHIFT_TAG tag) {
			this.tag = tag;
		}

		/**
		 * The payment flow name sent to the API: the constant's name.
		 */
		public String getFlow() {
			return name();
		}
	}

	/**
	 * Order kinds reported by trackers.
	 */
	public enum ORDER_TYPE {
		AIRORDER, BUSORDER, HOLIDAYS_FLOW
	}

	/**
	 * Top-up / recharge order status as the API spells it, spaces removed ("To Cancel" is
	 * ToCancel); Undefined for anything else.
	 */
	public enum TICKET_STATUS {
		New, ToCancel, Cancelled, Success, ToDeliver, Aborted, Undefined
	}

	/**
	 * Bus ticket status: D, or DEFAULT for any other status.
	 */
	public enum BUS_TICKET_STATUS {
		D, DEFAULT
	}

	public enum DISCOUNT_TYPE {
		VOUCHER, POINTS
	}

	public enum SUPPORT_TYPE {
		CALL, EMAIL, CHAT
	}

	public enum ITINERARY_SORTER {
		PRICE_SORTER, DURATION_SORTER, DEPARTURE_SORTER
	}

	public enum JOURNEY_TYPE {
		ONWARD_FLIGHT, RETURN_FLIGHT
	}

	/**
	 * How saved passengers are mapped onto the traveller form.
	 */
	public enum PASSENGER_MAPPING {
		ONE_ADULT, MULTIPLE_PASSENGERS
	}

	/**
	 * Whether a tracked event carries the install's campaign source.
	 */
	public enum UTM_TRACK {
		TRUE, FALSE
	}

	/**
	 * Gift "voucher_type" values; the API's values are not known in this tree.
	 */
	public enum POINT_REDEEM_TYPE {
	}

	/**
	 * Gift "cross_voucher_type" values; the API's values are not known in this tree.
	 */
	public enum CROSS_VOUCHER_TYPE {
	}

	/**
	 * Query parameters of the app's deep links; value is the parameter name, e.g.
	 * "...?activity=FLIGHT&sourceCode=MAA&destinationCode=GOI&onwardDate=20-10-2015&isSearch=false".
	 */
	public enum DEEPLINK_PARAMS {
		ACTIVITY("activity"),
		CATEGORY("category"),
		SOURCE_CODE("sourceCode"),
		SOURCE_NAME("sourceName"),
		DESTINATION_CODE("destinationCode"),
		DESTINATION_NAME("destinationName"),
		ONWARD_DATE("onwardDate"),
		RETURN_DATE("returnDate"),
		IS_SEARCH("isSearch"),
		HOTEL_CITY_CODE("hotelCityCode"),
		HOTEL_CITY_NAME("hotelCityName"),
		HOLIDAY_ID("holidayId"),
		HOLIDAY_PTYPE("ptype"),
		FAQ_ID("faqId"),
		HELPSHIFT_SECTION_ID("sectionId"),
		RESULT_CODE("resultCode");

		public final String value;

		DEEPLINK_PARAMS(String value) {
			this.value = value;
		}
	}

	/**
	 * Passenger titles; display is how a title is shown.
	 */
	public enum TITLE_TYPE {
		MR("Mr"),
		MRS("Mrs"),
		MS("Ms"),
		MISS("Miss"),
		MSTR("Mstr"),
		DR("Dr");

		private final String display;

		TITLE_TYPE(String display) {
			this.display = display;
		}

		/**
		 * The display form of a title code in any case, with or without a trailing dot ("MR",
		 * "mr." and "Mr" give "Mr"). An unknown title is returned trimmed; null gives "".
		 */
		public static String getTitle(String title) {
			if (StringUtil.isNullOrEmpty(title)) {
				return "";
			}
			String code = title.trim();
			if (code.endsWith(".")) {
				code = code.substring(0, code.length() - 1);
			}
			for (TITLE_TYPE type : values()) {
				if (type.name().equalsIgnoreCase(code)) {
					return type.display;
				}
			}
			return title.trim();
		}
	}
}
