package app.common.payment;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payment details typed into the payment screen.
 */
public class PaymentDetailsInformation implements Serializable {

    /**
     * The card form: number, holder, expiry, CVV and whether to save the card. It is kept as JSON
     * (getJSON) while the screen is left and read back with Gson.
     */
    public static class CreditCardInformation implements Serializable {

        @SerializedName("cardNumber")
        private String cardNumber;

        @SerializedName("cardHolderName")
        private String cardHolderName;

        /**
         * 1 to 12; 0 until a month is picked.
         */
        @SerializedName("cardExpiryMonth")
        private int cardExpiryMonth;

        @SerializedName("cardExpiryYear")
        private int cardExpiryYear;

        @SerializedName("cvvNumber")
        private String cvvNumber;

        @SerializedName("saveccInfoCheck")
        private boolean saveccInfoCheck;

        /**
         * The form has no control for it, so it stays as read from stored JSON (null for a new
         * form).
         */
        @SerializedName("cardType")
        private String cardType;

        public CreditCardInformation() {
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public int getCardExpiryMonth() {
            return cardExpiryMonth;
        }

        public void setCardExpiryMonth(int cardExpiryMonth) {
            this.cardExpiryMonth = cardExpiryMonth;
        }

        public int getCardExpiryYear() {
            return cardExpiryYear;
        }

        public void setCardExpiryYear(int cardExpiryYear) {
            this.cardExpiryYear = cardExpiryYear;
        }

        public String getCvvNumber() {
            return cvvNumber;
        }

        public void setCvvNumber(String cvvNumber) {
            this.cvvNumber = cvvNumber;
        }

        public boolean isSaveccInfoCheck() {
            return saveccInfoCheck;
        }

        public void setSaveccInfoCheck(boolean saveccInfoCheck) {
            this.saveccInfoCheck = saveccInfoCheck;
        }

        public String getCardType() {
            return cardType;
        }

        public String getJSON() {
            return new Gson().toJson(this);
        }
    }
}
