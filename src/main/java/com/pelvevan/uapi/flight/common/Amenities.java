/*
 * Holds per-flight amenity data that Gson maps from one-letter JSON keys. The baggage map is keyed
 * first by a string baggage type and then by passenger type, and the meal and smoking flags stay
 * null when they are absent.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.ssr.v2.BaggageInformation;

import java.util.HashMap;

public class Amenities {
   @SerializedName("A")
   private HashMap<String, HashMap<PaxType, BaggageInformation>> baggage;

   @SerializedName("B")
   private Boolean isMealAvailable;

   @SerializedName("C")
   private Boolean isSmokingAllowed;

   public HashMap<String, HashMap<PaxType, BaggageInformation>> getBaggage() {
      return this.baggage;
   }

   public Boolean getMealAvailable() {
      return this.isMealAvailable;
   }

   public Boolean getSmokingAllowed() {
      return this.isSmokingAllowed;
   }

   /**
    * Looks up the map stored under the check-in baggage key and returns the adult entry's quantity
    * as an int. It returns 0 when there is no check-in entry.
    */
   public int getCheckinBaggageForAdult() {
      HashMap<PaxType, BaggageInformation> checkinBaggage = this.baggage.get(BaggageType.CHECKIN);
      return checkinBaggage != null ? checkinBaggage.get(PaxType.ADULT).getQuantity().intValue() : 0;
   }
}
