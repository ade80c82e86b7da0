package com.pelvevan.uapi.v2.bus.seatmap;

/**
 * Restriction on who may take a seat. Seats keep the constant's text, e.g. "FEMALE".
 */
public enum OverrideType {
    FEMALE
}
