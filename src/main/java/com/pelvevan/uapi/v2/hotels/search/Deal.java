package com.pelvevan.uapi.v2.hotels.search;

/**
 * A deal attached to a booked hotel. No caller reads its details yet.
 */
public class Deal {
}
