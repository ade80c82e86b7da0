/*
 * Gson maps this answer to the date range a package can be booked for and to one dated price per
 * calendar entry. The common response fields come from ApiBaseResponseObject.
 */
package app.holiday.holidaypackagepricecalendar;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * HOLIDAY_PACKAGE_PRICE_CALENDAR answer: the price per travel date and the first and last dates
 * the package can be booked for.
 */
@SuppressWarnings("serial")
public class PackageCalanderResponseListObject extends ApiBaseResponseObject {

	@SerializedName("startDate")
	private Date startDate;

	@SerializedName("endDate")
	private Date endDate;

	/**
	 * Starts as an empty list, so it stays empty rather than null when the answer has no such key.
	 * An explicit JSON null, or the setter, can still make it null.
	 */
	@SerializedName("calanderDetailsList")
	private ArrayList<PackageCalanderResponseObject> calanderDetailsList = new ArrayList<PackageCalanderResponseObject>();

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public ArrayList<PackageCalanderResponseObject> getCalanderDetailsList() {
		return calanderDetailsList;
	}

	public void setCalanderDetailsList(ArrayList<PackageCalanderResponseObject> calanderDetailsList) {
		this.calanderDetailsList = calanderDetailsList;
	}
}
