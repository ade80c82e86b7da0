/*
 * Gson-serialized body of an enquiry. The short constructor fills the package, contact and journey
 * fields. The long one calls the short one first and then adds the traveller counts.
 */
package app.holiday.holidaypackagedetail.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * HOLIDAY_SEND_ENQUERY request: the package, the traveller's contact details, the destination,
 * the message and the journey date; the traveller counts only when they are known (null fields
 * are not sent).
 */
@SuppressWarnings("serial")
public class HolidaySendEnqueryNetworkRequestObject implements Serializable {

	@SerializedName("packageId")
	private String packageId;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("name")
	private String name;

	@SerializedName("email")
	private String email;

	@SerializedName("city")
	private String city;

	@SerializedName("message")
	private String message;

	@SerializedName("journeyDate")
	private String journeyDate;

	/**
	 * The three traveller counts are kept as strings, not numbers.
	 */
	@SerializedName("adults")
	private String adults;

	@SerializedName("children")
	private String children;

	@SerializedName("rooms")
	private String rooms;

	/**
	 * Used when the traveller counts are unknown, so adults, children and rooms stay null.
	 */
	public HolidaySendEnqueryNetworkRequestObject(String packageId, String mobile, String name, String email,
			String city, String message, String journeyDate) {
		this.packageId = packageId;
		this.mobile = mobile;
		this.name = name;
		this.email = email;
		this.city = city;
		this.message = message;
		this.journeyDate = journeyDate;
	}

	public HolidaySendEnqueryNetworkRequestObject(String packageId, String mobile, String name, String email,
			String city, String message, String journeyDate, String adults, String children, String rooms) {
		// Delegating keeps both constructors filling the seven shared fields the same way.
		this(packageId, mobile, name, email, city, message, journeyDate);
		this.adults = adults;
		this.children = children;
		this.rooms = rooms;
	}
}
