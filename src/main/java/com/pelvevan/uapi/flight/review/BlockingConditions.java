package com.pelvevan.uapi.flight.review;

/**
 * The blocking conditions of a flight review. The app reads no member of it.
 */
public class BlockingConditions {

    public BlockingConditions() {
    }
}
