/*
 * Pays the hotel booking from CouponAndPointsTest.hotelPaymentPage by EMI. It picks the second of
 * the two banks and types a card with an invalid expiry month, expecting a validation snackbar. It
 * then corrects the month and goes through the EMI fee dialog to the gateway page loaded in the
 * payment WebView.
 */
package app.zenvivel.activity.paymentoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;
import app.via.library.databinding.EmiOptionBinding;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** EMI on a bank's card, for the hotel booked on the payment page: the bank's page after the EMI fee. */
@RunWith(RobolectricTestRunner.class)
public class EmiPaymentTest {

    @Test
    public void emiOnABanksCardGoesToTheBank() throws Exception {
        BookingPaymentOptionActivity page = CouponAndPointsTest.hotelPaymentPage();
        StandInApp.press(page.binding.llEMIOptionsTitle);
        EmiOptionBinding emi = page.binding.layoutEmiOption;
        assertEquals(2, emi.emiBankSpinner.getAdapter().getCount());
        emi.emiBankSpinner.setSelection(1);
        emi.etEMICardNo.setText("4111 1111 1111 1111");
        emi.etEMINameOfCardHoler.setText("Asha Rao");
        // Month 13 lies outside 1 to 12, so the first press stops at the expiry check and no
        // booking is made.
        emi.etEMIExpiryMonth.setText("13");
        emi.etEMIExpiryYear.setText("31");
        emi.etEMICVV.setText("123");

        // a month that does not exist: the code's message
        StandInApp.press(page.binding.bPaySecurely);
        StandInApp.waitFor(() -> "Please enter a valid expiry date.".equals(StandInApp.snackbar(page)));

        emi.etEMIExpiryMonth.setText("09");
        StandInApp.press(page.binding.bPaySecurely);
        // the hotel is booked, then the EMI fee (2.5 % of 28,224) is asked for
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("706"));
        WebViewPaymentActivity bank = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        String url = shadowOf((WebView) bank.findViewById(app.via.library.R.id.wvPayment)).getLastLoadedUrl();
        // 28,224 + 706 = 28,930, the amount the gateway URL must end with.
        assertTrue(url, url.contains("/gateway/pay?reference=") && url.endsWith("amount=28930"));
        // The gateway page is fetched without paying, so it reports the 28930 as not received.
        assertTrue(StandInApp.browse(url).contains("Payment of 28930 not received"));
    }
}
