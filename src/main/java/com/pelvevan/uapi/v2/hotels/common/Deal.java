package com.pelvevan.uapi.v2.hotels.common;

/**
 * A deal attached to a hotel price. No caller reads its details yet.
 */
public class Deal {
}
