/*
 * Mutable price breakdown for a hotel booking, with one getter and one setter for each amount.
 */
package com.pelvevan.uapi.hotels.common;

public class Pricing {
    /**
     * Every amount is a boxed Double that starts as null.
     */
    private Double extraCharges;
    private Double netPrice;
    private Double netRoomNightPrice;
    private Double taxes;
    /**
     * Set on its own; no code here adds the net price, taxes and extra charges together, so
     * totalPrice only matches them if the caller sets it that way.
     */
    private Double totalPrice;

    public Double getExtraCharges() {
        return extraCharges;
    }

    public void setExtraCharges(Double extraCharges) {
        this.extraCharges = extraCharges;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public Double getNetRoomNightPrice() {
        return netRoomNightPrice;
    }

    public void setNetRoomNightPrice(Double netRoomNightPrice) {
        this.netRoomNightPrice = netRoomNightPrice;
    }

    public Double getTaxes() {
        return taxes;
    }

    public void setTaxes(Double taxes) {
        this.taxes = taxes;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
