package com.pelvevan.uapi.v2.hotels.common;

/**
 * One cancellation rule of a booked room. No caller reads its details yet.
 */
public class CancellationPolicy {
}
