/*
 * Wraps a profile and its express checkout cards as a response. It also offers convenience reads
 * that reach through the profile into its user details and substitute defaults when those details
 * are absent. Every derived getter dereferences profile directly, so profile must be set before
 * any of them is called.
 */
package com.pelvevan.uapi.profile;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.payment.ExpressCheckoutCardDetail;

import java.util.ArrayList;
import java.util.List;

public class AccountResponse extends BaseResponse {

    Profile profile;
    List<ExpressCheckoutCardDetail> expressCheckoutCardDetails;

    /**
     * Creates the list on the first add, so a response without cards keeps a null list rather than
     * an empty one.
     */
    public void addExpressCheckoutCardDetail(ExpressCheckoutCardDetail expressCheckoutCardDetail) {
        if (this.expressCheckoutCardDetails == null) {
            this.expressCheckoutCardDetails = new ArrayList<>();
        }

        this.expressCheckoutCardDetails.add(expressCheckoutCardDetail);
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<ExpressCheckoutCardDetail> getExpressCheckoutCardDetails() {
        return expressCheckoutCardDetails;
    }

    public void setExpressCheckoutCardDetails(List<ExpressCheckoutCardDetail> expressCheckoutCardDetails) {
        this.expressCheckoutCardDetails = expressCheckoutCardDetails;
    }

    /**
     * The int -1 is promoted to double in the conditional, so callers get -1.0 when either the
     * details or the cash limit is missing.
     */
    public Double getCashLimit(){
        return getProfile().getUserDetails()!=null && getProfile().getUserDetails().getCashLimit()!=null?
                getProfile().getUserDetails().getCashLimit() : -1;
    }

    /**
     * UserDetails substitutes 0.0 for a null balance, so both branches give "0.0" when no balance
     * is known. A balance of 1500.5 becomes "1500.5".
     */
    public String getDepositBalance(){
        return getProfile().getUserDetails()!=null?getProfile().getUserDetails().getDepositBalance()+"" : "0.0";
    }

    public String getDistributorCredit(){
        return profile.getUserDetails() != null ? profile.getUserDetails().getDistributorCredit() : "";
    }

    public boolean isDeskUser(){
        return profile.getUserDetails() != null && profile.getUserDetails().isDeskUser();
    }

    /**
     * Without user details the answer is the negation of the argument, so passing true yields
     * false.
     */
    public boolean isPointApplicable(boolean isPointApplicale){
        return profile.getUserDetails() != null ? profile.getUserDetails().isPointApplicable(isPointApplicale) : !isPointApplicale;
    }

    /**
     * Defaults to true when user details are absent.
     */
    public boolean isShowIncentiveEnabled() {
        return profile.getUserDetails() == null || profile.getUserDetails().isShowIncentiveEnabled();
    }
}
