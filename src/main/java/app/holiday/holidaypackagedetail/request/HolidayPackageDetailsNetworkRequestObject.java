package app.holiday.holidaypackagedetail.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * HOLIDAY_PACKAGE_DETAILS request: the city ids of the chosen destination and its package type.
 */
@SuppressWarnings("serial")
public class HolidayPackageDetailsNetworkRequestObject implements Serializable {

	@SerializedName("cityIds")
	private String cityIds;

	@SerializedName("pType")
	private String pType;

	public HolidayPackageDetailsNetworkRequestObject(String cityIds, String pType) {
		this.cityIds = cityIds;
		this.pType = pType;
	}
}
