package com.pelvevan.uapi.holidays.common;

/**
 * One entry of a holiday package itinerary description. No caller reads its details yet.
 */
public class PackageItineraryDescription {
}
