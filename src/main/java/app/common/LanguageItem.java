package app.common;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * A language the app offers: its code (e.g. "en", which also names the config file
 * "/mobileconfig-en.txt") and its display name. The list comes from KEY.LANGUAGE_JSON and the
 * chosen one is saved as JSON under KEY.LANGUAGE.
 */
public class LanguageItem extends ApiBaseResponseObject {

	@SerializedName("code")
	public String code;

	@SerializedName("name")
	public String name;
}
