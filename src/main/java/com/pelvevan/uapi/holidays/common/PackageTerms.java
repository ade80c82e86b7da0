package com.pelvevan.uapi.holidays.common;

/**
 * Terms of a holiday package ticket. No caller reads its details yet.
 */
public class PackageTerms {
}
