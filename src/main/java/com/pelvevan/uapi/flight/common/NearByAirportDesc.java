/*
 * Adds a nearby city name and a distance to an endpoint description. Its string readers turn null
 * into an empty string.
 */
package com.pelvevan.uapi.flight.common;

import com.pelvevan.uapi.common.EndPointDesc;

public class NearByAirportDesc extends EndPointDesc {
   private String nearByCity;
   private Integer distance;

   public String getNearByCity() {
      return this.nearByCity == null ? "" : this.nearByCity;
   }

   public void setNearByCity(String nearByCity) {
      this.nearByCity = nearByCity;
   }

   public Integer getDistance() {
      return this.distance;
   }

   public void setDistance(Integer distance) {
      this.distance = distance;
   }

   /**
    * 120 gives "120", and null gives an empty string rather than "null".
    */
   public String getDistanceString() {
      return this.distance == null ? "" : this.distance.toString();
   }
}
