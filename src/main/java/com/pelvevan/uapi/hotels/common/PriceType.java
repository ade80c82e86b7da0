package com.pelvevan.uapi.hotels.common;

/**
 * Which price a hotel search asks for. No caller names one yet.
 */
public enum PriceType {
}
