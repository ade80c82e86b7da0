/*
 * Describes one hotel stop on a holiday ticket: its name, city, address, check-in and check-out
 * dates, number of nights and contact details. Each field is exposed only through a getter.
 */
package com.pelvevan.uapi.holidays.ticket;

import com.pelvevan.uapi.holidays.search.DestinationData;

import java.util.Calendar;

public class HolidaysTicketHotelDetails {
    String name;
    /**
     * Uses the same DestinationData type that SearchOptions keeps in its destination list.
     */
    DestinationData city;
    String address;
    Calendar checkIn;
    Calendar checkOut;
    /**
     * Stored separately, not worked out from checkIn and checkOut, so nothing here makes them
     * agree.
     */
    Integer nights;
    String contactNo;
    String contactEmail;

    public String getName() {
        return name;
    }

    public DestinationData getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public Calendar getCheckIn() {
        return checkIn;
    }

    public Calendar getCheckOut() {
        return checkOut;
    }

    public Integer getNights() {
        return nights;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
