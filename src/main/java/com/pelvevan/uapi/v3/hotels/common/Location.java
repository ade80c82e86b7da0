/*
 * Location details for a hotel: nearby landmarks, whether it lies outside the city, and its
 * distance from the centre.
 */
package com.pelvevan.uapi.v3.hotels.common;

import java.util.List;

public class Location {

  private List<Landmark> landmarks;
  /**
   * Boxed types let null mean the value was not given, which is different from false or 0.0.
   */
  private Boolean outsideCity;
  private Double distanceFromCityCentre;

  public List<Landmark> getLandmarks() {
    return landmarks;
  }

  public void setLandmarks(List<Landmark> landmarks) {
    this.landmarks = landmarks;
  }

  public Boolean getOutsideCity() {
    return outsideCity;
  }

  public void setOutsideCity(Boolean outsideCity) {
    this.outsideCity = outsideCity;
  }

  public Double getDistanceFromCityCentre() {
    return distanceFromCityCentre;
  }

  public void setDistanceFromCityCentre(Double distanceFromCityCentre) {
    this.distanceFromCityCentre = distanceFromCityCentre;
  }
}
