package com.pelvevan.uapi.v2.common;

/**
 * Status of a seat as the bus service sends it. No caller names one yet, so a value read from
 * JSON that matches no constant becomes null.
 */
public enum Status {
}
