package com.pelvevan.uapi.payment;

/**
 * Status of a payment record. No caller names one yet, so a value read from JSON that matches no
 * constant becomes null.
 */
public enum PaymentStatus {
}
