package com.pelvevan.uapi.hotels.common;

/**
 * One room of a hotel search request. No caller reads its details yet.
 */
public class Room {
}
