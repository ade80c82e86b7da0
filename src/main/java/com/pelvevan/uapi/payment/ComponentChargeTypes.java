package com.pelvevan.uapi.payment;

/**
 * How a voucher component is applied: DISCOUNT lowers the price, DISPLAY is only shown (e.g.
 * miles earned).
 */
public enum ComponentChargeTypes {
    DISCOUNT,
    DISPLAY
}
