package com.pelvevan.uapi.common;

/**
 * Price category of a fare calendar day. The app reads no constant of it; a value Gson does not
 * know reads as null.
 */
public enum FareCalendarPriceType {
}
