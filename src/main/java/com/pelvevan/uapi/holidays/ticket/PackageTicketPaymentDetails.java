package com.pelvevan.uapi.holidays.ticket;

/**
 * Payment part of a holiday ticket. No caller reads its details yet.
 */
public class PackageTicketPaymentDetails {
}
