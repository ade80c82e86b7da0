/*
 * Extends the airport description with a time and a terminal; FlightData uses this type for its
 * departure and arrival details.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class FlightDataAirportDesc extends AirportDesc {
   @SerializedName("E")
   private Calendar time;
   @SerializedName("F")
   private String terminal;

   public FlightDataAirportDesc() {
   }

   /**
    * Passes the four airport fields to the AirportDesc constructor and keeps time and terminal
    * here. The Calendar is stored as given, so later changes the caller makes to it show through.
    */
   public FlightDataAirportDesc(String code, String name, String city, String country, Calendar time, String terminal) {
      super(code, name, city, country);
      this.time = time;
      this.terminal = terminal;
   }

   public Calendar getTime() {
      return this.time;
   }

   public void setTime(Calendar time) {
      this.time = time;
   }

   public String getTerminal() {
      return this.terminal;
   }

   public void setTerminal(String terminal) {
      this.terminal = terminal;
   }
}
