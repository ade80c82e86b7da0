/*
 * Conditions returned with a flight review: date of birth, passport and document requirements,
 * session time, voucher and card-saving flags, and nested passport, name, visa and blocking rules.
 * Nullable Boolean fields stay null when the JSON omits them. Their getters then return null,
 * while the DOB and passport checks turn a missing value into false.
 */
package com.pelvevan.uapi.flight.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.Conditions;

import java.util.List;

public class FlightReviewConditions extends Conditions {
    private Boolean isDOBRequired = null;
    private Integer sessionTime = null;
    private Boolean isVoucherApplicable = null;
    /**
     * Read from and written to the JSON key gstMandatory, not the field name.
     */
    @SerializedName("gstMandatory")
    private Boolean isTaxExemptionApplicable;
    private Boolean isSeniorCitizenUploadDocumentRequired;
    private Boolean canSaveCard;
    private PassportConditions passport;
    private NameConditions name;
    private VisaConditions visa;
    @Expose
    @SerializedName("documentRequirements")
    private List<DocumentRequirement> documentRequirements = null;

    private BlockingConditions block;

    public List<DocumentRequirement> getDocumentRequirements() {
        return documentRequirements;
    }

    public void setDocumentRequirements(List<DocumentRequirement> documentRequirements) {
        this.documentRequirements = documentRequirements;
    }

    /**
     * Unboxes after a null check, so an absent flag reads as false instead of failing.
     */
    public boolean getDOBRequired() {
        return isDOBRequired == null? false : isDOBRequired;
    }

    public Integer getSessionTime() {
        return this.sessionTime;
    }

    public Boolean getVoucherApplicable() {
        return this.isVoucherApplicable;
    }

    public Boolean getTaxExemptionApplicable(){
        return isTaxExemptionApplicable;
    }

    public Boolean getSeniorCitizenUploadDocumentRequired(){
        return isSeniorCitizenUploadDocumentRequired;
    }

    public Boolean getCanSaveCard(){
        return this.canSaveCard;
    }

    public PassportConditions getPassport() {
        return passport;
    }

    /**
     * Each passport check is false when no passport conditions were sent. Otherwise it defers to
     * PassportConditions, which also treats a null flag as false.
     */
    public boolean isPassportApplicable(){
        return (passport!=null && passport.getPassportApplicable());
    }

    public boolean isPassportMandatory(){
        return (passport!=null && passport.getPassportMandatory());
    }

    public boolean isPassportIssueDateRequire(){
        return (passport!=null && passport.getPassportIssueDateRequire());
    }

    public BlockingConditions getBlock() {
        return block;
    }

    public void setBlock(BlockingConditions block) {
        this.block = block;
    }
}
