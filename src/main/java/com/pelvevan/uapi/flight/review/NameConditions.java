package com.pelvevan.uapi.flight.review;

/**
 * The name conditions of a flight review. The app reads no member of it.
 */
public class NameConditions {

    public NameConditions() {
    }
}
