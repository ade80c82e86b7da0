/*
 * Describes one payment option for a rate plan: a display name, lines of extra text, a payment
 * flow, a booking mode, an amount to charge and a pay-by date. RatePlanOption keeps these in a map
 * keyed by PayType name.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayTypeInfo {
	private String displayName;
	private List<String> otherInfo;
	private String paymentFlow;
	private String bookingMode;
	private Double amountToCharge;
	private Date payTillDate;
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public List<String> getOtherInfo() {
		// Returns a new empty list when none is set, so items added to that returned list are not
		// stored.
		return otherInfo != null ? otherInfo : new ArrayList<String>();
	}
	
	public String getMainInfo(){
		// First entry of otherInfo, or an empty string when the list is null or empty.
		return otherInfo != null && !otherInfo.isEmpty() ? otherInfo.get(0) : "";
	}
	
	public void setOtherInfo(List<String> otherInfo) {
		this.otherInfo = otherInfo;
	}

	public String getPaymentFlow() {
		return paymentFlow;
	}

	public void setPaymentFlow(String paymentFlow) {
		this.paymentFlow = paymentFlow;
	}

	public String getBookingMode() {
		return bookingMode;
	}

	public void setBookingMode(String bookingMode) {
		this.bookingMode = bookingMode;
	}
	
	public Double getAmountToCharge() {
		return amountToCharge;
	}

	public void setAmountToCharge(Double amountToCharge) {
		this.amountToCharge = amountToCharge;
	}

	public Date getPayTillDate() {
		return payTillDate;
	}

	public void setPayTillDate(Date payTillDate) {
		this.payTillDate = payTillDate;
	}
}
