/*
 * Pairs a booking class string with a fare basis string; FlightData keeps one of these per
 * passenger type. Gson writes both fields under one-letter keys, and the no-arg constructor leaves
 * both null.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

public class FareClassData {
   @SerializedName("A")
   private String cls;

   @SerializedName("B")
   private String fareBasis;

   public FareClassData(String cls, String fareBasis) {
      this.cls = cls;
      this.fareBasis = fareBasis;
   }

   public FareClassData() {
   }

   public String getCls() {
      return this.cls;
   }

   public void setCls(String cls) {
      this.cls = cls;
   }

   public String getFareBasis() {
      return this.fareBasis;
   }

   public void setFareBasis(String fareBasis) {
      this.fareBasis = fareBasis;
   }
}
