/*
 * Holds a user's account details, mostly as plain properties, plus two key-value lists that the
 * derived getters search. Lookups in otherDetails supply the user code, the distributor credit and
 * the desk-user flag. Lookups in userSettings supply the points-redemption and show-incentive
 * switches. Each lookup scans its list in order, matches the key ignoring case and stops at the
 * first match. It falls back to a fixed default when the list is null, empty or lacks the key.
 */
package com.pelvevan.uapi.profile;

import com.pelvevan.uapi.common.StringKeyValuePair;

import java.util.List;

public class UserDetails {

    private String userId;
    private String name;
    private String logo;
    /**
     * Kept nullable, but its getter reports 0.0 for null, so callers never receive null from it.
     */
    private Double depositBalance;
    private Double pointsAvailable;
    private Double cashUtilized;
    private Double cashLimit;
    private Boolean isCreditLocked;
    /**
     * Set only through its setter. It is separate from isDeskUser(), which ignores this field and
     * checks otherDetails for a DESK_ID key instead.
     */
    private Boolean isDeskUser;
    private String deskUsername;
    private UserBookingCount userBookingCount;
    private String photoUrl;
    private Double longitude;
    private Double latitude;
    private String partnerId;
    private String city;
    private String state;
    private String country;
    private String userFlow;
    /**
     * Key-value pairs searched by getUserCode, getDistributorCredit and isDeskUser.
     */
    private List<StringKeyValuePair> otherDetails;
    /**
     * Key-value pairs searched by isPointApplicable and isShowIncentiveEnabled, whose values are
     * parsed as booleans.
     */
    private List<StringKeyValuePair> userSettings;

    public String getUserFlow() {
        return userFlow;
    }

    public void setUserFlow(String userFlow) {
        this.userFlow = userFlow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Double getDepositBalance() {
        return depositBalance == null ? 0.0 : depositBalance;
    }

    public void setDepositBalance(Double depositBalance) {
        this.depositBalance = depositBalance;
    }

    public Double getPointsAvailable() {
        return pointsAvailable;
    }

    public void setPointsAvailable(Double pointsAvailable) {
        this.pointsAvailable = pointsAvailable;
    }

    public Double getCashUtilized() {
        return cashUtilized;
    }

    public void setCashUtilized(Double cashUtilized) {
        this.cashUtilized = cashUtilized;
    }

    public Double getCashLimit() {
        return cashLimit;
    }

    public void setCashLimit(Double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public Boolean getIsCreditLocked() {
        return isCreditLocked;
    }

    public void setIsCreditLocked(Boolean isCreditLocked) {
        this.isCreditLocked = isCreditLocked;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getIsDeskUser() {
        return isDeskUser;
    }

    public void setIsDeskUser(Boolean isDeskUser) {
        this.isDeskUser = isDeskUser;
    }

    public String getDeskUsername() {
        return deskUsername;
    }

    public void setDeskUsername(String deskUsername) {
        this.deskUsername = deskUsername;
    }

    public UserBookingCount getUserBookingCount() {
        return userBookingCount;
    }

    public void setUserBookingCount(UserBookingCount userBookingCount) {
        this.userBookingCount = userBookingCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<StringKeyValuePair> getOtherDetails() {
        return otherDetails;
    }

    /**
     * Returns the value of the first USER_CODE pair, matched ignoring case (so "user_code" also
     * matches). Returns an empty string when no such pair is found.
     */
    public String getUserCode() {
        if (otherDetails != null && !otherDetails.isEmpty()){
            for (StringKeyValuePair pair : otherDetails){
                if (pair.getKey().equalsIgnoreCase("USER_CODE")){
                    return pair.getValue();
                }
            }
        }
        return "";
    }

    public void setOtherDetails(List<StringKeyValuePair> otherDetails) {
        this.otherDetails = otherDetails;
    }

    /**
     * Uses the same scan as getUserCode, here for DISTRIBUTOR_CREDIT. The value is returned as
     * stored, without parsing, and an empty string is returned when the key is absent.
     */
    public String getDistributorCredit() {
        if (otherDetails != null && !otherDetails.isEmpty()) {
            for (StringKeyValuePair pair : otherDetails) {
                if (pair.getKey().equalsIgnoreCase("DISTRIBUTOR_CREDIT")) {
                    return pair.getValue();
                }
            }
        }

        return "";
    }

    /**
     * Only the presence of a DESK_ID key counts and its value is never read, so even an empty
     * value makes the user a desk user.
     */
    public boolean isDeskUser(){
        if (otherDetails != null && !otherDetails.isEmpty()) {
            for (StringKeyValuePair pair : otherDetails) {
                if (pair.getKey().equalsIgnoreCase("DESK_ID")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A pointsRedemption value that is found is parsed with Boolean.valueOf, which yields true
     * only for "true" in any case, so "yes" or "1" yield false. Without the key the result is the
     * negation of the argument: false in gives true out.
     */
    public boolean isPointApplicable(boolean isPointApplicable){
        if (userSettings != null && !userSettings.isEmpty()) {
            for (StringKeyValuePair pair : userSettings) {
                if (pair.getKey().equalsIgnoreCase("pointsRedemption")) {
                    return Boolean.valueOf(pair.getValue());
                }
            }
        }

        return !isPointApplicable;
    }
     /**
      * Defaults to true when the setting is absent, so incentives show unless an
      * IS_SHOW_INCENTIVE_ENABLED_FOR_DESK value parses to false, such as "FALSE" or "no".
      */
     public boolean isShowIncentiveEnabled() {
        if (userSettings != null && !userSettings.isEmpty()) {
            for (StringKeyValuePair pair : userSettings) {
                if (pair.getKey().equalsIgnoreCase("IS_SHOW_INCENTIVE_ENABLED_FOR_DESK")) {
                    return Boolean.valueOf(pair.getValue());
                }
            }
        }

        return true;
    }
}
