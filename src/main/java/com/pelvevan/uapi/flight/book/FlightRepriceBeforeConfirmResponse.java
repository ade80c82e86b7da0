package com.pelvevan.uapi.flight.book;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.flight.review.AppReviewStatusData;

import java.util.HashMap;

/**
 * The answer to repricing a booking before its payment. status is keyed by ReviewStatus names
 * (FARE_CHANGE, FLIGHT_SOLD_OUT...); a null or empty map means nothing changed.
 */
public class FlightRepriceBeforeConfirmResponse extends BaseResponse {

	@SerializedName("A")
	private HashMap<String, AppReviewStatusData> status;

	public HashMap<String, AppReviewStatusData> getStatus() {
		return status;
	}
}
