/*
 * Holds the details of one review status: a sold-out message, the old and new fare, and the old
 * and new baggage quantities as strings.
 */
package com.pelvevan.uapi.flight.review;

import com.google.gson.annotations.SerializedName;

public class AppReviewStatusData {
    /**
     * Gson reads each public field from a single-letter JSON key, and the getters expose the same
     * values.
     */
    @SerializedName("A")
    public String soldOutMessage;
    @SerializedName("B")
    public double oldFare;
    @SerializedName("C")
    public double newFare;
    @SerializedName("N")
    public String newBaggageQuantities;
    @SerializedName("O")
    public String oldBaggageQuantities;

    public String getSoldOutMessage() {
        return soldOutMessage;
    }

    public double getOldFare() {
        return oldFare;
    }

    public double getNewFare() {
        return newFare;
    }

    public String getOldBaggageQuantities() {
        return oldBaggageQuantities;
    }

    public String getNewBaggageQuantities() {
        return newBaggageQuantities;
    }

}
