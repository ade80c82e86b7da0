package com.pelvevan.uapi.v2.hotels.common;

/**
 * Payment details of one pay type of a booked room. No caller reads its details yet.
 */
public class PayTypeInfo {
}
