package com.pelvevan.uapi.v2.bus.common;

/**
 * Whether a bus stop is a boarding (pickup) or an alighting (drop) point.
 */
public enum BusStopType {
    PICKUP,
    DROP
}
