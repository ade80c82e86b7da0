/*
 * Passport rules for a review, read by Gson from single-letter JSON keys.
 */
package com.pelvevan.uapi.flight.review;

import com.google.gson.annotations.SerializedName;

public class PassportConditions{

    @SerializedName("A")
    private Boolean isIssuanceDateReq;
    @SerializedName("B")
    private Boolean isProofRequired;
    @SerializedName("C")
    private Boolean isMandatory;
    @SerializedName("D")
    private Boolean isApplicable;
    @SerializedName("E")
    private Boolean isNationality;

    public Boolean getNationality() {
        return isNationality;
    }

    public void setNationality(Boolean isNationality) {
        this.isNationality = isNationality;
    }

    /**
     * These three getters unbox after a null check, so a flag missing from the JSON reads as
     * false. The nationality getter returns the raw Boolean instead, which may be null.
     */
    public boolean getPassportApplicable() {
        return isApplicable==null?false:isApplicable;
    }

    public boolean getPassportMandatory() {
        return isMandatory==null?false:isMandatory;
    }

    public boolean getPassportIssueDateRequire() {
        return isIssuanceDateReq==null?false:isIssuanceDateReq;
    }

}
