package app.common;

import app.common.response.ApiBaseResponseObject;
import app.common.response.GKeyValueDatabase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The app configuration file (LINK.CONFIG, CONFIG_WITHOUT_WEIGHT, CONFIG_KEYS): a list of
 * key/value pairs, e.g. {"keyValueList":[{"key":"SERVER_IP","value":"https://..."}]}. The
 * handler stores the whole JSON and then every pair in the key/value database.
 */
public class GConfigResponseObject extends ApiBaseResponseObject {

	@SerializedName("keyValueList")
	public ArrayList<GKeyValueDatabase> keyValueList;
}
