/*
 * Carries a room's price figures, most kept as the raw strings the response sends, and derives
 * display values from them. The string totals are parsed to doubles through CommonUtil.parseDouble
 * with 0.0 as the fallback, then added or subtracted. The results are turned back into strings by
 * concatenation, so a figure like 150 comes out as "150.0".
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;
import app.util.CommonUtil;

import com.google.gson.annotations.SerializedName;

public class Pricing extends BaseResponseObject {

    @SerializedName("pt")
    private String pricingType;

    @SerializedName("tsp")
    private String price;

    @SerializedName("prpnr")
    private String perRoomPerNightRate;

    @SerializedName("tnp")
    private String totalNetPrice;

    @SerializedName("tp")
    private String totalPrice;


    @SerializedName("teoc")
    private String totalExtraOccupancyCharges;

    /**
     * A boxed Double, so it stays null when the response leaves it out, and getAgentNetPrice then
     * returns the text "null".
     */
    @SerializedName("tpa")
    private Double totalPayable;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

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

    public String getTotalExtraOccupancyCharges() {
        return totalExtraOccupancyCharges;
    }

    public void setTotalExtraOccupancyCharges(String totalExtraOccupancyCharges) {
        this.totalExtraOccupancyCharges = totalExtraOccupancyCharges;
    }

    @SerializedName("tst")
    private String totalServiceTax;

    public String getTotalServiceTax() {
        return totalServiceTax;
    }

    public void setTotalServiceTax(String totalServiceTax) {
        this.totalServiceTax = totalServiceTax;
    }

    /**
     * Net price is total price minus taxes, service tax and extra occupancy charges; with 1200,
     * 100, 50 and 50 it gives 1000.0. The other lines show the raw strings unparsed. The br and b
     * tags make the result HTML for display.
     */
    public String getPriceDetail() {
        double netPrice = CommonUtil.parseDouble(totalPrice, 0.0) - CommonUtil.parseDouble(totalTaxes, 0.0) - CommonUtil.parseDouble(totalServiceTax, 0.0)
                - CommonUtil.parseDouble(totalExtraOccupancyCharges, 0.0);
        return "Net price = "+netPrice+"" +
                "<br/>Taxes = " + totalTaxes +
                "<br/>Service taxes = " + totalServiceTax +
                "<br/>Extra occupency charge = " + totalExtraOccupancyCharges +
                "<br/><b>Total price = " + totalPrice + "</b>";
    }

    @SerializedName("tt")
    private String totalTaxes;

    public String getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(String totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public String getTotalTaxesAndServiceTax() {
        return (CommonUtil.parseDouble(totalServiceTax, 0.0) + CommonUtil.parseDouble(totalTaxes, 0.0)) + "";
    }

    /**
     * Parses the summed-tax string back to a double before subtracting; with total price 1200,
     * taxes 100 and service tax 50, the room charge is "1050.0".
     */
    public String getRoomCharge() {
        return (CommonUtil.parseDouble(totalPrice, 0.0) - CommonUtil.parseDouble(getTotalTaxesAndServiceTax(), 0.0)) + "";
    }

    public Double getTotalPayable() {
        return totalPayable;
    }

    public void setTotalPayable(Double totalPayable) {
        this.totalPayable = totalPayable;
    }

    public String getAgentNetPrice() {
        return getTotalPayable() + "";
    }

    /**
     * Both are primitive doubles with no setters, so only deserialization sets them, and they
     * default to 0.0.
     */
    @SerializedName("tc")
    private double totalCommission;
    @SerializedName("tds")
    private double tds;

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getTds() {
        return tds;
    }
}
