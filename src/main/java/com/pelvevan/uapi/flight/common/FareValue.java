/*
 * Pairs a fare amount with a description. The fields are package-private, so classes in this
 * package can read amount directly and skip its null default.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

public class FareValue {
   @SerializedName("A")
   Double amount;

   @SerializedName("B")
   String desc;

   public FareValue(Double amount, String desc) {
      this.amount = amount;
      this.desc = desc;
   }

   public FareValue() {
   }

   /**
    * A missing amount reads as 0.0, so callers can add amounts without null checks; the field
    * itself still holds null.
    */
   public Double getAmount() {
      return this.amount == null ? Double.valueOf(0.0D) : this.amount;
   }

   public void setAmount(Double amount) {
      this.amount = amount;
   }

   public String getDesc() {
      return this.desc;
   }

   public void setDesc(String desc) {
      this.desc = desc;
   }
}
