package com.pelvevan.uapi.hotels.common;

/**
 * One guest review of a hotel. No caller reads its details yet.
 */
public class Review {
}
