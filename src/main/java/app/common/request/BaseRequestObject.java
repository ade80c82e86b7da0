/*
 * Base for request payloads: it holds the user id, login email and device id that Gson writes into
 * each subclass's JSON, and it wraps the serialized object under an action name. The user id is
 * kept as text and starts as "-1".
 */
package app.common.request;

import app.common.response.BaseRObject;
import app.util.CommonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRequestObject extends BaseRObject {
	
	@SerializedName("user_id")	
	private String user_id;
	
	public String getLogin_email() {
		return login_email;
	}

	public void setLogin_email(String login_email) {
		this.login_email = login_email;
	}

	@SerializedName("login_email")
	private String login_email;
	
	@SerializedName("device_id")
	private String device_id;
	
	public BaseRequestObject()
	{
		super();
		this.user_id = "-1";
	}
	public String getDevice_id()
	{
		return device_id;
	}

	public void setDevice_id(String device_id)
	{
		this.device_id = device_id;
	}

	/**
	 * The id is stored as a string so the JSON field is text. For example, setUser_id(42) stores
	 * "42" and this method parses it back to 42.
	 */
	public long getUser_id() {
		return CommonUtil.parseLong(user_id,-1);
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id+"";
	}
	@Override
	public String getJSONExtractAction(String action){
		JsonElement jsonRequestGson = new Gson().toJsonTree(this);

		JsonObject jsonRequestContainer = new JsonObject();
		jsonRequestContainer.add(action, jsonRequestGson);

		return jsonRequestContainer.toString();
	}
	@Override
	public String getJSON(String action){
		JsonElement jsonRequestGson = new Gson().toJsonTree(this);

		JsonObject jsonRequestContainer = new JsonObject();
		jsonRequestContainer.add(action, jsonRequestGson);

		return jsonRequestContainer.toString();
	}
}
