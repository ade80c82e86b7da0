package com.pelvevan.uapi.flight.common;

/**
 * Kind of aircraft equipment of a flight. The app reads no constant of it; a value Gson does not
 * know reads as null.
 */
public enum EquipmentType {
}
