/*
 * Wraps one JSON string as the single "data" field, serialized by Gson under that name or handed
 * over as a map by getRequestMap.
 */
package app.zenvivel.categories.billpayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * BILL_PAYMENT_BOOKING request: the BillPaymentAppRequest as JSON.
 */
@SuppressWarnings("serial")
public class BillPaymentBookingNRO implements Serializable {

    @SerializedName("data")
    private String data;

    public BillPaymentBookingNRO(String data) {
        this.data = data;
    }

    /**
     * Builds a new one-entry map on every call, keyed "data".
     */
    public Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        return map;
    }
}
