/*
 * Stores an order's payment data: fare values and payment details, each in a string-keyed map,
 * plus handler info and a document-required flag. OrderDetail reads the fare map by a fare type's
 * enum name or by a raw string key. Both maps are created lazily on the first add, so their
 * getters return null until an add call or deserialization fills them.
 */
package com.pelvevan.uapi.order;

import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.payment.PostPayHandlerInfo;
import com.pelvevan.uapi.payment.configurations.AbstractPaymentDetail;

import java.util.HashMap;
import java.util.Map;

public class PaymentDetail {
    private Map<String, FareValue> fareDetails;
    private Map<String, AbstractPaymentDetail> paymentDetails;
    private PostPayHandlerInfo paymentHandlerInfo;
    private boolean isDocumentRequired;
    /**
     * Putting a value under an existing key replaces the earlier one.
     */
    public void addFareDetail(String key, FareValue value){
        if(fareDetails==null){
            fareDetails=new HashMap<>();
        }
        fareDetails.put(key,value);
    }

    public void addPaymentDetail(String key, AbstractPaymentDetail paymentDetail){
        if(paymentDetails==null){
            paymentDetails=new HashMap<>();
        }
        paymentDetails.put(key, paymentDetail);
    }

    public Map<String, AbstractPaymentDetail> getPaymentDetails() {
        return paymentDetails;
    }

    public PostPayHandlerInfo getPaymentHandlerInfo() {
        return paymentHandlerInfo;
    }

    public Map<String, FareValue> getFareDetails(){
        return fareDetails;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean getIsDocumentRequired() {
        return isDocumentRequired;
    }

}
