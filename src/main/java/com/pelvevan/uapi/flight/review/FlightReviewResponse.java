/*
 * Result of a flight review: itinerary and review keys, flight details, fares, review statuses,
 * extra services, SSR data, traveller conditions and related settings, mostly read by Gson from
 * single-letter JSON keys. Several getters turn missing parts into defaults. Status and insurance
 * lookups give null, the condition checks give false, the reprice time gives 5 and point
 * redemption gives true. Map lookups use enum constant names as keys, so the JSON keys must match
 * those names exactly.
 */
package com.pelvevan.uapi.flight.review;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.ExtraServiceType;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.common.TravellerFieldType;
import com.pelvevan.uapi.flight.common.CarrierDesc;
import com.pelvevan.uapi.flight.common.FareDetails;
import com.pelvevan.uapi.flight.common.FareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.common.MessageInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.flight.ssr.v2.PreBookSSRDataV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FlightReviewResponse extends BaseResponse {

    @SerializedName("A")
    public String itineraryKey;
    @SerializedName("B")
    private String reviewKey;
    @SerializedName("C")
    private ArrayList<FlightData> flightDetails;
    @SerializedName("D")
    public FareDetails fares;
    @SerializedName("E")
    public int orderId;
    @SerializedName("F")
    public List<String> notes;
    /**
     * Keyed by ReviewStatus constant names and read through getReviewStatusData.
     */
    @SerializedName("G")
    public HashMap<String, AppReviewStatusData> reviewStatuses;
    /**
     * Keyed by ExtraServiceType constant names; getInsuranceData reads the insurance entry.
     */
    @SerializedName("H")
    public HashMap<String, AppExtraServiceData> extraServices;
    @SerializedName("I")
    public ArrayList<String> termsConditions;
    @SerializedName("J")
    public HashSet<CarrierDesc> frequentFlierCarriers;
    @SerializedName("K")
    public HashSet<String> tourCodeCarriers;
    @SerializedName("L")
    public FlightSearchRequest searchQuery;
    @SerializedName("M")
    public PreBookSSRDataV2 ssrData;
    @SerializedName("N")
    public ArrayList<MessageInfo> messageInfo;
    @SerializedName("O")
    public HashMap<PaxType, ArrayList<String>> titles;
    @SerializedName("P")
    int maxRedeemablePoints;
    @SerializedName("R")
    private UserTravellerData userTravellerData;
    @SerializedName("Z")
    public FlightReviewConditions flightReviewConditions;
    @SerializedName("autoApplyVoucherCode")
    public String autoApplyVoucherCode;
    private boolean isNearByAirport;
    private Boolean isDiscountedReturnFare;
    private Long repriceTime;
    private HashMap<String, List<String>> promoCodeApplicableSegment;
    @SerializedName("Q")
    private boolean isBlockAllowed;


    /**
     * Returns the traveller data under a different name from the field; it is null when the JSON
     * has no entry for it.
     */
    public UserTravellerData getTravellerItineraryConditions() {
        return userTravellerData;
    }

    /**
     * Treats an empty map the same as a missing one, so callers only need a null check. For
     * example, a map with no entries returns null.
     */
    public HashMap<String, List<String>> getPromoCodeMap(){
        if(promoCodeApplicableSegment==null || promoCodeApplicableSegment.isEmpty()){
            return null;
        }
        return promoCodeApplicableSegment;
    }

    public String getItineraryKey() {
        return itineraryKey;
    }

    public String getReviewKey() {
        return reviewKey;
    }

    public List<FlightData> getFlightDetails() {
        return flightDetails;
    }

    public FareDetails getFares() {
        return fares;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<String> getNotes() {
        return notes;
    }

    public HashMap<String, AppReviewStatusData> getReviewStatuses() {
        return reviewStatuses;
    }

    public HashMap<String, AppExtraServiceData> getExtraServices() {
        return extraServices;
    }

    public ArrayList<String> getTermsConditions() {
        return termsConditions;
    }

    public HashSet<CarrierDesc> getFrequentFlierCarriers() { return frequentFlierCarriers; }

    public HashSet<String> getTourCodeCarriers() { return tourCodeCarriers; }

    public FlightSearchRequest getSearchQuery() {
        return searchQuery;
    }

    public PreBookSSRDataV2 getSsrData() {
        return ssrData;
    }

    public ArrayList<MessageInfo> getMessageInfo() {
        return messageInfo;
    }

    public HashMap<PaxType, ArrayList<String>> getTitles() {
        return titles;
    }

    public int getMaxRedeemablePoints() {
        return maxRedeemablePoints;
    }

    public AppExtraServiceData getInsuranceData() {
        return extraServices == null? null : extraServices.get(ExtraServiceType.INSURANCE.name());
    }

    /**
     * Looks up the entry by the status constant name. Returns null when no statuses were sent or
     * that status is absent.
     */
    public AppReviewStatusData getReviewStatusData(ReviewStatus status) {
        return reviewStatuses == null? null : reviewStatuses.get(status.name());
    }
    public String getAutoApplyVoucherCode() {
        return autoApplyVoucherCode;
    }

    public void setAutoApplyVoucherCode(String autoApplyVoucherCode) {
        this.autoApplyVoucherCode = autoApplyVoucherCode;
    }

    /**
     * Goes through getFareOfType, so it is 0.0 when there is no TOTAL entry.
     */
    public double getTotalFare(){
        return getFareOfType(FareType.TOTAL);
    }

    /**
     * Looks up the fare by the enum constant name in the total fare detail map and returns 0.0
     * when that type has no entry. The fares field must already be set.
     */
    public double getFareOfType(FareType type){
        FareValue fare = fares.getTotalFareDetail().get(type.name());
        return fare == null? 0.0 : fare.getAmount().doubleValue();
    }

    public FlightReviewConditions getFlightReviewConditions() {
        return flightReviewConditions;
    }

    /**
     * Each condition check returns false when no review conditions arrived; otherwise it passes
     * through the nested check.
     */
    public boolean getDOBRequired(){
        return (this.flightReviewConditions!=null && this.flightReviewConditions.getDOBRequired());
    }

    public boolean getPassportApplicable(){
        return (this.flightReviewConditions!=null && this.flightReviewConditions.isPassportApplicable());
    }

    public boolean getPassportMandatory(){
        return (this.flightReviewConditions!=null && this.flightReviewConditions.isPassportMandatory());
    }

    public boolean isPassportIssueDateReq(){
        return (this.flightReviewConditions!=null && this.flightReviewConditions.isPassportIssueDateRequire());
    }

    /**
     * Zero and null both count as unset and fall back to 5. For example, a stored 0 returns 5,
     * while a stored 12 returns 12.
     */
    public Long getRepriceTime() {
        return repriceTime!=null && repriceTime!=0L?repriceTime:5L;
    }

    public boolean isBlockAllowed() {
        return isBlockAllowed;
    }

    /**
     * Defaults to true unless the traveller field map holds a REDEEM_POINT entry; in that case the
     * stored Boolean decides. For example, an entry of false turns redemption off.
     */
    public boolean isPointRedeemApplicable(){
        if(userTravellerData!=null && userTravellerData.getTravellerField()!=null && userTravellerData.getTravellerField().get(TravellerFieldType.REDEEM_POINT.toString())!=null){
            return (Boolean) userTravellerData.getTravellerField().get(TravellerFieldType.REDEEM_POINT.toString());
        }
        return true;
    }

}
