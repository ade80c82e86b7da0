/*
 * Holds the result of a transaction retrieval: a total amount and the list of payment records,
 * both filled through setters on top of BaseResponse.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.List;

public class TransactionRetrieveResponse extends BaseResponse {

    private double amount;
    private List<PaymentInfo> paymentRecords;

    public List<PaymentInfo> getPaymentRecords() {
        return paymentRecords;
    }

    public void setPaymentRecords(List<PaymentInfo> paymentRecords) {
        this.paymentRecords = paymentRecords;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
