package app.holiday.holidayfmn.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * HOLIDAY_FMN_NUMBER answer: the reference id of the holiday order created before payment.
 */
@SuppressWarnings("serial")
public class HolidayFMNResponseObject extends ApiBaseResponseObject {

	@SerializedName("referenceId")
	private String referenceId;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
}
