package app.common.payment.request;

import com.google.gson.annotations.SerializedName;

/**
 * PAYMENT request for net banking with the chosen bank.
 */
public class NetBankingPaymentNetworkRequestObject extends PaymentNetworkRequestObject {

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("payment_sub_type")
    private String paymentSubType;

    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("bank_code")
    private String bankCode;

    /**
     * @param paymentMode      the bank sub-medium's type
     * @param paymentSubTypeId the bank sub-medium's id
     * @param paymentType      "NetBanking"
     * @param bankCode         the bank sub-medium's code
     */
    public NetBankingPaymentNetworkRequestObject(String paymentMode, int paymentSubTypeId, String paymentType, String bankCode,
                                                 PaymentNetworkRequestObject common) {
        super(common);
        this.paymentMode = paymentMode;
        this.paymentSubType = String.valueOf(paymentSubTypeId);
        this.paymentType = paymentType;
        this.bankCode = bankCode;
    }
}
