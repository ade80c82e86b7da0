package app.zenvivel.activity.paymentoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import app.via.library.databinding.CreditCardOptionBinding;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.categories.billpayment.BillPaymentTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** The payment page's methods, on the payment page of a bill. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {

    @Before
    public void standInServer() throws Exception {
        StandInApp.server();
    }

    /** The card option opened and a card typed in: the number given, Asha's name, a CVV, an expiry five years on. */
    static CreditCardOptionBinding typeCard(BookingPaymentOptionActivity page, String number) {
        // the page's own payment options have come
        StandInApp.waitFor(() -> !page.newBankList.isEmpty() && page.binding.llCreditOptionTitle.isShown());
        StandInApp.press(page.binding.llCreditOptionTitle);
        CreditCardOptionBinding card = page.binding.layoutCreditCartOption;
        card.etCDCardCardNo.setText(number);
        card.etCDCardNameOfCardHoler.setText("Asha Rao");
        card.etCDCardCVV.setText("123");
        StandInApp.press(card.tvCDCardExpiryYear);
        StandInApp.pick("12");
        StandInApp.pick(String.valueOf(java.time.Year.now().getValue() + 5));
        return card;
    }

    @Test
    public void aCardPaysOnTheGatewayAfterItsFeeIsAccepted() {
        BookingPaymentOptionActivity page = BillPaymentTest.payBill("BSES Rajdhani Power", "100200301", "820");
        CreditCardOptionBinding card = typeCard(page, "4111111111111112");
        // the first option tapped on the fresh page shows Pay
        assertTrue(page.binding.bPaySecurely.isShown());

        // a mistyped number is refused with the code's message
        StandInApp.press(page.binding.bPaySecurely);
        StandInApp.waitFor(() -> StandInApp.texts(page.getWindow().getDecorView()).contains("Please enter a valid card number."));

        card.etCDCardCardNo.setText("4111111111111111");
        StandInApp.press(page.binding.bPaySecurely);
        // the card's fee (1.8 % of 820) is asked for before paying
        StandInApp.waitFor(() -> StandInApp.answerShown()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("15"));
        WebViewPaymentActivity gateway = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("₹835", page.binding.tvFinalAmount.getText().toString());
        String url = shadowOf((android.webkit.WebView) gateway.findViewById(app.via.library.R.id.wvPayment)).getLastLoadedUrl();
        assertTrue(url, url.contains("/gateway/pay?reference=BP") && url.contains("amount=835"));
    }

    @Test
    public void aWalletPaysOnItsOwnPageAfterItsFeeIsAccepted() throws Exception {
        BookingPaymentOptionActivity page = BillPaymentTest.payBill("BSES Rajdhani Power", "100200300", "1450");
        // nothing picked yet: the code asks for a wallet
        StandInApp.press(page.binding.llOtherWalletOptionTitle);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        StandInApp.press(page.binding.bPaySecurely);
        assertEquals("Please choose a payment medium.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        StandInApp.press(page.binding.layoutOtherWalletOption.tvSelectOtherWallet);
        StandInApp.pick("Mobikwik");
        StandInApp.press(page.binding.bPaySecurely);
        // the wallet's fee, 1.2 % of 1450
        StandInApp.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("17"));
        WebViewPaymentActivity wallet = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        String url = shadowOf((android.webkit.WebView) wallet.findViewById(app.via.library.R.id.wvPayment)).getLastLoadedUrl();
        assertTrue(url, url.contains("amount=1467"));
        assertTrue(StandInApp.browse(url).contains("Payment of 1467 not received"));
    }

    /**
     * The bill's payment page with net banking chosen, the bank picked from the list that opens,
     * pay pressed: the bank's fee is shown for acceptance.
     */
    public static BookingPaymentOptionActivity netBanking(String bank) {
        BookingPaymentOptionActivity page = BillPaymentTest.payBill("BSES Rajdhani Power", "100200301", "820");
        StandInApp.netBanking(page, bank);
        StandInApp.press(page.binding.bPaySecurely);
        StandInApp.waitFor(() -> StandInApp.answerShown()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("15"));
        return page;
    }

}
