/*
 * Carries the filter for a transaction retrieval call on top of BaseRequest. The constructor fixes
 * the paging values (count and offset), a time window and a list of reference ids. Mode and order
 * type are filled in afterwards through their setters. Count and offset are stored as boxed
 * Integers but are read and written as primitive ints.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.base.BaseRequest;
import com.pelvevan.uapi.common.ProductType;

import java.util.Calendar;
import java.util.List;

public class TransactionRetrieveRequest extends BaseRequest {

    private      PaymentMediumType mode;
    private      ProductType orderType;
    private      Integer count;
    private      Integer offset;
    private      Calendar startTime;
    private      Calendar endTime;
    private      List<String> referenceIds;

    /**
     * Count and offset should be non-null here, because getCount and getOffset unbox them into int
     * on every call. Mode and orderType stay null until their setters run.
     */
    public TransactionRetrieveRequest(Integer count, Integer offset, Calendar startTime, Calendar endTime, List<String> referenceIds) {
        this.count=count;
        this.offset=offset;
        this.startTime=startTime;
        this.endTime=endTime;
        this.referenceIds=referenceIds;
    }

    public ProductType getOrderType() {
        return orderType;
    }

    public void setOrderType(ProductType orderType) {
        this.orderType = orderType;
    }

    public PaymentMediumType getMode() {
        return mode;
    }

    public void setMode(PaymentMediumType mode) {
        this.mode = mode;
    }

    public int getCount() {
        return count;
    }

    /**
     * Autoboxes the int, so once this has been called the field can no longer be null.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public List<String> getReferenceIds() {
        return referenceIds;
    }

    public void setReferenceIds(List<String> referenceIds) {
        this.referenceIds = referenceIds;
    }
}
