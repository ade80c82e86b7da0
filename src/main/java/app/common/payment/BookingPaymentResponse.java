/*
 * Payment response whose payment link comes from the action1 key, filled either by Gson or by
 * setMap. The full attribute map is kept in one field, returned by both getMap and
 * getAttributesMap.
 */
package app.common.payment;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BookingPaymentResponse extends ApiBaseResponseObject {

    @SerializedName("action1")
    private String paymentLink;
    private HashMap<String, String> map = new HashMap<>();

    public String getPaymentLink() {
        return paymentLink;
    }

    public void setPaymentLink(String paymentLink) {
        this.paymentLink = paymentLink;
    }

    public HashMap<String, String> getAttributesMap() {
        return map;
    }

    @Override
    public HashMap getMap() {
        return map;
    }

    @Override
    public <T, V> void setMap(HashMap<T, V> map) {
        // Only a non-null action1 replaces the link. A map without that key keeps the old link,
        // but the map itself is still swapped in below.
        if(map.get("action1")!=null ){
            paymentLink = (String) map.get("action1");
        }
        this.map = (HashMap<String, String>) map;
    }
}
