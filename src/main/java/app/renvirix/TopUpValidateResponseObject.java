/*
 * Result of a top-up validation call, decoded by Gson from the keys "reference_id", "amount",
 * "rechargeType", "code", "msg" and "supplierResponse". Callers read the numeric code, the message
 * text and the supplier's raw response through the getters.
 */
package app.renvirix;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class TopUpValidateResponseObject extends ApiBaseResponseObject {

    @SerializedName("reference_id")
    private String referenceId;

    /**
     * The amount is a string, not a number, and holds "100" until it is set otherwise.
     */
    @SerializedName("amount")
    private String amount="100";

    @SerializedName("rechargeType")
    private String rechargeType;

    /**
     * A primitive int, so a missing "code" reads as 0.
     */
    @SerializedName("code")
    private int code;

    /**
     * The JSON key "msg" maps to message.
     */
    @SerializedName("msg")
    private String message;

    /**
     * Kept as one opaque string; nothing here parses it.
     */
    @SerializedName("supplierResponse")
    private String supplierResponse;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getSupplierResponse() {
        return supplierResponse;
    }

    public void setSupplierResponse(String supplierResponse) {
        this.supplierResponse = supplierResponse;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
