package com.pelvevan.uapi.flight.common;

/**
 * A voucher offered on a search result: its code (identifier) and the amount it takes off
 * (points).
 */
public class VoucherDetail {
   private String identifier;
   /**
    * Primitive, so a voucher without points reads 0.
    */
   private int points;

   public String getIdentifier() {
      return this.identifier;
   }

   public int getPoints() {
      return this.points;
   }
}
