package com.pelvevan.uapi.v3.hotels.common;

import java.util.List;

public class SearchedRoomInfo {
  
  private List<Adult> adults;
  private List<Children> children;
  
  public List<Adult> getAdults() {
    return adults;
  }
  public void setAdults(List<Adult> adults) {
    this.adults = adults;
  }
  public List<Children> getChildren() {
    return children;
  }
  public void setChildren(List<Children> children) {
    this.children = children;
  }
  
  /**
   * Both adults and children must be non-null lists, or the loops throw NullPointerException. An
   * empty list adds nothing. Each adult flag is used directly as a condition, so a null there
   * would throw on unboxing.
   */
  public int getNumberOfRequiredPassengerDetail() {
    int count = 0;
    for(Adult adult : adults) 
      if(adult.getNameRequired())
        count++;

    for(Children child : children) 
      if(child.getNameRequired() == true)
        count++;

    return count;
  }
  
  public int getNumberOfRequiredAdultsDetail() {
    int count = 0;
    for(Adult adult : adults) 
      if(adult.getNameRequired())
        count++;

    return count;
  }
  
  /**
   * Children's getter maps a null flag to false, so this count never throws for a null flag.
   */
  public int getNumberOfRequiredChilldDetail() {
    int count = 0;
    for(Children child : children) 
      if(child.getNameRequired() == true)
        count++;

    return count;
  }
}
