/*
 * Holds one ordered segment: its order item id, supplier PNR, bus display data and travellers,
 * read from the Gson keys I, S, D and T. No setters exist, so the values come only through
 * deserialization.
 */
package com.pelvevan.uapi.v2.bus.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.v2.bus.book.BusTravellersData;

import java.util.List;

public class BusSegmentOrderItemsData {

    /**
     * This is a primitive int, so when the key is absent it stays 0 rather than null.
     */
    @SerializedName("I")
    private int orderItemId;

    @SerializedName("S")
    private String supplierPNR;

    @SerializedName("D")
    private BusUIData busData;

    @SerializedName("T")
    private List<BusTravellersData> busTravellersData;

    public BusSegmentOrderItemsData(){

    }

    public BusUIData getBusData() {
        return busData;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public List<BusTravellersData> getBusTravellersData() {
        return busTravellersData;
    }

    public String getSupplierPNR() {
        return supplierPNR;
    }
}
