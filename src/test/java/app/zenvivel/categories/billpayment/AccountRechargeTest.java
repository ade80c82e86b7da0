package app.zenvivel.categories.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.FlightBookingTest;
import app.zenvivel.activity.topup.TopUpFinalStatusActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/**
 * The agent recharges the account: an amount of at least the configured minimum, its payment
 * page, paid by net banking: the bank leaves it unpaid, which its status shows; once paid (a test
 * alone may say so) the agent's deposit rises by the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRechargeTest {

    private TravelApiServer api;

    /** The e-recharge screen of the signed-in agent, once the payment options its payment page reads have come. */
    private CategoryActivity eRecharge() throws Exception {
        api = StandInApp.server();
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        NavDrawerItem.DRAWER_ACTON.ERECHARGE.run(home);
        shadowOf(Looper.getMainLooper()).idle();
        StandInApp.waitFor(() -> KeyValueDatabase.getPaymentConfigurationResponse(home, GKeyValueDatabase.KEY.PAYMENT_ALL_ATTR) != null);
        return home;
    }

    /** 2500 typed, Recharge, and net banking with Pay and the fee accepted: the outside gateway. */
    private static WebViewPaymentActivity toGateway(CategoryActivity home) {
        ((EditText) home.findViewById(R.id.etRechargeAmount)).setText("2500");
        BookingPaymentOptionActivity payment = StandInApp.next(home, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(home.findViewById(R.id.bRecharge)));
        StandInApp.waitFor(() -> payment.binding.llNetBankingOptionTitle.isShown() && payment.binding.llCreditOptionTitle.isShown());
        assertEquals("₹2,500", payment.binding.tvFinalAmount.getText().toString());
        String page = StandInApp.texts(payment.getWindow().getDecorView());
        assertTrue(page, page.contains("Recharge of Sunrise Travels") && page.contains("9988776655"));
        StandInApp.netBanking(payment, "ICICI Bank");
        return FlightBookingTest.toGateway(payment);
    }

    @Test
    public void anAmountFromTheMinimumIsPaidAndTheBanksAnswerShown() throws Exception {
        CategoryActivity home = eRecharge();
        EditText amount = home.findViewById(R.id.etRechargeAmount);

        // under the minimum: the code's message, and no payment
        amount.setText("750");
        StandInApp.press(home.findViewById(R.id.bRecharge));
        assertEquals("Minimum recharge amount is ₹1,000", StandInApp.snackbar(home));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        TopUpFinalStatusActivity status = StandInApp.fromGateway(toGateway(home), "not received", TopUpFinalStatusActivity.class);
        StandInApp.waitFor(() -> PrepaidRechargeTest.shown(status, R.id.tvStatus).length() > 0);
        assertTrue(PrepaidRechargeTest.shown(status, R.id.tvReferenceId).startsWith("TU"));
        assertEquals("Not confirmed", PrepaidRechargeTest.shown(status, R.id.tvStatus));
        assertEquals("Payment not received", PrepaidRechargeTest.shown(status, R.id.tvMessage));
        assertEquals("₹2,500", PrepaidRechargeTest.shown(status, R.id.tvRechargeAmount));
        assertEquals(48500, api.data.user(MyTripsTest.AGENT).depositBalance, 0);
    }

    @Test
    public void aPaidRechargeRaisesTheDeposit() throws Exception {
        WebViewPaymentActivity gateway = toGateway(eRecharge());
        // billing answers unpaid; a test alone may say the bank took it
        api.data.payments.get(gateway.getIntent().getStringExtra("bookingRequestId")).addProperty("status", "PAID");
        TopUpFinalStatusActivity status = StandInApp.fromGateway(gateway, "not received", TopUpFinalStatusActivity.class);
        StandInApp.waitFor(() -> PrepaidRechargeTest.shown(status, R.id.tvStatus).length() > 0);
        assertEquals("Confirmed", PrepaidRechargeTest.shown(status, R.id.tvStatus));
        assertEquals(48500 + 2500, api.data.user(MyTripsTest.AGENT).depositBalance, 0);
    }
}
