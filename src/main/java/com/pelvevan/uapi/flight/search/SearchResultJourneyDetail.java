/*
 * Holds one journey in a flight search result, extending JourneyDetail with screen state
 * (selected, filtered), a fare map, booking flags, same-airport markers, display strings and a
 * voucher. Fares sit in a map inside FareDetails keyed by FareType name: putTotalFareDetail
 * creates the FareDetails and the map when absent and writes into it, while getFareOfType and
 * getTotalFare read it back. Fields with SerializedName use short JSON keys for Gson, and the rest
 * are written under their own field names.
 */
package com.pelvevan.uapi.flight.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.flight.common.FareDetails;
import com.pelvevan.uapi.flight.common.FareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.flight.common.JourneyDetail;
import com.pelvevan.uapi.flight.common.VoucherDetail;

import java.util.HashMap;

public class SearchResultJourneyDetail extends JourneyDetail{

    /**
     * Public and without SerializedName, so Gson writes these under their field names; both start
     * false.
     */
    public boolean isSelected =false;
    public boolean isFilter = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    /**
     * Creates the FareDetails and its map on first use, then stores the value under the enum name,
     * replacing any earlier value for the same type.
     */
    public void putTotalFareDetail(FareType fareType, FareValue value) {

        if (this.fares==null) {
            fares = new FareDetails();
        }

        if (fares.getTotalFareDetail()==null) {
            fares.setTotalFareDetail(new HashMap<>());
        }
        fares.getTotalFareDetail().put(fareType.name(), value);
    }

    public double getTotalFare() {
        // For example, after putTotalFareDetail(FareType.TOTAL, v) this returns v's amount as a
        // double.
        return getFareOfType(FareType.TOTAL);
    }

    /**
     * Expects fares and its total-fare map to be set, either by putTotalFareDetail or by
     * deserialisation.
     */
    public double getFareOfType(FareType type) {
        FareValue value = fares.getTotalFareDetail().get(type.name());
        // A type with no entry reads as 0.
        return (value == null) ? 0 : value.getAmount().doubleValue();
    }

    @SerializedName("G")
    private FareDetails fares;

    @SerializedName("H")
    private Boolean isBlockingAllowed;
    @SerializedName("I")
    private Boolean isUpgradeAllowed;
    @SerializedName("J")
    private Boolean isMultiCar;

    public FareDetails getFares() {
        return fares;
    }

    /**
     * A missing flag reads as false, whereas getUpgradeAllowed and getMultiCar pass null through.
     */
    public Boolean getBlockingAllowed() {
        return (isBlockingAllowed == null) ? false : isBlockingAllowed;
    }

    public void setBlockingAllowed(Boolean blockingAllowed) {
        isBlockingAllowed = blockingAllowed;
    }

    public Boolean getUpgradeAllowed() {
        return isUpgradeAllowed;
    }

    public void setUpgradeAllowed(Boolean upgradeAllowed) {
        isUpgradeAllowed = upgradeAllowed;
    }

    public Boolean getMultiCar() {
        return isMultiCar;
    }

    public void setMultiCar(Boolean multiCar) {
        isMultiCar = multiCar;
    }

    public void setFares(FareDetails fares) {
        this.fares = fares;
    }

    /**
     * These four markers start true and have no SerializedName, so they travel under their field
     * names.
     */
    private boolean isSameSource = true;
    private boolean isSameDest = true ;
    private boolean isSameReturnDest = true ;
    private boolean isSameReturnSource = true ;
    private String link;
    private String img;
    private String imgSpace;

    @SerializedName("voucher")
    private VoucherDetail voucherDetail;


    public boolean isSameDest() {
        return isSameDest;
    }

    public void setSameDest(boolean sameDest) {
        isSameDest = sameDest;
    }

    public boolean isSameSource() {
        return isSameSource;
    }

    public void setSameSource(boolean sameSource) {
        isSameSource = sameSource;
    }

    public boolean isSameReturnSource() {
        return isSameReturnSource;
    }

    public boolean isSameReturnDest() {
        return isSameReturnDest;
    }

    public void setSameReturnSource(boolean sameReturnSource) {
        isSameReturnSource = sameReturnSource;
    }

    public void setSameReturnDest(boolean sameReturnDest) {
        isSameReturnDest = sameReturnDest;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgSpace() {
        return imgSpace;
    }

    public void setImgSpace(String imgSpace) {
        this.imgSpace = imgSpace;
    }

    public VoucherDetail getVoucherDetail() {
        return voucherDetail;
    }

    public void setVoucherDetail(VoucherDetail voucherDetail) {
        this.voucherDetail = voucherDetail;
    }
}
