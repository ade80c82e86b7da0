/*
 * Holds the parameters of the HDFC wallet settlement call. Gson writes each field under its
 * SerializedName key. The fields can only be set through the constructor, since the class has no
 * setters.
 */
package app.common.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * HDFC_WALLET_SETTELMENT request: the wallet gateway's result for a booking.
 */
public class HDFCSettelmentNetworkRequestObject implements Serializable {

    @SerializedName("action")
    private String action;

    @SerializedName("payment_type")
    private String paymentType;

    /**
     * A primitive int, so it is always written out, even when it is 0.
     */
    @SerializedName("result_code")
    private int resultCode;

    @SerializedName("reference_id")
    private String referenceId;

    /**
     * The gateway's data (an HdfcSelletmentRequest) as JSON.
     */
    @SerializedName("gateway_data")
    private String gatewayData;

    /**
     * Sent as text, unlike resultCode.
     */
    @SerializedName("amount")
    private String amount;

    public HDFCSettelmentNetworkRequestObject(String action, String paymentType, int resultCode, String referenceId,
                                              String gatewayData, String amount) {
        this.action = action;
        this.paymentType = paymentType;
        this.resultCode = resultCode;
        this.referenceId = referenceId;
        this.gatewayData = gatewayData;
        this.amount = amount;
    }
}
