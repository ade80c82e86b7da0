package com.pelvevan.uapi.flight.book;

/**
 * Kind of a cab transfer. The app reads no constant of it; a value Gson does not know reads as
 * null.
 */
public enum TransferType {
}
