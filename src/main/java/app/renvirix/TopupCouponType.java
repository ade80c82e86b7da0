/*
 * Coupon type record: id, description, amount, referral count, redemption points and a test flag.
 * It has no @SerializedName annotations, so any Gson mapping uses the Java field names as keys.
 */
package app.renvirix;

import app.common.response.ApiBaseResponseObject;

public class TopupCouponType extends ApiBaseResponseObject {
    private int id;
    private String couponDescription;
    private int couponAmount;
    private int referralCount;
    private int redemptionPoints;
    /**
     * Starts false; read with isTest() and written with setTest(boolean).
     */
    private boolean isTest=false;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public int getRedemptionPoints() {
        return redemptionPoints;
    }

    public void setRedemptionPoints(int redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }

    public boolean isTest() {
        return isTest;
    }

    /**
     * The parameter is named test, so assigning to isTest needs no "this." qualifier.
     */
    public void setTest(boolean test) {
        isTest = test;
    }
}
