package com.pelvevan.uapi.order;

/**
 * Status of an order. ticketStatus is the text shown to the user for that status.
 */
public enum OrderStatus {
    CONFIRMED("Confirmed"),
    IN_PROGRESS("In Progress"),
    BLOCKED("Blocked"),
    BLOCKINGINPROGRESS("Blocking In Progress"),
    PAYMENTINPROGRESS("Payment In Progress"),
    PAYMENTNOTCOMPLETED("Payment Not Completed"),
    CANCELLED("Cancelled"),
    ABORTED("Aborted"),
    FAILED("Failed"),
    AUTHORIZATION_PENDING("Authorization Pending"),
    AUTHORIZATION_DONE("Authorization Done");

    public final String ticketStatus;

    OrderStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }
}
