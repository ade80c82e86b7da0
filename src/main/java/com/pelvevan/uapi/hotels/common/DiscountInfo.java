package com.pelvevan.uapi.hotels.common;

/**
 * The discount behind a hotel deal. No caller reads its details yet.
 */
public class DiscountInfo {
}
