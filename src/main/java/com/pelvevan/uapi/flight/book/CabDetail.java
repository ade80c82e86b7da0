/*
 * Describes a cab transfer tied to a flight through flightKey, with its cost, night and toll
 * flags, transfer type and airport. Every field is a plain get/set pair.
 */
package com.pelvevan.uapi.flight.book;

import com.pelvevan.uapi.flight.common.FlightDataAirportDesc;

public class CabDetail {

    private String flightKey;
    /**
     * No unit or currency is stated here; the cost is 0.0 until set.
     */
    private double cost;
    private boolean isNightMode;
    private boolean isToll;
    private TransferType transferType;
    private FlightDataAirportDesc airport;

    public String getFlightKey() {
        return flightKey;
    }

    public void setFlightKey(String flightKey) {
        this.flightKey = flightKey;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public boolean isNightMode() {
        return isNightMode;
    }

    /**
     * The setters keep the "Is" prefix, while the getters are isNightMode and isToll. Both flags
     * default to false.
     */
    public void setIsNightMode(boolean isNightMode) {
        this.isNightMode = isNightMode;
    }

    public boolean isToll() {
        return isToll;
    }

    public void setIsToll(boolean isToll) {
        this.isToll = isToll;
    }

    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public FlightDataAirportDesc getAirport() {
        return airport;
    }

    public void setAirport(FlightDataAirportDesc airport) {
        this.airport = airport;
    }
}
