package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

/**
 * An airport: its code, name, city and country. FlightDataAirportDesc continues with the letters
 * after D, so these four keys must stay A to D.
 */
public class AirportDesc {
   @SerializedName("A")
   private String code;

   @SerializedName("B")
   private String name;

   @SerializedName("C")
   private String city;

   @SerializedName("D")
   private String country;

   public AirportDesc() {
   }

   public AirportDesc(String code, String name, String city, String country) {
      this.code = code;
      this.name = name;
      this.city = city;
      this.country = country;
   }

   public String getCode() {
      return this.code;
   }

   public String getName() {
      return this.name;
   }

   public String getCity() {
      return this.city;
   }
}
