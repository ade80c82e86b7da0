package com.pelvevan.uapi.v3.hotels.common;

import java.util.List;

/**
 * The rooms as the supplier searched them, with which guests need a name.
 */
public class HotelSearchInfo {

  private List<SearchedRoomInfo> rooms;

  /**
   * Guests whose name is required, added up over all rooms. No rooms gives 0. Each room must have
   * a non-null adult list (see SearchedRoomInfo).
   */
  public int getNumberOfRequiredPassengerDetail() {
    int count = 0;
    if (rooms != null) {
      for (SearchedRoomInfo room : rooms) {
        count += room.getNumberOfRequiredPassengerDetail();
      }
    }
    return count;
  }
}
