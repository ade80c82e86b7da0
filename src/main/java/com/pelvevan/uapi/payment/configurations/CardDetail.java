package com.pelvevan.uapi.payment.configurations;

/**
 * A card payment: either a new card (number, holder, expiry, cvv) or a saved card (savedCardKey
 * and cvv only). Fields are public, as callers fill them directly.
 */
public class CardDetail extends AbstractPaymentDetail {
    public String number;
    public String holderName;
    public int expiryMonth;
    public int expiryYear;
    public String cvv;
    public boolean saveCard;
    public String savedCardKey;

    public CardDetail() {
    }

    public CardDetail(String number, String holderName, int expiryMonth, int expiryYear, String cvv, boolean saveCard, String savedCardKey) {
        this.number = number;
        this.holderName = holderName;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.saveCard = saveCard;
        this.savedCardKey = savedCardKey;
    }
}
