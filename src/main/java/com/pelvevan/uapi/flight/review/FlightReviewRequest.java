/*
 * Request for a flight review, built on the shared base request. It carries the flight keys to
 * review, the currency, and two flags that ask for extra services and SSR data.
 */
package com.pelvevan.uapi.flight.review;

import com.pelvevan.uapi.base.BaseRequest;

import java.util.List;

public class FlightReviewRequest extends BaseRequest {

    private List<String> flightKeys;

    /**
     * Primitive flags default to false when they are never set.
     */
    private boolean areExtraServicesRequired;

    private boolean isSSRRequired;

    private String currency;

    /**
     * Returns the same field as isAreExtraServicesRequired, so either accessor gives the same
     * answer.
     */
    public boolean areExtraServicesRequired() {
        return areExtraServicesRequired;
    }

    public List<String> getFlightKeys() {
        return flightKeys;
    }

    public void setFlightKeys(List<String> flightKeys) {
        this.flightKeys = flightKeys;
    }

    public boolean isAreExtraServicesRequired() {
        return areExtraServicesRequired;
    }

    public void setAreExtraServicesRequired(boolean areExtraServicesRequired) {
        this.areExtraServicesRequired = areExtraServicesRequired;
    }

    public boolean isSSRRequired() {
        return isSSRRequired;
    }

    public void setSSRRequired(boolean SSRRequired) {
        isSSRRequired = SSRRequired;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
