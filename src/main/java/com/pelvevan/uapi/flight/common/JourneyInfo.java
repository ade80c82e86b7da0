package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of one journey. journeyTime is its total duration, in the unit the result lists pass
 * to DateUtil.getDurationString(int).
 */
public class JourneyInfo {
   /**
    * Primitive, so a payload without "A" reads 0.
    */
   @SerializedName("A")
   private long journeyTime;

   public long getJourneyTime() {
      return this.journeyTime;
   }
}
