/*
 * Holds one sector: a source airport, a destination airport and a date, which Gson maps from
 * one-letter keys. The no-arg constructor leaves all three fields null. The three-argument
 * constructor stores the given objects without copying them, so later changes to the caller's Date
 * show through.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SectorInfo {
   @SerializedName("A")
   private AirportDesc source;
   @SerializedName("B")
   private AirportDesc destination;
   @SerializedName("C")
   private Date date;

   public SectorInfo(AirportDesc source, AirportDesc destination, Date date) {
      this.source = source;
      this.destination = destination;
      this.date = date;
   }

   public SectorInfo() {
   }

   public AirportDesc getSource() {
      return this.source;
   }

   public void setSource(AirportDesc source) {
      this.source = source;
   }

   public AirportDesc getDestination() {
      return this.destination;
   }

   public void setDestination(AirportDesc destination) {
      this.destination = destination;
   }

   public Date getDate() {
      return this.date;
   }

   public void setDate(Date date) {
      this.date = date;
   }
}
