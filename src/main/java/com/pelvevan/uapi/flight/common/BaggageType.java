package com.pelvevan.uapi.flight.common;

/**
 * Keys of the baggage map in Amenities. That map is keyed by String, so the keys are String
 * constants: a lookup with one of them finds the entry the server wrote under that text.
 */
public final class BaggageType {

   public static final String CHECKIN = "CHECKIN";

   private BaggageType() {
   }
}
