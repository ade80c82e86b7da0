/*
 * Mutable details of one insurance plan, with Gson mapping each field to a single-letter JSON key
 * from "A" to "I".
 */
package com.pelvevan.uapi.insurance;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.flight.review.PassportConditions;

import java.util.HashMap;

// Represents an Insurance Scheme with a corresponding company type
public class InsurancePlan {
    @SerializedName("A")
    private InsuranceCompanyTypes company;
    @SerializedName("B")
    private String name;
    @SerializedName("C")
    private String code;
    /**
     * A map from string keys to string values, stored by reference and returned the same way by
     * getUrl.
     */
    @SerializedName("D")
    private HashMap<String, String> url;
    /**
     * Price for each passenger; totalInsuranceAmt is stored separately and is not computed from it
     * in this class.
     */
    @SerializedName("E")
    private Double amountPerPax;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @SerializedName("F")
    private Boolean isDateOfReturnReq;
    @SerializedName("G")
    private Double commission;
    @SerializedName("H")
    private Double totalInsuranceAmt;
    @SerializedName("I")
    private PassportConditions passportConditions;

    public InsuranceCompanyTypes getCompany() {
        return company;
    }

    public void setCompany(InsuranceCompanyTypes company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public HashMap<String, String> getUrl() {
        return url;
    }

    public void setUrl(HashMap<String, String> url) {
        this.url = url;
    }

    public Double getAmountPerPax() {
        return amountPerPax;
    }

    public void setAmountPerPax(Double amountPerPax) {
        this.amountPerPax = amountPerPax;
    }

    /**
     * The getter and setter drop the "is" prefix from the field name, but Gson reads the field
     * itself, so the JSON key is still "F".
     */
    public Boolean getDateOfReturnReq() {
        return isDateOfReturnReq;
    }

    /**
     * Assigns the field without "this.", which works because the parameter has a different name.
     */
    public void setDateOfReturnReq(Boolean dateOfReturnReq) {
        isDateOfReturnReq = dateOfReturnReq;
    }

    public Double getCommission() {
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public Double getTotalInsuranceAmt() {
        return totalInsuranceAmt;
    }

    public void setTotalInsuranceAmt(Double totalInsuranceAmt) {
        this.totalInsuranceAmt = totalInsuranceAmt;
    }

    public PassportConditions getPassportConditions() {
        return passportConditions;
    }

    public void setPassportConditions(PassportConditions passportConditions) {
        this.passportConditions = passportConditions;
    }
}
