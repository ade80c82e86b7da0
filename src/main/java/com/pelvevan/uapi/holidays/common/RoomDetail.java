package com.pelvevan.uapi.holidays.common;

/**
 * Occupancy of one room in a holiday search or ticket. No caller reads its details yet.
 */
public class RoomDetail {
}
