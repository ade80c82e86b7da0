package app.common.deviceinfo;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to SAVE_DEVICE_INFO: whether the device information was saved.
 */
public class GDeviceInfoResposneObject extends ApiBaseResponseObject {

	@SerializedName("success")
	private boolean successfull;

	public boolean isSuccessfull() {
		return successfull;
	}

	public void setSuccessfull(boolean successfull) {
		this.successfull = successfull;
	}
}
