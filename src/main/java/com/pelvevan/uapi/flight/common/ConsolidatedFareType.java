package com.pelvevan.uapi.flight.common;

/**
 * Fare components of an order's payment detail, whose fare map is keyed by name().
 */
public enum ConsolidatedFareType {
   TOTAL
}
