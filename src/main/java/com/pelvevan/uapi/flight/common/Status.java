package com.pelvevan.uapi.flight.common;

/**
 * Booking status of one passenger on one segment. The app reads no constant of it; a value Gson
 * does not know reads as null.
 */
public enum Status {
}
