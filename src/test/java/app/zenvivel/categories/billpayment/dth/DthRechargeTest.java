/*
 * Runs a DTH recharge from the signed-in home's drawer through the generic form screen
 * ControlPanelPushPullActivity, whose fields are found by tag. From there it goes to the payment
 * page and, through PrepaidRechargeTest.payByBank, to the top-up status screen. The form fetches
 * the DTH payment options as it opens, and the payment page reads them, so the test waits for both
 * the form's fields and the stored options before filling anything. standInServer's result is not
 * kept, because only what the screens show is checked.
 */
package app.zenvivel.categories.billpayment.dth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import app.common.response.GKeyValueDatabase;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.topup.TopUpFinalStatusActivity;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.billpayment.PrepaidRechargeTest;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/**
 * A DTH recharge: the operator's form, the subscriber and amount, the recharge's payment page,
 * paid by net banking, which the bank leaves unpaid: its status under the server's reference.
 */
@RunWith(RobolectricTestRunner.class)
public class DthRechargeTest {

    @Before
    public void standInServer() throws Exception {
        // Runs before each test, so the form and the payment calls reach a freshly set up server.
        StandInApp.server();
    }

    @Test
    public void theDthFormsRechargeIsPaidUnderItsReference() throws Exception {
        CategoryActivity home = StandInApp.signedInHome();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.DTH);
        // The drawer tap only records an intent, so the form screen is built and resumed from that
        // intent.
        ControlPanelPushPullActivity form = Robolectric.buildActivity(ControlPanelPushPullActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the form, and the DTH payment options the payment page reads (fetched as the form opens)
        StandInApp.waitFor(() -> form.getWindow().getDecorView().findViewWithTag("amountToCharge") != null
                && KeyValueDatabase.getPaymentConfigurationResponse(form, GKeyValueDatabase.KEY.PAYMENT_DTH_ATTR) != null);

        ((Spinner) form.getWindow().getDecorView().findViewWithTag("operator")).setSelection(2);
        ((EditText) form.getWindow().getDecorView().findViewWithTag("mobileNo")).setText("3012457789");
        ((EditText) form.getWindow().getDecorView().findViewWithTag("amountToCharge")).setText("350");
        // Idling the main looper lets the form handle the spinner selection and the typed values
        // before the pay button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<View> buttons = new ArrayList<>();
        // The pay button carries no tag, so it is found by its visible text and the first match is
        // taken.
        form.getWindow().getDecorView().findViewsWithText(buttons, "Proceed to pay", View.FIND_VIEWS_WITH_TEXT);
        Button pay = (Button) buttons.get(0);
        BookingPaymentOptionActivity payment = StandInApp.next(form, BookingPaymentOptionActivity.class, () -> StandInApp.press(pay));

        StandInApp.waitFor(() -> payment.binding.llNetBankingOptionTitle.isShown());
        String page = StandInApp.texts(payment.getWindow().getDecorView());
        // The page must name the operator at index 2 of the spinner and the subscriber number, and
        // the 350 typed must show as ₹350.
        assertTrue(page, page.contains("Recharge of StarLine Digital") && page.contains("3012457789"));
        assertEquals("₹350", payment.binding.tvFinalAmount.getText().toString());

        // Pay sends the recharge, which the server keeps under the reference paid
        TopUpFinalStatusActivity status = PrepaidRechargeTest.payByBank(payment);
        // payByBank returns only once the status is shown, so the reference is final by now. Like
        // a prepaid reference it starts with TU, and it must match the status screen's reference.
        assertTrue(payment.bookingRequestId, payment.bookingRequestId.startsWith("TU"));
        assertEquals(payment.bookingRequestId, PrepaidRechargeTest.shown(status, R.id.tvReferenceId));
        assertEquals("Not confirmed", PrepaidRechargeTest.shown(status, R.id.tvStatus));
        assertEquals("3012457789", PrepaidRechargeTest.shown(status, R.id.tvMobileNumber));
        assertEquals("StarLine Digital", PrepaidRechargeTest.shown(status, R.id.tvOprater));
        assertEquals("₹350", PrepaidRechargeTest.shown(status, R.id.tvRechargeAmount));
    }
}
