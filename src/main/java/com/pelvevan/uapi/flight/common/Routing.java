package com.pelvevan.uapi.flight.common;

/**
 * Routing a flight search asks for; ALL accepts every routing.
 */
public enum Routing {
   ALL
}
