package app.holiday.holidayfmn.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where the holiday booking is confirmed: the contact email and mobile number.
 */
@SuppressWarnings("serial")
public class HolidayPassengerContactDetails implements Serializable {

	@SerializedName("email")
	private String email;

	@SerializedName("mobile")
	private String mobile;

	public HolidayPassengerContactDetails(String email, String mobile) {
		this.email = email;
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}
}
