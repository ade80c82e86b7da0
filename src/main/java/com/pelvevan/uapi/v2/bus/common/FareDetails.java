package com.pelvevan.uapi.v2.bus.common;

import java.io.Serializable;

/**
 * Fare of a bus seat or journey. Both amounts are primitives, so missing values read as 0.
 */
public class FareDetails implements Serializable {

    private double totalFare;

    private double resellerKickback;

    public double getTotalFare() {
        return totalFare;
    }

    public double getResellerKickback() {
        return resellerKickback;
    }
}
