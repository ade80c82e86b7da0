package com.pelvevan.uapi.flight.common;

/**
 * Unit of a baggage quantity. The app reads no constant of it; a value Gson does not know reads as
 * null.
 */
public enum BaggageUnit {
}
