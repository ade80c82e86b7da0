package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.common.GeneralStatusType;

/**
 * One component of a payment answer, e.g. the payment fee or a data validation. amount is a
 * primitive, so a missing amount reads as 0.0.
 */
public class PaymentComponent {
    double amount;
    String message;
    GeneralStatusType statusCode;

    public double getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public GeneralStatusType getStatusCode() {
        return statusCode;
    }
}
