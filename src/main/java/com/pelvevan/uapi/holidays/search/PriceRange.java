package com.pelvevan.uapi.holidays.search;

/**
 * One budget band of a holiday search. No caller reads its details yet.
 */
public class PriceRange {
}
