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
   * adults must be a non-null list, or the loop throws NullPointerException; children that were
   * never set (a room of adults only) count as none. An empty list adds nothing.
   */
  public int getNumberOfRequiredPassengerDetail() {
    int count = 0;
    for(Adult adult : adults) 
      if(adult.getNameRequired())
        count++;

    if(children != null)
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
   * Children's getter maps a null flag to false, so this count never throws for a null flag; no
   * children list counts as none.
   */
  public int getNumberOfRequiredChilldDetail() {
    int count = 0;
    if(children != null)
      for(Children child : children) 
        if(child.getNameRequired() == true)
          count++;

    return count;
  }
}
