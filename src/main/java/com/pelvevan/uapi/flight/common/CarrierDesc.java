package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

/**
 * An airline: its code and name. Carriers are kept in hash sets, where two entries with the same
 * code are the same carrier.
 */
public class CarrierDesc {
   @SerializedName("A")
   private String code;

   @SerializedName("B")
   private String name;

   public String getCode() {
      return this.code;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Equal when the codes are equal (both null counts as equal); the name is not compared.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }
      CarrierDesc other = (CarrierDesc) o;
      return this.code == null ? other.code == null : this.code.equals(other.code);
   }

   @Override
   public int hashCode() {
      return this.code == null ? 0 : this.code.hashCode();
   }
}
