/*
 * Carries a department name and a booking reason for a booking request; the shown code only sets
 * them.
 */
package com.pelvevan.uapi.common.book;

public class CorporateTravelInfo {
    private String departmentName;
    private String bookingReason;

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setBookingReason(String bookingReason) {
        this.bookingReason = bookingReason;
    }
}
