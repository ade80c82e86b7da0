/*
 * Holds the result of one money transfer on top of the shared order item data: the amount sent,
 * the service charge, and the bankRRN and recieptId strings. It is a plain bean whose setters
 * store values without checks, and both amounts are doubles that default to 0.0 when never set.
 */
package com.pelvevan.uapi.order;

public class MoneyTransferTransactionDetail extends BaseOrderItemsData {
    private double serviceCharge;
    private String bankRRN;
    private String recieptId;
    private double transferAmount;


    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getBankRRN() {
        return bankRRN;
    }

    public void setBankRRN(String bankRRN) {
        this.bankRRN = bankRRN;
    }

    public String getRecieptId() {
        return recieptId;
    }

    public void setRecieptId(String recieptId) {
        this.recieptId = recieptId;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }
}
