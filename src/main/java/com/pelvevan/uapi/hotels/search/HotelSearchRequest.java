/*
 * Request for a hotel search with a region, dates, city or hotel name, guest counts, rooms,
 * nationality and residence. Only four of its fields have getters.
 */
package com.pelvevan.uapi.hotels.search;

import com.pelvevan.uapi.common.AbstractSearchRequest;
import com.pelvevan.uapi.hotels.common.Room;

import java.util.Date;
import java.util.List;

public class HotelSearchRequest extends AbstractSearchRequest {

    /**
     * The package-private fields without getters can only be read directly by code in this
     * package.
     */
    String regionId;
    Date checkInDate;
    Date checkOutDate;
    String cityName;
    String hotelName;
    Integer totalAdults;
    Integer totalChildren;
    Integer numRooms;
    List<Room> rooms;
    /**
     * Nationality and residence are held as Integer, not as text.
     */
    Integer nationality;
    Integer countryOfResidence;

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getCityName() {
        return cityName;
    }
}
