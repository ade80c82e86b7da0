package com.pelvevan.uapi.v3.hotels.common;

import java.util.List;

/**
 * Occupancy of one searched room. children and childrenAges are set separately; nothing keeps the
 * count equal to the size of the ages list.
 */
public class RoomConfig {

  private int adults;
  private int children;
  private List<Integer> childrenAges;

  public int getAdults() {
    return adults;
  }

  public void setAdults(int adults) {
    this.adults = adults;
  }

  public int getChildren() {
    return children;
  }

  public void setChildren(int children) {
    this.children = children;
  }

  public List<Integer> getChildrenAges() {
    return childrenAges;
  }

  public void setChildrenAges(List<Integer> childrenAges) {
    this.childrenAges = childrenAges;
  }
}
