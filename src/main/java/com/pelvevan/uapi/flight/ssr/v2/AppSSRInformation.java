/*
 * Describes one special service option for Gson under keys A to J, holding both baggage fields
 * (unit, quantity, description flag) and seat fields (seat number, grid, override types, booked).
 * These keys match those used by BaggageInformation and SeatInformation for the same fields. Only
 * code, amount and desc can be read back, and they are set either by the three-argument
 * constructor or by Gson.
 */
package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.flight.common.BaggageUnit;

import java.io.Serializable;
import java.util.List;

/**
 * This class captures extra information regarding the passenger like baggage information
 * or seat selection
 */
public class AppSSRInformation implements Serializable{

    @SerializedName("A")
    private String code;

    @SerializedName("B")
    private Double amount;

    @SerializedName("C")
    private String desc;

    @SerializedName("D")
    private BaggageUnit unit;

    @SerializedName("E")
    private Integer quantity;

    @SerializedName("F")
    private Boolean isDescAvailable;

    @SerializedName("G")
    private String seatNumber;

    @SerializedName("H")
    private GridConfiguration seatConfiguration;

    @SerializedName("I")
    private List<OverrideTypeV2> overrideTypes;

    @SerializedName("J")
    private Boolean isBooked;

    /**
     * Takes desc before amount, which is the reverse of their JSON key order.
     */
    public AppSSRInformation(String code, String desc, Double amount) {
        this.code = code;
        this.amount = amount;
        this.desc = desc;
    }

    public AppSSRInformation() {
    }

    public String getCode() {
        return code;
    }

    public Double getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }
}
