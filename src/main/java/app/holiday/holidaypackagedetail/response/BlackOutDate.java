/*
 * Holds one blackout period whose two ends are deserialized as Dates. The getters return display
 * text: abbreviated weekday, two-digit day and abbreviated month, formatted in the default locale
 * and time zone.
 */
package app.holiday.holidaypackagedetail.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("serial")
public class BlackOutDate  extends ApiBaseResponseObject{

	@SerializedName("fromDate")
	private Date fromDate;
	
	@SerializedName("toDate")
	private Date toDate;
	
	public String getFromDate() {
		
		return new SimpleDateFormat("EE, dd-MMM").format(fromDate);
	}
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	public String getToDate() {
		return new SimpleDateFormat("EE, dd-MMM").format(toDate);
	}
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
	
}
