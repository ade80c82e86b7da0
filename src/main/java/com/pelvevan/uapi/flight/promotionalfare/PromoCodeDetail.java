package com.pelvevan.uapi.flight.promotionalfare;

/**
 * One promo code entry of a promotional fare request. The app reads no member of it.
 */
public class PromoCodeDetail {

    public PromoCodeDetail() {
    }
}
