/*
 * Gives response objects Gson-based JSON output. getJSON() serializes the whole object and returns
 * an empty string if Gson throws, while the action variants wrap the serialized tree in a
 * one-member object keyed by the action name. The XML conversion methods return null for any
 * input.
 */
package app.common.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.base.BaseResponse;

public class BaseObject extends BaseResponse {

	public BaseObject()
	{
	}
	/**
	 * Delegates to getJSON(), so a subclass override of getJSON() also changes this result.
	 */
	public String getStringData() {
		return getJSON();
	}

	public String getJSON(){
		String json = "";
		try {
			json = new Gson().toJson(this);
		} catch (Exception e) {
		}
		return json;
	}

	public String getJSONExtractAction(String action){
		JsonElement jsonRequestGson = new Gson().toJsonTree(this);

		JsonObject jsonRequestContainer = new JsonObject();
		jsonRequestContainer.add(action, jsonRequestGson);

		return jsonRequestContainer.toString();
	}
	public String getJSON(String action){
		JsonElement jsonRequestGson = new Gson().toJsonTree(this);

		JsonObject jsonRequestContainer = new JsonObject();
		jsonRequestContainer.add(action, jsonRequestGson);

		return jsonRequestContainer.toString();
	}
	public String getXmlFromJson(String xmlString) {
		return null;
	}

	public String getJsonFromXml(String jsonString) {
		return null;
	}

}
