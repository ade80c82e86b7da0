package com.pelvevan.uapi.flight.review;

/**
 * The visa conditions of a flight review. The app reads no member of it.
 */
public class VisaConditions {

    public VisaConditions() {
    }
}
