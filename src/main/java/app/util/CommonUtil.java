package app.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing with fallbacks for values that arrive as text, and logging of caught exceptions.
 */
public class CommonUtil {

	private static final String TAG = "CommonUtil";

	private CommonUtil() {
	}

	/**
	 * Records an exception the caller caught and carries on from: the class, message and stack
	 * trace go to the log.
	 */
	public static void logExceptionInGA(Exception e) {
		if (e == null) {
			return;
		}
		Log.e(TAG, e.getClass().getName() + ": " + e.getMessage(), e);
	}

	public static double parseDouble(String value, double defaultValue) {
		if (StringUtil.isNullOrEmpty(value)) {
			return defaultValue;
		}
		try {
			double parsed = Double.parseDouble(value.trim().replace(",", ""));
			return Double.isNaN(parsed) ? defaultValue : parsed;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * 0 when value holds no integer.
	 */
	public static int parseInt(String value) {
		return parseInt(value, 0);
	}

	public static int parseInt(String value, int defaultValue) {
		return StringUtil.parseInt(value, defaultValue);
	}

	public static long parseLong(String value, long defaultValue) {
		if (StringUtil.isNullOrEmpty(value)) {
			return defaultValue;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static boolean parseBoolean(String value, boolean defaultValue) {
		return StringUtil.parseBoolean(value, defaultValue);
	}

	/**
	 * Rounds half up to at most two decimals, keeping at least minFractionDigits (0 to 2) of them:
	 * (1234.5, 0) gives "1234.5", (1234.5, 2) gives "1234.50", (10.004, 0) gives "10".
	 */
	public static String formatDoubleTo2Decimal(double value, int minFractionDigits) {
		BigDecimal rounded = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
		BigDecimal stripped = rounded.stripTrailingZeros();
		int scale = Math.max(Math.min(minFractionDigits, 2), Math.max(stripped.scale(), 0));
		return rounded.setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}
}
