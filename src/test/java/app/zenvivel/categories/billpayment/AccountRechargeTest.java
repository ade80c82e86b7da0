package app.zenvivel.categories.billpayment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** G-7: the agent recharges the account: an amount of at least the configured minimum, then its payment page. */
@RunWith(RobolectricTestRunner.class)
public class AccountRechargeTest {

    @Test
    public void anAmountFromTheMinimumGoesToThePaymentPage() throws Exception {
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        NavDrawerItem.DRAWER_ACTON.ERECHARGE.run(home);
        shadowOf(Looper.getMainLooper()).idle();
        // the payment page reads the payment options the screen fetches
        StandInApp.waitFor(() -> KeyValueDatabase.getPaymentConfigurationResponse(home, GKeyValueDatabase.KEY.PAYMENT_ALL_ATTR) != null);
        EditText amount = home.findViewById(R.id.etRechargeAmount);

        // under the minimum: the code's message, and no payment
        amount.setText("750");
        StandInApp.press(home.findViewById(R.id.bRecharge));
        assertEquals("Minimum recharge amount is ₹1,000", StandInApp.snackbar(home));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        amount.setText("2500");
        BookingPaymentOptionActivity payment = StandInApp.next(home, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(home.findViewById(R.id.bRecharge)));
        // the card and net banking options, once the page has settled them
        StandInApp.waitFor(() -> payment.binding.llNetBankingOptionTitle.isShown() && payment.binding.llCreditOptionTitle.isShown());
        assertEquals("₹2,500", payment.binding.tvFinalAmount.getText().toString());
    }
}
