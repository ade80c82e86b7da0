package com.pelvevan.uapi.holidays.common;

/**
 * A tag a holiday search filters packages by. No caller reads its details yet.
 */
public class PackageTags {
}
