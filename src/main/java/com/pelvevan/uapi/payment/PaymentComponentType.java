package com.pelvevan.uapi.payment;

/**
 * Kinds of payment components. The constant names are the keys of
 * PaymentComponentResponse's component map.
 */
public enum PaymentComponentType {
    PAYMENT_FEE,
    VALIDATE_DATA
}
