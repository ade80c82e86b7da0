/*
 * Read-only holder for the journey summary of a holiday booking: the package name, stay dates,
 * traveller counts, order data and rooms. It has only getters and no setters, so its fields must
 * be assigned elsewhere.
 */
package com.pelvevan.uapi.holidays.common;

import java.util.Calendar;
import java.util.List;

public class HolidaysTicketJourneyDetails {
    /**
     * The fields are package-private, so only code in this package can assign them directly; any
     * field that is never set stays null.
     */
    String packageName;
    Calendar checkInDate;
    Calendar checkOutDate;
    Integer numAdults;
    Integer numChild;
    Integer numNights;
    Boolean isFixedDeparture;
    String orderReference;
    String bookedDate;
    List<RoomDetail> rooms;

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the stored Calendar itself rather than a copy, so a caller that changes it changes
     * this object's date.
     */
    public Calendar getCheckInDate() {
        return checkInDate;
    }

    public Calendar getCheckOutDate() {
        return checkOutDate;
    }

    public Integer getNumAdults() {
        return numAdults;
    }

    public Integer getNumChild() {
        return numChild;
    }

    public Integer getNumNights() {
        return numNights;
    }

    public Boolean getIsFixedDeparture() {
        return isFixedDeparture;
    }

    public String getOrderReference() {
        return orderReference;
    }

    public String getBookedDate() {
        return bookedDate;
    }

    public List<RoomDetail> getRooms() {
        return rooms;
    }

}
