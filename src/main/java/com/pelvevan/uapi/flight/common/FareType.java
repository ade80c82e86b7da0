package com.pelvevan.uapi.flight.common;

/**
 * Fare components of a journey. The fare maps are keyed by name(), so the names must not change.
 */
public enum FareType {
   TOTAL,
   NTA,
   INCENTIVE,
   DISCOUNT
}
