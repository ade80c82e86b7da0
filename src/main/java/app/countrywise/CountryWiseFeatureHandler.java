package app.countrywise;

import app.common.HttpLinks;
import app.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Per-country values, chosen by the country bit stored as COUNTRY_CODE_BIT: 1 India, 2 Singapore,
 * 4 Indonesia, 8 UAE, 16 Thailand, 32 Philippines, 64 Oman. Bit 0 and unknown bits count as India.
 *
 * Account ids, tokens, pass codes and container ids of outside services are not part of this
 * tree: each is a "YOUR_..." placeholder named after the service, the app type and the country
 * code, to be replaced with the real value for a release.
 */
public class CountryWiseFeatureHandler {

	private CountryWiseFeatureHandler() {
	}

	/**
	 * ISO code of the country: "IN", "SG", "ID", "AE", "TH", "PH" or "OM".
	 */
	private static String getCountryCode(int countryBit) {
		switch (countryBit) {
			case 2:
				return "SG";
			case 4:
				return "ID";
			case 8:
				return "AE";
			case 16:
				return "TH";
			case 32:
				return "PH";
			case 64:
				return "OM";
			case 1:
			default:
				return "IN";
		}
	}

	private static String placeholder(String name, int countryBit) {
		return "YOUR_" + name + "_" + getCountryCode(countryBit);
	}

	/**
	 * The name the country selector shows (without its currency).
	 */
	public static String getCountryName(int countryBit) {
		switch (countryBit) {
			case 2:
				return "Singapore";
			case 4:
				return "Indonesia";
			case 8:
				return "UAE";
			case 16:
				return "Thailand";
			case 32:
				return "Philippines";
			case 64:
				return "Oman";
			case 1:
			default:
				return "India";
		}
	}

	/**
	 * Dialling code without "+" (callers strip it from typed numbers), e.g. "91".
	 */
	public static String getCountryWiseISDCode(int countryBit) {
		return String.valueOf(getCountryWiseISDCodeInt(countryBit));
	}

	/**
	 * The number without the country's dialling code when it starts with it (a number picked from
	 * the contacts); any other number as it is.
	 */
	public static String withoutISDCode(String number, int countryBit) {
		String isdCode = getCountryWiseISDCode(countryBit);
		return number.startsWith(isdCode) ? number.substring(isdCode.length()) : number;
	}

	public static int getCountryWiseISDCodeInt(int countryBit) {
		switch (countryBit) {
			case 2:
				return 65;
			case 4:
				return 62;
			case 8:
				return 971;
			case 16:
				return 66;
			case 32:
				return 63;
			case 64:
				return 968;
			case 1:
			default:
				return 91;
		}
	}

	/**
	 * Fewest digits of a local mobile number in the country.
	 */
	public static int getValidMobileNumberLength(int countryBit) {
		switch (countryBit) {
			case 2:
			case 64:
				return 8;
			case 4:
			case 8:
			case 16:
				return 9;
			case 32:
			case 1:
			default:
				return 10;
		}
	}

	/**
	 * The country's web host, the same hosts CountryWiseFeatureController sets for B2C release
	 * builds; Oman and unknown bits use the India host.
	 */
	private static String getWebHost(int countryBit) {
		switch (countryBit) {
			case 2:
				return "https://sg.travel.example";
			case 4:
				return "https://www.travel-id.example";
			case 8:
				return "https://ae.travel.example";
			case 16:
				return "https://th.travel.example";
			case 32:
				return "https://travel-ph.example";
			case 1:
			default:
				return "https://in.travel.example";
		}
	}

	/**
	 * Web page of a booking's ticket on the country's site: "<host>/ticket?referenceNo=<ref>". A
	 * debug build keeps its server setting for the site, as it does for the API hosts.
	 */
	public static String getTicketUrl(int countryBit, String referenceNo) {
		String reference;
		try {
			reference = URLEncoder.encode(referenceNo == null ? "" : referenceNo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			reference = referenceNo;
		}
		return (Util.isDebugable() ? HttpLinks.SERVER_IP : getWebHost(countryBit)) + "/ticket?referenceNo=" + reference;
	}

	/**
	 * The country's Facebook page.
	 */
	public static String getCountryWiseFBPage(int countryBit) {
		return "https://www.facebook.com/" + placeholder("FACEBOOK_PAGE", countryBit);
	}

	// ---------------------------------------------------------------- API access tokens

	public static String getAccessToken(int countryBit) {
		return placeholder("VIA_ACCESS_TOKEN", countryBit);
	}

	public static String getB2BAccessToken(int countryBit) {
		return placeholder("B2B_ACCESS_TOKEN", countryBit);
	}

	public static String getCorpAccessToken(int countryBit) {
		return placeholder("CORP_ACCESS_TOKEN", countryBit);
	}

	/**
	 * Token of the web (node) pages opened inside the app.
	 */
	public static String getNodeViaAccessToken(int countryBit) {
		return placeholder("NODE_ACCESS_TOKEN", countryBit);
	}

	// ---------------------------------------------------------------- CleverTap accounts

	public static String getCleverTapAccountId(int countryBit) {
		return placeholder("CLEVERTAP_ACCOUNT_ID", countryBit);
	}

	public static String getCleverTapAccountToken(int countryBit) {
		return placeholder("CLEVERTAP_ACCOUNT_TOKEN", countryBit);
	}

	public static String getCleverTapPassCode(int countryBit) {
		return placeholder("CLEVERTAP_PASSCODE", countryBit);
	}

	public static String getB2BCleverTapAccountId(int countryBit) {
		return placeholder("B2B_CLEVERTAP_ACCOUNT_ID", countryBit);
	}

	public static String getB2BCleverTapPassCode(int countryBit) {
		return placeholder("B2B_CLEVERTAP_PASSCODE", countryBit);
	}

	public static String getCorpCleverTapAccountId(int countryBit) {
		return placeholder("CORP_CLEVERTAP_ACCOUNT_ID", countryBit);
	}

	public static String getCorpCleverTapPassCode(int countryBit) {
		return placeholder("CORP_CLEVERTAP_PASSCODE", countryBit);
	}

	// ---------------------------------------------------------------- Tag Manager containers

	public static String getGoogleTagContainerId(int countryBit) {
		return placeholder("GTM_CONTAINER_ID", countryBit);
	}

	public static String getGoogleTagB2BContainerId(int countryBit) {
		return placeholder("GTM_B2B_CONTAINER_ID", countryBit);
	}

	public static String getGoogleTagCorpContainerId(int countryBit) {
		return placeholder("GTM_CORP_CONTAINER_ID", countryBit);
	}
}
