/*
 * Payment settings for a hotel booking: the amount to charge, extra info lines, the payment flow
 * and a booking mode.
 */
package com.pelvevan.uapi.hotels.search;

import java.util.List;

public class HotelPayType {
    /**
     * Setting these fields to null explicitly gives the same value as leaving them unset.
     */
    private Double amountToCharge = null;
    private List<String> otherInfo = null;
    private String paymentFlow = null;
    /**
     * A primitive char, so it can never be null: it starts as 'U' and keeps that value until
     * setBookingMode is called.
     */
    private char bookingMode = 'U';

    public Double getAmountToCharge() {
        return amountToCharge;
    }

    public void setAmountToCharge(Double amountToCharge) {
        this.amountToCharge = amountToCharge;
    }

    public List<String> getOtherInfo() {
        return otherInfo;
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

    public char getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(char bookingMode) {
        this.bookingMode = bookingMode;
    }
}
