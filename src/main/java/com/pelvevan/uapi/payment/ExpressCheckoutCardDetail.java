package com.pelvevan.uapi.payment;

/**
 * A card the user saved for express checkout. number is the masked card number; month and year are
 * the expiry as text; key identifies the saved card towards the payment server.
 */
public class ExpressCheckoutCardDetail {
    String key;
    String number;
    String holderName;
    String month;
    String year;
    CardType cardType;
    PaymentMediumType mediumType;
    Integer mediumSubType;

    public String getKey() {
        return key;
    }

    public String getNumber() {
        return number;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public CardType getCardType() {
        return cardType;
    }

    public PaymentMediumType getMediumType() {
        return mediumType;
    }

    public Integer getMediumSubType() {
        return mediumSubType;
    }
}
