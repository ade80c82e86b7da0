package com.pelvevan.uapi.v2.hotels.search;

/**
 * One change made to a booked room. No caller reads its details yet.
 */
public class Amendment {
}
