/*
 * Gson fills each field from the key in its annotation; the getters and setters only read and
 * replace them. Missing keys leave the strings null and rechargeAmount 0.0.
 */
package app.renvirix;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * A top-up order: its reference, number, operator, amount, date and status (a TICKET_STATUS name,
 * possibly with spaces, e.g. "To Deliver"). The message is the reply's messageNewApi.
 */
public class TopupOrderDetailsResponseObject extends ApiBaseResponseObject {

    @SerializedName("referenceId")
    private String referenceId;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("operator")
    private String operator;

    /**
     * A double, so an amount such as 199.5 keeps its fraction, and a missing key reads as 0.0, the
     * same as a zero amount.
     */
    @SerializedName("rechargeAmount")
    private double rechargeAmount;

    /**
     * Kept as the string the server sent; nothing here parses it into a date.
     */
    @SerializedName("generationDate")
    private String generationDate;

    /**
     * Kept as sent: a Java enum constant name can't hold a space, so a value such as "To Deliver"
     * must have its spaces handled before it is looked up by name.
     */
    @SerializedName("status")
    private String status;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getGenerationDate() {
        return generationDate;
    }

    public void setGenerationDate(String generationDate) {
        this.generationDate = generationDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
