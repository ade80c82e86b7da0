package com.pelvevan.uapi.flight.common;

/**
 * Cabin class of a flight search. A search request stores the name, e.g. ALL.name() for any class.
 */
public enum CabinClass {
   ALL
}
