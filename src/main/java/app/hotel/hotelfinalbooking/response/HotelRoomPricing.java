/*
 * Carries the price breakdown of a booked stay as Gson reads it from the pricing object of a final
 * booking response. Every amount is a String, so nothing is summed or rounded here. A caller that
 * needs numbers must parse them and handle absent keys, which leave fields null.
 */
package app.hotel.hotelfinalbooking.response;

import com.google.gson.annotations.SerializedName;

public class HotelRoomPricing {
    @SerializedName("perRoomPerNightRate")
    private String perRoomPerNightRate;
    @SerializedName("totalPrice")
    private String totalPrice;
    @SerializedName("totalNetPrice")
    private String totalNetPrice;
    @SerializedName("totalTaxes")
    private String totalTaxes;
    @SerializedName("totalServiceTax")
    private String totalServiceTax;
    /**
     * Only its getter and setter touch it; nothing in this class interprets it or ties it to the
     * amounts above.
     */
    @SerializedName("pricingType")
    private String pricingType;

    public String getPerRoomPerNightRate() {
        return perRoomPerNightRate;
    }

    public void setPerRoomPerNightRate(String perRoomPerNightRate) {
        this.perRoomPerNightRate = perRoomPerNightRate;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalNetPrice() {
        return totalNetPrice;
    }

    public void setTotalNetPrice(String totalNetPrice) {
        this.totalNetPrice = totalNetPrice;
    }

    public String getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(String totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public String getTotalServiceTax() {
        return totalServiceTax;
    }

    public void setTotalServiceTax(String totalServiceTax) {
        this.totalServiceTax = totalServiceTax;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }
}
