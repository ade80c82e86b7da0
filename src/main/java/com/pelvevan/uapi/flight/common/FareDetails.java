/*
 * Collects fare amounts in two maps, one per passenger type and one for the total, each keyed by a
 * FareType name. The put methods create both maps lazily, so on a fresh instance both getters
 * return null until something is put or set.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.PaxType;

import java.util.HashMap;

public class FareDetails {
   @SerializedName("A")
   private HashMap<PaxType, HashMap<String, FareValue>> paxWiseFareDetail;
   @SerializedName("B")
   private HashMap<String, FareValue> totalFareDetail;

   /**
    * Creates the outer map and this passenger's inner map on first use, then stores the value
    * under fareType.name(). A second call with the same passenger and fare type replaces the
    * earlier value.
    */
   public void putPaxWiseFareDetail(PaxType paxType, FareType fareType, FareValue fareValue) {
      if (this.paxWiseFareDetail == null) {
         this.paxWiseFareDetail = new HashMap<>();
      }

      HashMap<String, FareValue> fareValueHashMap = this.paxWiseFareDetail.get(paxType);
      if (fareValueHashMap == null) {
         fareValueHashMap = new HashMap<>();
         this.paxWiseFareDetail.put(paxType, fareValueHashMap);
      }

      fareValueHashMap.put(fareType.name(), fareValue);
   }

   public void putTotalFareDetail(FareType fareType, FareValue fareValue) {
      if (this.totalFareDetail == null) {
         this.totalFareDetail = new HashMap<>();
      }

      // The map is keyed by the enum name, so readers must look up with fareType.name() and not
      // with the enum itself.
      this.totalFareDetail.put(fareType.name(), fareValue);
   }

   public HashMap<PaxType, HashMap<String, FareValue>> getPaxWiseFareDetail() {
      return this.paxWiseFareDetail;
   }

   public void setPaxWiseFareDetail(HashMap<PaxType, HashMap<String, FareValue>> paxWiseFareDetail) {
      this.paxWiseFareDetail = paxWiseFareDetail;
   }

   public HashMap<String, FareValue> getTotalFareDetail() {
      return this.totalFareDetail;
   }

   public void setTotalFareDetail(HashMap<String, FareValue> totalFareDetail) {
      this.totalFareDetail = totalFareDetail;
   }
}
