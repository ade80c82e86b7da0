package com.pelvevan.uapi.flight.search;

import com.google.gson.annotations.SerializedName;

/**
 * One journey of a round-trip search result: its key, the flight key, the carrier, the fare and
 * whether it is a combined (onward plus return) fare.
 */
public class RTFlightDetails {
    @SerializedName("A")
    private String key;
    @SerializedName("B")
    private String flightKey;
    @SerializedName("C")
    private String carrier;
    /**
     * Primitive, so a journey without a fare reads 0.0.
     */
    @SerializedName("D")
    private double fare;
    /**
     * Primitive, so it reads false when absent.
     */
    @SerializedName("E")
    private boolean isCombined;

    public String getKey() {
        return key;
    }

    public String getFlightKey() {
        return flightKey;
    }

    public String getCarrier() {
        return carrier;
    }

    public double getFare() {
        return fare;
    }

    public boolean isCombined() {
        return isCombined;
    }
}
