package app.holiday.holidayfmn.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * HOLIDAY_FMN_NUMBER request: the contact email, the package, the travel date and the booking
 * request (rooms and travellers) as JSON.
 */
@SuppressWarnings("serial")
public class HolidayFmnNetworkRequestObject implements Serializable {

	@SerializedName("email")
	private String email;

	@SerializedName("packageId")
	private String packageId;

	@SerializedName("travelDate")
	private String travelDate;

	@SerializedName("bookingRequest")
	private String bookingRequest;

	public HolidayFmnNetworkRequestObject(String email, String packageId, String travelDate, String bookingRequest) {
		this.email = email;
		this.packageId = packageId;
		this.travelDate = travelDate;
		this.bookingRequest = bookingRequest;
	}
}
