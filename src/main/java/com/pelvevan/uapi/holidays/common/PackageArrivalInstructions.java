package com.pelvevan.uapi.holidays.common;

/**
 * Arrival instructions of a holiday package ticket. No caller reads its details yet.
 */
public class PackageArrivalInstructions {
}
