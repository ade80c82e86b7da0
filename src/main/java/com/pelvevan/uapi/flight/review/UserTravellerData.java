/*
 * Traveller settings attached to a review response: an authorization flag, a map of traveller
 * field flags keyed by TravellerFieldType names, a department list and a missed saving amount. The
 * four enable checks read that map and invert the stored flag.
 */
package com.pelvevan.uapi.flight.review;

import com.pelvevan.uapi.common.TravellerFieldType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UserTravellerData implements Serializable {
    private boolean isAuthorizationEnabled;
    /**
     * Keys are TravellerFieldType constant names. FlightReviewResponse also reads the REDEEM_POINT
     * entry directly.
     */
    private HashMap<String, Boolean> travellerField;
    private ArrayList<String> deparments;
    private double missedSavingAmount;

    public boolean isAuthorizationEnabled() {
        return isAuthorizationEnabled;
    }

    public void setIsAuthorizationEnabled(boolean isAuthorizationEnabled) {
        this.isAuthorizationEnabled = isAuthorizationEnabled;
    }

    public ArrayList<String> getDeparments() {
        return deparments;
    }

    public void setDeparments(ArrayList<String> deparments) {
        this.deparments = deparments;
    }

    public double getMissedSavingAmount() {
        return missedSavingAmount;
    }

    public void setMissedSavingAmount(double missedSavingAmount) {
        this.missedSavingAmount = missedSavingAmount;
    }

    public HashMap<String, Boolean> getTravellerField() {
        return travellerField;
    }

    public void setTravellerField(HashMap<String, Boolean> travellerField) {
        this.travellerField = travellerField;
    }

    /**
     * Returns null when no field map was set, so the caller can tell unknown from disabled.
     * Otherwise it returns the inverse of the stored flag, so a stored true gives false.
     */
    public Boolean bookingReasonEnable(){
        if(travellerField == null){
            return null;
        }
        return !travellerField.get(TravellerFieldType.BOOKING_REASON.name());
    }

    /**
     * Follows the same pattern as bookingReasonEnable, for the DEPARTMENT entry.
     */
    public Boolean departmentEnable(){
        if(travellerField == null){
            return null;
        }
        return !travellerField.get(TravellerFieldType.DEPARTMENT.name());
    }

    public Boolean employeeIdEnable(){
        if(travellerField == null){
            return null;
        }
        return !travellerField.get(TravellerFieldType.EMPLOYEE_ID.name());
    }

    public Boolean missedSavingReasonEnable(){
        if(travellerField == null){
            return null;
        }
        return !travellerField.get(TravellerFieldType.MISSED_SAVING_REASON.name());
    }
}
