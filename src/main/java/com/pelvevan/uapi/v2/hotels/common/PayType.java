package com.pelvevan.uapi.v2.hotels.common;

/**
 * How a booked room is paid; keys of RoomResult's payTypes map. No caller names one yet, so a key
 * read from JSON that matches no constant becomes null.
 */
public enum PayType {
}
