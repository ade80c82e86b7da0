package app.common.request;

import app.common.response.BaseRObject;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the request models that are sent as JSON (getJSON comes from BaseRObject). Every such
 * request can carry the id of the device that sends it.
 */
public class ApiBaseRequestObject extends BaseRObject {

	@SerializedName("device_id")
	private String device_id;

	public ApiBaseRequestObject() {
		super();
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
}
