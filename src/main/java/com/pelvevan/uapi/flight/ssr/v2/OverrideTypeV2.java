package com.pelvevan.uapi.flight.ssr.v2;

/**
 * A condition overriding a seat's default (e.g. who may take it). The app reads no constant of it;
 * a value Gson does not know reads as null.
 */
public enum OverrideTypeV2 {
}
