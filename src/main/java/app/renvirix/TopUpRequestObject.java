/*
 * Top-up request body that Gson serializes through @SerializedName keys. Callers fill it through
 * setters. RechargeUserObject's constructor later reads getMobileNumber and getContactEmail from
 * it. Primitive fields default to 0 or false when unset.
 */
package app.renvirix;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class TopUpRequestObject extends ApiBaseRequestObject {

    /**
     * The wire key is "mobileNo", not the field name.
     */
    @SerializedName("mobileNo")
    private String mobileNumber;

    /**
     * The wire key is "amountToCharge" while the accessors use "Recharge"; the field starts at 0
     * until set.
     */
    @SerializedName("amountToCharge")
    private int amountToRecharge = 0;

    /**
     * The operator is carried twice: "operator" holds this value and "operatorName" holds
     * mobileOperatorName, set independently.
     */
    @SerializedName("operator")
    private String mobileOperator;

    /**
     * A primitive int, so an unset coupon is sent as 0, not omitted as null.
     */
    @SerializedName("coupon_id")
    private int couponId;

    @SerializedName("operatorName")
    private String mobileOperatorName;

    @SerializedName("circle")
    private String operatorCircle;

    /**
     * The accessors drop the prefix: isEasyRecharge() and setEasyRecharge().
     */
    @SerializedName("isEasyRecharge")
    private boolean isEasyRecharge;

    @SerializedName("rechargeType")
    private String rechargeType;

    @SerializedName("contactEmail")
    private String contactEmail;

    @SerializedName("contactPhone")
    private String contactPhone;

    @SerializedName("identifier")
    private String identifier;

    /**
     * Starts null and has only a setter, so this class never reads it back; it leaves through
     * serialization under "product_flow".
     */
    @SerializedName("product_flow")
    private String product_flow = null;



    public String getMobileOperatorName() {
        return mobileOperatorName;
    }

    public void setMobileOperatorName(String mobileOperatorName) {
        this.mobileOperatorName = mobileOperatorName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getAmountToRecharge() {
        return amountToRecharge;
    }

    public void setAmountToRecharge(int amountToRecharge) {
        this.amountToRecharge = amountToRecharge;
    }

    public String getMobileOperator() {
        return mobileOperator;
    }

    public void setMobileOperator(String mobileOperator) {
        this.mobileOperator = mobileOperator;
    }

    public String getOperatorCircle() {
        return operatorCircle;
    }

    public void setOperatorCircle(String operatorCircle) {
        this.operatorCircle = operatorCircle;
    }

    public boolean isEasyRecharge() {
        return isEasyRecharge;
    }

    public void setEasyRecharge(boolean isEasyRecharge) {
        this.isEasyRecharge = isEasyRecharge;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }


    public int getCouponId() {
        return couponId;
    }


    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getContactEmail() {
        return contactEmail;
    }


    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setProduct_flow(String product_flow) {
        this.product_flow = product_flow;
    }

}
