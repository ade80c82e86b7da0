/*
 * A review request that also carries an itinerary key, a review key and a list of promo code
 * details as plain fields with getters and setters. The flight keys, currency and flags come from
 * the inherited review request.
 */
package com.pelvevan.uapi.flight.promotionalfare;

import com.pelvevan.uapi.flight.review.FlightReviewRequest;

import java.util.ArrayList;

public class FlightPromotionalFareRequest extends FlightReviewRequest {
    private String itineraryKey;
    private String reviewKey;
    private ArrayList<PromoCodeDetail> promoCodeDetail;


    public String getItineraryKey() {
        return itineraryKey;
    }

    public void setItineraryKey(String itineraryKey) {
        this.itineraryKey = itineraryKey;
    }

    public String getReviewKey() {
        return reviewKey;
    }

    public void setReviewKey(String reviewKey) {
        this.reviewKey = reviewKey;
    }

    public ArrayList<PromoCodeDetail> getPromoCodeDetail() {
        return promoCodeDetail;
    }

    public void setPromoCodeDetail(ArrayList<PromoCodeDetail> promoCodeDetail) {
        this.promoCodeDetail = promoCodeDetail;
    }
}
