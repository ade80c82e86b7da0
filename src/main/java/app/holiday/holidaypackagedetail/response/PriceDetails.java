/*
 * Holds the per-traveller price breakdown of a holiday package as Gson reads it from JSON, and
 * turns it into labelled display lines. One percentage discount field is applied on read by most
 * per-person getters. The quad, hex, raw twin sharing, total and markup values are returned as
 * stored. Each string getter calls its numeric getter, so the discount is already in the figure it
 * formats, and it returns an empty string when that figure is not positive.
 * getPriceDetailArrayList gathers the nine strings in a fixed order for display.
 */
package app.holiday.holidaypackagedetail.response;

import app.common.response.ApiBaseResponseObject;
import app.util.Util;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceDetails extends ApiBaseResponseObject {

    /**
     * Stored and exposed only through its accessors; no price getter in this class uses it.
     */
    @SerializedName("markupPercent")
    private double markupPercent;

    @SerializedName("quadSharingPrice")
    private double quadSharingPrice;

    @SerializedName("hexSharingPrice")
    private double hexSharingPrice;

    @SerializedName("smallchildPrice")
    private double smallchildPrice;

    @SerializedName("singleAdultPrice")
    private double singleAdultPrice;

    @SerializedName("twinSharingPrice")
    private double twinSharingPrice;

    @SerializedName("extraAdultPrice")
    private double extraAdultPrice;

    @SerializedName("extraChildPrice")
    private double extraChildPrice;

    @SerializedName("childWithOutBedPrice")
    private double childWithOutBedPrice;

    @SerializedName("infantPrice")
    private double infantPrice;

    @SerializedName("totalPackagePrice")
    private double totalPackagePrice;

    /**
     * A percentage cut, not an amount: 10 means ten percent. Values of zero or below leave every
     * price unchanged. The getters apply it when they are called, not when prices are set, so a
     * later setDiscount changes every discounted figure read after it.
     */
    @SerializedName("discount")
    private double discount = 0;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public PriceDetails() {
    }

    public double getMarkupPercent() {
        return markupPercent;
    }

    public void setMarkupPercent(double markupPercent) {
        this.markupPercent = markupPercent;
    }

    public double getQuadSharingPrice() {
        return quadSharingPrice;
    }

    public void setQuadSharingPrice(double quadSharingPrice) {
        this.quadSharingPrice = quadSharingPrice;
    }

    /**
     * Uses the stored quad price with no discount applied, unlike most other per-person strings.
     * The price goes through Double's string form before formatting, so 25000.0 is passed as
     * "25000.0".
     */
    public String getQuadSharingPriceString() {
        if (getQuadSharingPrice() > 0)
            return "Per person price for 4 Pax: " + Util.formatPrice(getQuadSharingPrice() + "", 0);
        else
            return "";
    }

    public double getHexSharingPrice() {
        return hexSharingPrice;
    }

    public String getHexSharingPriceString() {
        if (getHexSharingPrice() > 0)
            return "Per person price for 6 Pax: " + Util.formatPrice(getHexSharingPrice() + "", 0);
        else
            return "";
    }

    public void setHexSharingPrice(double hexSharingPrice) {
        this.hexSharingPrice = hexSharingPrice;
    }

    /**
     * Worked case: with discount 10 and a stored price of 5000, this returns 5000 - 10*5000/100 =
     * 4500. The same formula is repeated in the single adult, twin, extra adult, extra child,
     * child without bed and infant getters.
     */
    public double getSmallchildPrice() {
        if (discount > 0)
            return smallchildPrice - (discount * smallchildPrice / 100);
        else
            return smallchildPrice;
    }

    public String getSmallchildPriceString() {
        if (getSmallchildPrice() > 0)
            return "Small Child Price: " + Util.formatPrice(getSmallchildPrice() + "", 0);
        else
            return "";
    }

    public void setSmallchildPrice(double smallchildPrice) {
        this.smallchildPrice = smallchildPrice;
    }

    public double getSingleAdultPrice() {
        if (discount > 0)
            return singleAdultPrice - (discount * singleAdultPrice / 100);
        else
            return singleAdultPrice;
    }

    public String getSingleAdultPriceString() {
        if (getSingleAdultPrice() > 0)
            return "Single Adult Price: " + Util.formatPrice(getSingleAdultPrice() + "", 0);
        else
            return "";
    }

    public void setSingleAdultPrice(double singleAdultPrice) {
        this.singleAdultPrice = singleAdultPrice;
    }

    /**
     * Returns the stored value without the discount; the display text uses the discounted variant
     * below instead.
     */
    public double getTwinSharingPrice() {
        return twinSharingPrice;
    }

    public double getDiscountedTwinSharingPrice() {
        if (discount > 0)
            return twinSharingPrice - (discount * twinSharingPrice / 100);
        else
            return twinSharingPrice;
    }

    /**
     * A discount above 100 drives the discounted price below zero, so this line, like the other
     * discounted strings, then comes back empty.
     */
    public String getDiscountedTwinSharingPriceString() {
        if (getDiscountedTwinSharingPrice() > 0)
            return "Per person on twin sharing basis: " + Util.formatPrice(getDiscountedTwinSharingPrice() + "", 0);
        else
            return "";
    }

    public void setTwinSharingPrice(double twinSharingPrice) {
        this.twinSharingPrice = twinSharingPrice;
    }

    public double getExtraAdultPrice() {
        if (discount > 0)
            return extraAdultPrice - (discount * extraAdultPrice / 100);
        else
            return extraAdultPrice;
    }

    public String getExtraAdultPriceString() {
        if (getExtraAdultPrice() > 0)
            return "Extra Adult Price: " + Util.formatPrice(getExtraAdultPrice() + "", 0);
        else
            return "";
    }

    public void setExtraAdultPrice(double extraAdultPrice) {
        this.extraAdultPrice = extraAdultPrice;
    }

    public double getExtraChildPrice() {
        if (discount > 0)
            return extraChildPrice - (discount * extraChildPrice / 100);
        else
            return extraChildPrice;
    }

    public String getExtraChildPriceString() {
        if (getExtraChildPrice() > 0)
            return "Extra Child Price: " + Util.formatPrice(getExtraChildPrice() + "", 0);
        else
            return "";
    }

    public void setExtraChildPrice(double extraChildPrice) {
        this.extraChildPrice = extraChildPrice;
    }

    public double getChildWithOutBedPrice() {
        if (discount > 0)
            return childWithOutBedPrice - (discount * childWithOutBedPrice / 100);
        else
            return childWithOutBedPrice;
    }

    public String getChildWithOutBedPriceString() {
        if (getChildWithOutBedPrice() > 0)
            return "Child Without Bed Price: " + Util.formatPrice(getChildWithOutBedPrice() + "", 0);
        else
            return "";
    }

    public void setChildWithOutBedPrice(double childWithOutBedPrice) {
        this.childWithOutBedPrice = childWithOutBedPrice;
    }

    public double getInfantPrice() {
        if (discount > 0)
            return infantPrice - (discount * infantPrice / 100);
        else
            return infantPrice;
    }


    public String getInfantPriceString() {
        if (getInfantPrice() > 0)
            return "Infant Price: " + Util.formatPrice(getInfantPrice() + "", 0);
        else
            return "";
    }

    /**
     * Always returns a new list of exactly nine entries in the order twin, quad, hex, single
     * adult, extra adult, extra child, child without bed, small child, infant. A price that is
     * zero or negative still takes its slot as an empty string, so a blank entry appears wherever
     * a price is missing.
     */
    public ArrayList<String> getPriceDetailArrayList() {

        ArrayList<String> priceDetailsArrayList = new ArrayList<>();

        priceDetailsArrayList.add(getDiscountedTwinSharingPriceString());
        priceDetailsArrayList.add(getQuadSharingPriceString());
        priceDetailsArrayList.add(getHexSharingPriceString());
        priceDetailsArrayList.add(getSingleAdultPriceString());
        priceDetailsArrayList.add(getExtraAdultPriceString());
        priceDetailsArrayList.add(getExtraChildPriceString());
        priceDetailsArrayList.add(getChildWithOutBedPriceString());
        priceDetailsArrayList.add(getSmallchildPriceString());
        priceDetailsArrayList.add(getInfantPriceString());

        return priceDetailsArrayList;
    }

    public void setInfantPrice(double infantPrice) {
        this.infantPrice = infantPrice;
    }

    /**
     * Returned as stored; neither the discount nor the markup is applied to the total.
     */
    public double getTotalPackagePrice() {
        return totalPackagePrice;
    }

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }
}
