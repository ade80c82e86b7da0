/*
 * Payment medium kinds with the short codes used in configuration data, plus a reverse lookup from
 * a code to its constant.
 */
package com.pelvevan.uapi.payment;

import java.util.HashMap;
import java.util.Map;

public enum PaymentMediumType {
    CC("CC"),NET_BANKING("NB"),EMI("EMI"),AMEX("AMEX"),DC("DC"),PAY_AT_AGENT("PAA"), VENDOR("VENDOR"), WALLET("WALLET"),
    ATM("ATM"), IB("IB"), DEPOSIT("DEPOSIT"), BANK_COUNTER("BA"), ITZ_CASH("ITZ");

    /**
     * Filled once in the static block, which runs after all constants exist, so every serialized
     * code maps to its constant.
     */
    private static Map<String, PaymentMediumType> mediumMap = new HashMap<String, PaymentMediumType>();

    static {
        for (PaymentMediumType paymentMediumTypeCode : PaymentMediumType.values()) {
            mediumMap.put(paymentMediumTypeCode.getSerializedName(), paymentMediumTypeCode);
        }
    }

    private final String serializedName;
    public String getSerializedName() {
        return serializedName;
    }
    PaymentMediumType(String name){
        this.serializedName =name;
    }

    /**
     * Exact, case-sensitive lookup, unlike the ignore-case matching elsewhere: "NB" gives
     * NET_BANKING, but "nb" gives null.
     */
    public static PaymentMediumType getMedium(String name) {
        return mediumMap.get(name);
    }

}
