package com.pelvevan.uapi.hotels.common;

/**
 * Ordering asked for in a hotel search. No caller sets its details yet.
 */
public class SortCriteria {
}
