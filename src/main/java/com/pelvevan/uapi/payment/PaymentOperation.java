package com.pelvevan.uapi.payment;

/**
 * The operation a payment record stands for. No caller names one yet, so a value read from JSON
 * that matches no constant becomes null.
 */
public enum PaymentOperation {
}
