package com.pelvevan.uapi.v2.bus.common;

/**
 * Leg of a bus trip. The constant names are also used as map keys in order items.
 */
public enum BusJourneyType {
    ONEWAY,
    RETURN
}
