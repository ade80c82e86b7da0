package app.zenvivel.categories.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import app.via.library.R;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/**
 * G-3: a prepaid recharge: the number's operator and circle are found, a plan picked (from the plan
 * service the shipped container names), the amount checked, then the payment page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeTest {

    @Before
    public void standInServer() throws Exception {
        StandInApp.server();
    }

    @Test
    public void theNumbersOperatorIsFoundAndTheRechargeGoesToPayment() {
        CategoryActivity home = StandInApp.signedInHome();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.PREPAID_RECHARGE);
        PrepaidMobileRechargeActivity recharge = Robolectric.buildActivity(PrepaidMobileRechargeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText number = recharge.findViewById(R.id.etRechargeMobile);
        EditText amount = recharge.findViewById(R.id.etAmount);

        // a short number is refused with the code's message
        number.setText("98765");
        amount.setText("199");
        StandInApp.press(recharge.findViewById(R.id.btRecharge));
        StandInApp.waitFor(() -> StandInApp.texts(recharge.getWindow().getDecorView()).contains("Please enter a valid mobile number"));

        number.setText("9876543210");
        StandInApp.waitFor(() -> "Airtel".equals(((EditText) recharge.findViewById(R.id.etOperator)).getText().toString()));
        assertEquals("Delhi NCR", ((EditText) recharge.findViewById(R.id.etState)).getText().toString());

        // an amount above the operator's range is refused with the server's reason
        amount.setText("9000");
        StandInApp.press(recharge.findViewById(R.id.btRecharge));
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("recharges are from"));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Airtel recharges are from 10 to 5000", shadowOf(refused).getMessage().toString());
        refused.dismiss();

        // the operator's plans: picking one fills the amount
        StandInApp.press(recharge.findViewById(R.id.tvPlans));
        StandInApp.waitFor(() -> recharge.offerLayout.isShown() && recharge.pager.getChildCount() > 0);
        ListView plans = (ListView) recharge.pager.getChildAt(0);
        StandInApp.clickRow(plans, "₹199");
        assertEquals("199", amount.getText().toString());
        BookingPaymentOptionActivity payment = StandInApp.next(recharge, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(recharge.findViewById(R.id.btRecharge)));
        StandInApp.waitFor(() -> payment.binding.llNetBankingOptionTitle.isShown());
        String page = StandInApp.texts(payment.getWindow().getDecorView());
        assertTrue(page, page.contains("Recharge of Airtel") && page.contains("9876543210"));
        assertEquals("₹199", payment.binding.tvFinalAmount.getText().toString());
    }
}
