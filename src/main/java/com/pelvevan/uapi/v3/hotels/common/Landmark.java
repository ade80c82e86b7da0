package com.pelvevan.uapi.v3.hotels.common;

/**
 * A place near a hotel. No caller reads its details yet.
 */
public class Landmark {
}
