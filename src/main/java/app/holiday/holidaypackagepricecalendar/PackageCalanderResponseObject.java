/*
 * Gson maps this date and price pair as one entry of the calendar list. It extends
 * ApiBaseResponseObject, so each entry also has the common response fields.
 */
package app.holiday.holidaypackagepricecalendar;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The price of a package on one travel date.
 */
@SuppressWarnings("serial")
public class PackageCalanderResponseObject extends ApiBaseResponseObject {

	@SerializedName("date")
	private Date date;

	/**
	 * A primitive double, so an entry that has no price reads as 0, not null.
	 */
	@SerializedName("price")
	private double price;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
