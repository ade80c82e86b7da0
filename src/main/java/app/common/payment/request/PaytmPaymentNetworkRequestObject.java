package app.common.payment.request;

import com.google.gson.annotations.SerializedName;

/**
 * PAYMENT request for a wallet.
 */
public class PaytmPaymentNetworkRequestObject extends PaymentNetworkRequestObject {

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("payment_sub_type")
    private String paymentSubType;

    /**
     * @param paymentMode      the wallet sub-medium's type
     * @param paymentSubTypeId the wallet sub-medium's id
     */
    public PaytmPaymentNetworkRequestObject(String paymentMode, int paymentSubTypeId, PaymentNetworkRequestObject common) {
        super(common);
        this.paymentMode = paymentMode;
        this.paymentSubType = String.valueOf(paymentSubTypeId);
    }
}
