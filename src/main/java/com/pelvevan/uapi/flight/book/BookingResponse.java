/*
 * Booking result holding gateway data, a reference and a redirection value. Gson reads and writes
 * these fields under the single-letter keys "A", "B" and "C" rather than under their Java names.
 */
package com.pelvevan.uapi.flight.book;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.BaseBookingResponse;
import com.pelvevan.uapi.payment.GatewayBookingData;

import java.util.ArrayList;

public class BookingResponse extends BaseBookingResponse{

	@SerializedName("A")
    ArrayList<GatewayBookingData> gatewayDataList;

	@SerializedName("B")
    String reference;

	@SerializedName("C")
    int redirectionValue;

	public ArrayList<GatewayBookingData> getGatewayDataList() {
		return gatewayDataList;
	}

	public String getReference() {
		return reference;
	}

	public int getRedirectionValue() {
		return redirectionValue;
	}
	
	
}
