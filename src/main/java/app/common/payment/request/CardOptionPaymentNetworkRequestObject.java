package app.common.payment.request;

import com.google.gson.annotations.SerializedName;

/**
 * PAYMENT request for a card: either a card typed into the form, or a card saved in the user's
 * account, which is named by its key and paid with the CVV only.
 */
public class CardOptionPaymentNetworkRequestObject extends PaymentNetworkRequestObject {

    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("payment_sub_type")
    private String paymentSubType;

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("card_bin")
    private String cardBin;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("expiry_month")
    private int expiryMonth;

    @SerializedName("expiry_year")
    private int expiryYear;

    @SerializedName("card_holder_name")
    private String cardHolderName;

    @SerializedName("cvv")
    private String cvv;

    @SerializedName("save_card")
    private boolean saveCard;

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("saved_card_key")
    private String savedCardKey;

    /**
     * Name under which the saved card's CVV is passed on to the gateway.
     */
    @SerializedName("saved_card_cvv_key")
    private String savedCardCvvKey;

    /**
     * A card typed into the form.
     *
     * @param paymentSubTypeId the sub-medium id of the card's type
     * @param paymentMode      the sub-medium type (credit or debit card medium)
     * @param cardBin          the first digits of the card number
     */
    public CardOptionPaymentNetworkRequestObject(String paymentType, int paymentSubTypeId, String paymentMode, String cardBin,
                                                 String cardNumber, int expiryMonth, int expiryYear, String cardHolderName,
                                                 String cvv, boolean saveCard, String cardType, PaymentNetworkRequestObject common) {
        super(common);
        this.paymentType = paymentType;
        this.paymentSubType = String.valueOf(paymentSubTypeId);
        this.paymentMode = paymentMode;
        this.cardBin = cardBin;
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardHolderName = cardHolderName;
        this.cvv = cvv;
        this.saveCard = saveCard;
        this.cardType = cardType;
    }

    /**
     * A card saved in the user's account.
     */
    public CardOptionPaymentNetworkRequestObject(String paymentType, String paymentSubType, String paymentMode, String savedCardKey,
                                                 String savedCardCvvKey, String cvv, PaymentNetworkRequestObject common) {
        super(common);
        this.paymentType = paymentType;
        this.paymentSubType = paymentSubType;
        this.paymentMode = paymentMode;
        this.savedCardKey = savedCardKey;
        this.savedCardCvvKey = savedCardCvvKey;
        this.cvv = cvv;
    }
}
