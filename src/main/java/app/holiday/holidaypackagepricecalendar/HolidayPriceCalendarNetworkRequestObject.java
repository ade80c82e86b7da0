package app.holiday.holidaypackagepricecalendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * HOLIDAY_PACKAGE_PRICE_CALENDAR request: the package whose prices per date are wanted.
 */
@SuppressWarnings("serial")
public class HolidayPriceCalendarNetworkRequestObject implements Serializable {

	@SerializedName("packageId")
	private String packageId;

	public HolidayPriceCalendarNetworkRequestObject(String packageId) {
		this.packageId = packageId;
	}
}
