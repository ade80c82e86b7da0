package com.pelvevan.uapi.v2.hotels.search;

/**
 * Cache information of a lowest price. No caller reads its details yet.
 */
public class CacheData {
}
