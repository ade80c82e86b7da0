package com.pelvevan.uapi.v2.bus.common;

/**
 * Shape of a bus seat. SeatInformation compares its seat type text with these names, ignoring
 * case.
 */
public enum SeatType {
    SEATER,
    SLEEPER
}
