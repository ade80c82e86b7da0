package com.pelvevan.uapi.flight.review;

/**
 * What changed at review or repricing. The review status maps are keyed by name().
 */
public enum ReviewStatus {
    FARE_CHANGE,
    FLIGHT_SOLD_OUT,
    BAGGAGE_CHANGE
}
