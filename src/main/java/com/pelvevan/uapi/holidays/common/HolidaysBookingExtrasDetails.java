package com.pelvevan.uapi.holidays.common;

/**
 * One extra booked with a holiday package. No caller reads its details yet.
 */
public class HolidaysBookingExtrasDetails {
}
