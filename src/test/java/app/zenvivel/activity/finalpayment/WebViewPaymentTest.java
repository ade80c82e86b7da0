package app.zenvivel.activity.finalpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.PaymentPageTest;
import app.zenvivel.activity.topup.TopUpFinalStatusActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/**
 * The gateway page of a payment, here a bill paid by net banking; the bank (billing) does not
 * take the payment, and the page it returns to opens the bill's status, not confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPaymentTest {

    @Before
    public void standInServer() throws Exception {
        StandInApp.server();
    }

    @Test
    public void anUnpaidBankPaymentShowsTheBillNotConfirmed() throws Exception {
        BookingPaymentOptionActivity page = PaymentPageTest.netBanking("ICICI Bank");
        WebViewPaymentActivity gateway = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));

        // the bank's page sends the person back to the server: the bill's status opens
        TopUpFinalStatusActivity status = StandInApp.fromGateway(gateway, "Payment of 835 not received", TopUpFinalStatusActivity.class);
        assertTrue(gateway.isFinishing());
        StandInApp.waitFor(() -> ((TextView) status.findViewById(R.id.tvStatus)).getText().length() > 0);
        assertEquals("Not confirmed", ((TextView) status.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("Payment not received", ((TextView) status.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("100200301", ((TextView) status.findViewById(R.id.tvMobileNumber)).getText().toString());
        assertEquals("₹820", ((TextView) status.findViewById(R.id.tvRechargeAmount)).getText().toString());
    }
}
