package app.common.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * STORE_BANK_URL request: the bank page reached for an order and when.
 */
public class StoreBankURLNetworkRequestObject implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("fmn_id")
    private String fmnId;

    /**
     * Milliseconds since the epoch.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public StoreBankURLNetworkRequestObject(String url, String fmnId, long timestamp) {
        this.url = url;
        this.fmnId = fmnId;
        this.timestamp = timestamp;
    }
}
