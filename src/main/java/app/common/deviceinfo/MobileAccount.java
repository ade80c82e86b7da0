package app.common.deviceinfo;

import com.google.gson.annotations.SerializedName;

/**
 * An account found on the device (its name and account type), sent with the device information.
 */
public class MobileAccount {

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private String type;

	public MobileAccount() {
	}

	public MobileAccount(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
