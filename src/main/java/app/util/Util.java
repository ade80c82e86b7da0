package app.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.common.CurrencyObject;
import app.zenvivel.B2CIndiaApp;

import com.pelvevan.uapi.helper.gson.GsonWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Price display, JSON conversion of request/response objects, input validation and build flags.
 *
 * Prices: the API sends amounts in the country's own currency (COUNTRY_CODE_BIT picks the symbol).
 * When the user has chosen another display currency (a CurrencyObject whose code is not the base
 * "INR"), amounts are divided by its exchange rate, the value of one unit of that currency in the
 * base currency, and shown with the currency code in front.
 */
public class Util {

	private static final String BASE_CURRENCY = "INR";

	private static final Pattern EMAIL_PATTERN = Pattern.compile(
			"^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * GSTIN: state code (2 digits), PAN (5 letters, 4 digits, 1 letter), entity number, "Z",
	 * check character.
	 */
	private static final Pattern GST_PATTERN = Pattern.compile(
			"^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$");

	private static final Pattern MOBILE_PATTERN = Pattern.compile("^[1-9][0-9]{9}$");

	private static final Pattern INT_PATTERN = Pattern.compile("^[0-9]+$");

	private static Boolean debuggable;

	private Util() {
	}

	/**
	 * The text itself, or "" for null.
	 */
	public static String displayString(String value) {
		return value == null ? "" : value;
	}

	// ---------------------------------------------------------------- prices

	/**
	 * Whole amount with grouping and the country's currency symbol: ("1234.6", 1) gives "₹1,235".
	 * Text that is not a number counts as 0.
	 */
	public static String formatPrice(String price, int countryBit) {
		return getCurrencySymbol(countryBit) + format(CommonUtil.parseDouble(price, 0), "#,##0");
	}

	public static String formatPrice(Double price, int countryBit) {
		return getCurrencySymbol(countryBit) + format(price == null ? 0 : price, "#,##0");
	}

	/**
	 * Whole amount in the chosen display currency (see the class comment).
	 */
	public static String formatPrice(String price, CurrencyObject currencyObject, int countryBit) {
		return formatPrice(CommonUtil.parseDouble(price, 0), currencyObject, countryBit);
	}

	public static String formatPrice(double price, CurrencyObject currencyObject, int countryBit) {
		if (isBaseCurrency(currencyObject)) {
			return getCurrencySymbol(countryBit) + format(price, "#,##0");
		}
		return currencyObject.getCurrency() + " " + format(price / getExchangeRate(currencyObject), "#,##0");
	}

	/**
	 * Two decimals with the country's symbol: ("1234.5", 1) gives "₹1,234.50".
	 */
	public static String formatPriceDecimal(String price, int countryBit) {
		return getCurrencySymbol(countryBit) + format(CommonUtil.parseDouble(price, 0), "#,##0.00");
	}

	/**
	 * Up to two decimals, none when the amount is whole: "199" gives "₹199", "199.5" gives
	 * "₹199.5".
	 */
	public static String formatPriceInDecimal(String price, int countryBit) {
		return getCurrencySymbol(countryBit) + format(CommonUtil.parseDouble(price, 0), "#,##0.##");
	}

	/**
	 * Converts an amount shown in the display currency back to the base currency, as plain text
	 * without symbol or grouping ("12.5" USD at rate 80 gives "1000.0"). With the base currency
	 * the amount is returned unchanged.
	 */
	public static String getAmountInINR(String amount, CurrencyObject currencyObject) {
		return getAmountInINR(CommonUtil.parseDouble(amount, 0), currencyObject);
	}

	public static String getAmountInINR(double amount, CurrencyObject currencyObject) {
		if (isBaseCurrency(currencyObject)) {
			return "" + amount;
		}
		return "" + (amount * getExchangeRate(currencyObject));
	}

	private static boolean isBaseCurrency(CurrencyObject currencyObject) {
		return currencyObject == null || StringUtil.isNullOrEmpty(currencyObject.getCurrency())
				|| BASE_CURRENCY.equalsIgnoreCase(currencyObject.getCurrency().trim());
	}

	/**
	 * The object's rate, or 1 when it is missing, not a number or not positive.
	 */
	private static double getExchangeRate(CurrencyObject currencyObject) {
		double rate = CommonUtil.parseDouble(String.valueOf(currencyObject.getExchangeRate()), 1);
		return rate > 0 ? rate : 1;
	}

	/**
	 * The same symbols as CountryWiseFeatureController.getCountryWiseCurrencySymbol, by bit.
	 */
	private static String getCurrencySymbol(int countryBit) {
		switch (countryBit) {
			case 2:
				return "S$";
			case 4:
				return "Rp";
			case 8:
				return "د.إ";
			case 16:
				return "฿";
			case 32:
				return "₱";
			case 64:
				return "\uFDFC";
			case 1:
			default:
				return "₹";
		}
	}

	private static String format(double amount, String pattern) {
		DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		return decimalFormat.format(amount);
	}

	// ---------------------------------------------------------------- JSON

	/**
	 * JSON of any request or model object, written with the API's Gson (Calendar as
	 * "yyyy-MM-dd HH:mm:ss.SSS", Date as "yyyy-MM-dd"). Null gives "null".
	 */
	public static String getJSON(Object object) {
		return GsonWrapper.buildGson().toJson(object);
	}

	/**
	 * Reads JSON written by getJSON or sent by the API. Null, empty or malformed text gives null.
	 */
	public static <T> T parseGson(Class<T> type, String json) {
		if (type == null || StringUtil.isNullOrEmpty(json)) {
			return null;
		}
		try {
			return GsonWrapper.buildGson().fromJson(json, type);
		} catch (RuntimeException e) {
			CommonUtil.logExceptionInGA(e);
			return null;
		}
	}

	// ---------------------------------------------------------------- time

	/**
	 * Short time for a message list: "hh:mm a" for today, "dd MMM, hh:mm a" for an earlier day of
	 * this year, "dd MMM yyyy, hh:mm a" otherwise. 0 or less gives "".
	 */
	public static String getTimeSMS(long timeInMillis) {
		if (timeInMillis <= 0) {
			return "";
		}
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(timeInMillis);
		Calendar now = Calendar.getInstance();
		String pattern;
		if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "hh:mm a";
		} else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			pattern = "dd MMM, hh:mm a";
		} else {
			pattern = "dd MMM yyyy, hh:mm a";
		}
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(time.getTime());
	}

	// ---------------------------------------------------------------- validation

	public static boolean isEmailValid(String email) {
		return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
	}

	/**
	 * A 15-character GSTIN in upper or lower case.
	 */
	public static boolean isGSTNumberValid(String gstNumber) {
		return gstNumber != null && GST_PATTERN.matcher(gstNumber.trim().toUpperCase(Locale.ENGLISH)).matches();
	}

	/**
	 * Ten digits, not starting with 0.
	 */
	public static boolean isMobileNumberValid(String mobileNumber) {
		return mobileNumber != null && MOBILE_PATTERN.matcher(mobileNumber.trim()).matches();
	}

	/**
	 * Digits only (at least one).
	 */
	public static boolean isIntNumber(String value) {
		return value != null && INT_PATTERN.matcher(value.trim()).matches();
	}

	// ---------------------------------------------------------------- build flags

	/**
	 * True when the running app is a debuggable build (android:debuggable, as debug builds set
	 * it). False before the application exists.
	 */
	public static boolean isDebugable() {
		if (debuggable == null) {
			Application application = B2CIndiaApp.getB2CApplicationContext();
			if (application == null) {
				return false;
			}
			debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		}
		return debuggable;
	}

	/**
	 * The debug build's mode, used against test back ends: status polling then waits longer.
	 */
	public static boolean isPaymentFreeMode() {
		return isDebugable();
	}
}
