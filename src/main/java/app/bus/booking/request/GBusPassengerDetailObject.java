/*
 * Describes one bus passenger, with title, name, age and seat number, as a Gson request object
 * under keys A to D. Instances are built either from raw strings or from a PassengerDetail, in
 * which case first and last names are joined into one name. Both request classes in this package
 * hold lists of them.
 */
package app.bus.booking.request;

import app.common.PassengerDetail;
import app.common.request.ApiBaseRequestObject;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

public class GBusPassengerDetailObject extends ApiBaseRequestObject {

	@SerializedName("A")
	private String passengerName;
	@SerializedName("B")
	private String passengerTitle;
	@SerializedName("C")
	private String passengerAge;
	/**
	 * Starts as an empty string, so constructors without a seat argument, and the no-arg one,
	 * leave "" rather than null.
	 */
	@SerializedName("D")
	private String passengerSeatNumber ="";

	public GBusPassengerDetailObject(String passengerTitle, String passengerName, String passengerAge) {
		this.passengerTitle = passengerTitle;
		this.passengerName = passengerName;
		this.passengerAge = passengerAge;
	}

	public GBusPassengerDetailObject(String passengerTitle, String passengerName, String passengerAge, String passengerSeatNumber) {
		this.passengerTitle = passengerTitle;
		this.passengerName = passengerName;
		this.passengerAge = passengerAge;
		this.passengerSeatNumber = passengerSeatNumber;
	}

	public GBusPassengerDetailObject(PassengerDetail passengerDetail) {
		super();
		this.passengerTitle = passengerDetail.getPassengerTitle();
		// Example: first name X and last name Y give "X Y". A last name StringUtil treats as null
		// or empty gives just the first name, with no trailing space.
		if (StringUtil.isNullOrEmpty(passengerDetail.getPassengerLastName()))
			this.passengerName = passengerDetail.getPassengerFirstName();
		else
			this.passengerName = passengerDetail.getPassengerFirstName() + " " + passengerDetail.getPassengerLastName();
		this.passengerAge = passengerDetail.getPassengerAge();
	}

	/**
	 * Same name-joining rule as the constructor above, plus an explicit seat number that replaces
	 * the "" default, including with null if null is passed.
	 */
	public GBusPassengerDetailObject(PassengerDetail passengerDetail, String passengerSeatNumber) {
		super();
		this.passengerTitle = passengerDetail.getPassengerTitle();
		if (StringUtil.isNullOrEmpty(passengerDetail.getPassengerLastName()))
			this.passengerName = passengerDetail.getPassengerFirstName();
		else
			this.passengerName = passengerDetail.getPassengerFirstName() + " " + passengerDetail.getPassengerLastName();
		this.passengerAge = passengerDetail.getPassengerAge();
		this.passengerSeatNumber = passengerSeatNumber;
	}

	public GBusPassengerDetailObject() {
		super();
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPassengerTitle() {
		return passengerTitle;
	}

	public void setPassengerTitle(String passengerTitle) {
		this.passengerTitle = passengerTitle;
	}

	public String getPassengerAge() {
		return passengerAge;
	}

	public void setPassengerAge(String passengerAge) {
		this.passengerAge = passengerAge;
	}

	public String getPassengerSeatNumber() {
		return passengerSeatNumber;
	}

	public void setPassengerSeatNumber(String passengerSeatNumber) {
		this.passengerSeatNumber = passengerSeatNumber;
	}

}
