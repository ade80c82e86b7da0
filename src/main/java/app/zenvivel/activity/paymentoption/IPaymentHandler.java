package app.zenvivel.activity.paymentoption;

import com.pelvevan.uapi.payment.PaymentRequest;

/**
 * One payment option of the payment page (card, net banking, wallet, EMI, deposit ...). The page
 * keeps the chosen one in mPaymentHandler: it draws the option's form, checks what the user
 * entered, builds the payment part of the booking request and starts the payment.
 */
public interface IPaymentHandler {

    /**
     * Sends the payment; the answer leads to the gateway page or the status screen.
     */
    void executePayment();

    void savePaymentInformation();

    void reloadPaymentInformation();

    /**
     * The payment part of the booking request for what the user chose.
     */
    PaymentRequest getPaymentRequest();

    /**
     * False (after telling the user) when the option is not filled in enough to pay.
     */
    boolean checkPaymentDetail();

    /**
     * Draws the option's form when it is opened.
     */
    void showInitialUI();
}
