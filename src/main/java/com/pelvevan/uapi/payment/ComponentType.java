package com.pelvevan.uapi.payment;

/**
 * Keys of PaymentInfo's amountDetails map, by constant name.
 */
public enum ComponentType {
    TOTAL,
    BALANCE,
    TDS,
    MARKUP
}
