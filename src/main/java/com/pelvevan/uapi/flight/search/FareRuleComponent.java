/*
 * Bundles the parts of a fare rule: free-text lines, date-change terms and cancellation terms. As
 * a BaseResponse subclass it can also travel as a response on its own. Text lines can be added
 * singly or in bulk to one shared list that is created on first use.
 */
package com.pelvevan.uapi.flight.search;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;

public class FareRuleComponent extends BaseResponse {
    private ArrayList<String> additionalTextData;
    /**
     * Both fee objects stay null unless set or passed in, so readers should check them before
     * calling their getters.
     */
    private DateChange dateChangeFee;
    private Cancellation cancellationFee;

    public void addAddtionalText(String data) {
        if (additionalTextData == null) {
            additionalTextData = new ArrayList<String>();
        }
        additionalTextData.add(data);
    }

    /**
     * Appends every element of data in order. Passing null throws NullPointerException from
     * addAll, after the empty list may already have been created.
     */
    public void addAllAdditionalText(ArrayList<String> data) {
        if (additionalTextData == null) {
            additionalTextData = new ArrayList<String>();
        }
        additionalTextData.addAll(data);
    }

    /**
     * @return the additionalTextData
     */
    public ArrayList<String> getAdditionalTextData() {
        // Returns null when nothing was added and no list was set or given to the constructor.
        return additionalTextData;
    }

    /**
     * @param additionalTextData the additionalTextData to set
     */
    public void setAdditionalTextData(ArrayList<String> additionalTextData) {
        this.additionalTextData = additionalTextData;
    }

    /**
     * @return the dateChangeFee
     */
    public DateChange getDateChangeFee() {
        return dateChangeFee;
    }

    /**
     * @param dateChangeFee the dateChangeFee to set
     */
    public void setDateChangeFee(DateChange dateChangeFee) {
        this.dateChangeFee = dateChangeFee;
    }

    /**
     * @return the cancellationFee
     */
    public Cancellation getCancellationFee() {
        return cancellationFee;
    }

    /**
     * @param cancellationFee the cancellationFee to set
     */
    public void setCancellationFee(Cancellation cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    /**
     * @param additionalTextData
     * @param dateChangeFee
     * @param cancellationFee
     */
    public FareRuleComponent(ArrayList<String> additionalTextData, DateChange dateChangeFee, Cancellation cancellationFee) {
        super();
        this.additionalTextData = additionalTextData;
        this.dateChangeFee = dateChangeFee;
        this.cancellationFee = cancellationFee;
    }

    public FareRuleComponent() {
        super();
    }
}
