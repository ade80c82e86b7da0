package app.util;

/**
 * Null-safe helpers for the text values the app reads from the API, the preferences and the
 * key/value store.
 */
public class StringUtil {

	private StringUtil() {
	}

	/**
	 * True for null, "" and text made only of white space.
	 */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * A hash that agrees with equalsIgnoreCase: each character is folded as equalsIgnoreCase folds
	 * it. Null hashes to 0.
	 */
	public static int hashIgnoreCase(String value) {
		int hash = 0;
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
			}
		}
		return hash;
	}

	/**
	 * Like isNullOrEmpty, and also true for a zero such as "0".
	 */
	public static boolean isNullOrEmptyOrZero(String value) {
		return isNullOrEmpty(value) || "0".equals(value.trim());
	}

	/**
	 * Returns the value, or "" when it is null or empty, for places that cannot take null (request
	 * headers, URL parameters).
	 */
	public static String checkNullEmpty(String value) {
		return isNullOrEmpty(value) ? "" : value;
	}

	/**
	 * Returns the value, or "" when it is null or empty.
	 */
	public static String r(String value) {
		return r(value, "");
	}

	/**
	 * Returns the value, or replacement when it is null or empty.
	 */
	public static String r(String value, String replacement) {
		return isNullOrEmpty(value) ? replacement : value;
	}

	/**
	 * Trimmed value; null stays null.
	 */
	public static String trim(String value) {
		return value == null ? null : value.trim();
	}

	/**
	 * "true"/"false" in any case; an empty or other value gives defaultValue.
	 */
	public static boolean parseBoolean(String value, boolean defaultValue) {
		if (isNullOrEmpty(value)) {
			return defaultValue;
		}
		String text = value.trim();
		if ("true".equalsIgnoreCase(text)) {
			return true;
		}
		if ("false".equalsIgnoreCase(text)) {
			return false;
		}
		return defaultValue;
	}

	/**
	 * The integer in value (surrounding white space allowed), or defaultValue when there is none.
	 */
	public static int parseInt(String value, int defaultValue) {
		if (isNullOrEmpty(value)) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Replaces every occurrence of the literal text target (not a pattern) with replacement. Null
	 * value stays null.
	 */
	public static String replaceAll(String value, String target, String replacement) {
		if (value == null || target == null || target.length() == 0) {
			return value;
		}
		return value.replace(target, replacement == null ? "" : replacement);
	}

	/**
	 * First letter upper case, the rest lower case: "goa" and "GOA" give "Goa".
	 */
	public static String capitalize(String value) {
		if (isNullOrEmpty(value)) {
			return value;
		}
		String text = value.trim();
		return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
	}

	/**
	 * Splits on the literal separator, capitalizes each part and joins them with single spaces:
	 * ("EMAIL_ID", "_") gives "Email Id". Empty parts are dropped.
	 */
	public static String capitalizeEveryWord(String value, String separator) {
		if (isNullOrEmpty(value)) {
			return value;
		}
		String[] words = isNullOrEmpty(separator) ? value.trim().split("\\s+")
				: value.split(java.util.regex.Pattern.quote(separator));
		StringBuilder builder = new StringBuilder();
		for (String word : words) {
			if (isNullOrEmpty(word)) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append(' ');
			}
			builder.append(capitalize(word));
		}
		return builder.toString();
	}
}
