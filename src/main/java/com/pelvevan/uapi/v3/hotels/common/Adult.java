package com.pelvevan.uapi.v3.hotels.common;

public class Adult {

  private Boolean nameRequired;

  /**
   * A null flag reads as false, so callers can use it directly as a condition.
   */
  public Boolean getNameRequired() {
    return (nameRequired == null) ? false : nameRequired;
  }

}
