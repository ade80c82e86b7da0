/*
 * One payment medium: a code such as "CC" or "WALLET", its sub-medium options and a booking flag,
 * set through the constructor or the setters.
 */
package com.pelvevan.uapi.payment;

import java.util.List;

public class Medium {
    public Medium(List<SubMedium> subMediums, boolean allowBooking, String code) {
        this.subMediums = subMediums;
        this.allowBooking = allowBooking;
        this.code = code;
    }

    /**
     * May be null: PaymentConfigurationResponse builds a fallback medium with a null list, so code
     * walking this list has to allow for that.
     */
    List<SubMedium> subMediums;
    boolean allowBooking;
    String code;

	public List<SubMedium> getSubMediums() {
		return subMediums;
	}
	public void setSubMediums(List<SubMedium> subMediums) {
		this.subMediums = subMediums;
	}
	public boolean getAllowBooking() {
		return allowBooking;
	}
	public void setAllowBooking(boolean allowBooking) {
		this.allowBooking = allowBooking;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
    
    
    
}
