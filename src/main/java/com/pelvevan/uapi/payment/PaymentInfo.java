/*
 * Record of one payment transaction: status, operation, amount, times, mode, reference and product
 * type, plus a map of named amount parts. The breakdown getters read that map by ComponentType
 * constant names and fall back to zero, so callers always get a number even when the breakdown is
 * missing.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.common.ProductType;

import java.util.Calendar;
import java.util.Map;

public class PaymentInfo {
    private PaymentStatus status;
    private String transactionId;
    /**
     * Separate from the map's TOTAL entry; getTotal reads only the map and never this field.
     */
    private double amount;
    private PaymentOperation op;
    private Calendar transactionTime;
    private String mode;
    private String referenceId;
    private String desc;
    private ProductType orderType;
    private Calendar expiryDate;
    private String type;


    public Map<String, Double> getAmountDetails() {
        return amountDetails;
    }

    public void setAmountDetails(Map<String, Double> amountDetails) {
        this.amountDetails = amountDetails;
    }

    /**
     * Keyed by ComponentType constant names such as "BALANCE" or "TDS". It may be null, which the
     * amount getters treat the same as an absent key.
     */
    private Map<String, Double> amountDetails;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Calendar getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(Calendar transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public PaymentOperation getOp() {
        return op;
    }

    public void setOp(PaymentOperation op) {
        this.op = op;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    public ProductType getOrderType() {
        return orderType;
    }

    public void setOrderType(ProductType orderType) {
        this.orderType = orderType;
    }

    public Calendar getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Calendar expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the map's BALANCE entry, or 0.0 when the map is null or has no such key, so a
     * missing balance looks the same as a zero balance.
     */
    public double getBalance() {
        if(amountDetails!=null && amountDetails.containsKey(ComponentType.BALANCE.name())){
            return amountDetails.get(ComponentType.BALANCE.name());
        }
        return 0d;
    }

    /**
     * Same lookup with the TOTAL key. For example, the map {"TOTAL": 1200.0} gives 1200.0 here,
     * while getBalance on the same map gives 0.0.
     */
    public double getTotal() {
        if(amountDetails!=null && amountDetails.containsKey(ComponentType.TOTAL.name())){
            return amountDetails.get(ComponentType.TOTAL.name());
        }
        return 0d;
    }

    /**
     * TDS and MARKUP follow the same rule: the map entry if present, otherwise 0.0.
     */
    public double getTds() {
        if(amountDetails!=null && amountDetails.containsKey(ComponentType.TDS.name())){
            return amountDetails.get(ComponentType.TDS.name());
        }
        return 0d;
    }

    public double getMarkup() {
        if(amountDetails!=null && amountDetails.containsKey(ComponentType.MARKUP.name())){
            return amountDetails.get(ComponentType.MARKUP.name());
        }
        return 0d;
    }
}
