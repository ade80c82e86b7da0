package com.pelvevan.uapi.flight.ssr.v2;

/**
 * Kind of special service request, one per kind of SSR information this package reads:
 * BaggageInformation and SeatInformation. A value Gson does not know reads as null.
 */
public enum SSRTypeV2 {
    BAGGAGE,
    SEAT
}
