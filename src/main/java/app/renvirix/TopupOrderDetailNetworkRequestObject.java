/*
 * Wraps one already-serialized JSON string as the "data" field; the constructor is the only way to
 * set it, and there is no getter.
 */
package app.renvirix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ORDER_DETAIL_TOPUP request: a TopupOrderDetailsRequestObject as JSON.
 */
public class TopupOrderDetailNetworkRequestObject implements Serializable {

    @SerializedName("data")
    private String data;

    public TopupOrderDetailNetworkRequestObject(String data) {
        this.data = data;
    }
}
