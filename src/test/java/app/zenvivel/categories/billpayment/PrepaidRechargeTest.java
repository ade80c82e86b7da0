/*
 * Drives the prepaid recharge screen through Robolectric against the server that
 * StandInApp.server() returns, kept in api so tests can read what it stored in api.data or replace
 * an endpoint's answer. The static helpers chain together: rechargeScreen opens the screen from
 * the signed-in home's drawer, and recharge fills it through fill and presses Recharge to reach
 * the payment page. payByBank then pays that page by net banking and returns the status screen,
 * whose fields shown reads. DthRechargeTest reuses payByBank and shown, so changes to their waits
 * affect both test classes.
 */
package app.zenvivel.categories.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.common.HttpLinks;
import app.via.library.R;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.FlightBookingTest;
import app.zenvivel.activity.topup.TopUpFinalStatusActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import java.time.Duration;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/**
 * A prepaid recharge: the number's operator and circle are found, a plan picked (from the plan
 * service the shipped container names), the amount checked, then paid by net banking, which the
 * bank leaves unpaid: its status under the server's reference. A recharge repeated from
 * the recent list is paid under a reference of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeTest {

    /**
     * Tests compare the references the app shows with the bills recorded in api.data, and one test
     * rewires endpoints through api.serve before opening the screen.
     */
    private TravelApiServer api;

    /**
     * Runs before every test method, so api always refers to the server set up for the current
     * test.
     */
    @Before
    public void standInServer() throws Exception {
        api = StandInApp.server();
    }

    /** The drawer's prepaid recharge. */
    public static ActivityController<PrepaidMobileRechargeActivity> rechargeScreen(CategoryActivity home) {
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.PREPAID_RECHARGE);
        // The drawer tap only records an intent on the home activity's shadow, and Robolectric
        // does not start the screen itself. buildActivity(...).setup() therefore creates and
        // resumes it from that intent. The controller is returned rather than the activity so that
        // a caller can pause and resume the screen later.
        return Robolectric.buildActivity(PrepaidMobileRechargeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The number typed (once its operator is found) and the amount, Recharge: the payment page. */
    public static BookingPaymentOptionActivity recharge(PrepaidMobileRechargeActivity recharge, String number, String operator, String amount) {
        // The amount is typed only once fill has seen the operator field show the expected
        // operator.
        fill(recharge, number, operator, amount);
        // StandInApp.next receives the press as an action and returns the payment page that the
        // press starts.
        return StandInApp.next(recharge, BookingPaymentOptionActivity.class, () -> StandInApp.press(recharge.findViewById(R.id.btRecharge)));
    }

    private static void fill(PrepaidMobileRechargeActivity recharge, String number, String operator, String amount) {
        ((EditText) recharge.findViewById(R.id.etRechargeMobile)).setText(number);
        // The operator lookup answers after the number is typed. Waiting for the field to equal
        // the expected operator both checks the lookup and keeps the amount from being typed
        // before the lookup has finished.
        StandInApp.waitFor(() -> operator.equals(((EditText) recharge.findViewById(R.id.etOperator)).getText().toString()));
        ((EditText) recharge.findViewById(R.id.etAmount)).setText(amount);
    }

    /** Net banking, Pay and the fee accepted; the bank's page leaves it unpaid: the top-up's status, once shown. */
    public static TopUpFinalStatusActivity payByBank(BookingPaymentOptionActivity payment) throws Exception {
        // Picks net banking and the named bank on the payment page. The gateway page reached
        // through FlightBookingTest.toGateway then answers "not received", which takes the app to
        // the top-up status screen.
        StandInApp.netBanking(payment, "HDFC Bank");
        TopUpFinalStatusActivity status = StandInApp.fromGateway(FlightBookingTest.toGateway(payment), "not received",
                TopUpFinalStatusActivity.class);
        // The status text is filled after the screen is created, so this returns only once it is
        // non-empty, and callers can read it with shown straight away.
        StandInApp.waitFor(() -> ((TextView) status.findViewById(R.id.tvStatus)).getText().length() > 0);
        return status;
    }

    /**
     * Reads a TextView of the status screen by id as a String; DthRechargeTest uses it as well.
     */
    public static String shown(TopUpFinalStatusActivity status, int id) {
        return ((TextView) status.findViewById(id)).getText().toString();
    }

    @Test
    public void theNumbersOperatorIsFoundAndTheRechargeIsPaidUnderItsReference() throws Exception {
        CategoryActivity home = StandInApp.signedInHome();
        PrepaidMobileRechargeActivity recharge = rechargeScreen(home).get();
        EditText number = recharge.findViewById(R.id.etRechargeMobile);
        EditText amount = recharge.findViewById(R.id.etAmount);

        // a short number is refused with the code's message
        number.setText("98765");
        amount.setText("199");
        // A five-digit number with a plausible amount is rejected before any payment page opens,
        // and the test looks for the message anywhere in the window's text.
        StandInApp.press(recharge.findViewById(R.id.btRecharge));
        StandInApp.waitFor(() -> StandInApp.texts(recharge.getWindow().getDecorView()).contains("Please enter a valid mobile number"));

        // Ten digits start the operator and circle lookup, which fills both the operator field and
        // the state field.
        number.setText("9876543210");
        StandInApp.waitFor(() -> "Airtel".equals(((EditText) recharge.findViewById(R.id.etOperator)).getText().toString()));
        assertEquals("Delhi NCR", ((EditText) recharge.findViewById(R.id.etState)).getText().toString());

        // an amount above the operator's range is refused with the server's reason
        amount.setText("9000");
        // The server's reason gives this operator's range as 10 to 5000, so 9000 lies above it.
        // The wait needs a dialog that is showing and whose message contains the phrase, so that
        // an older dialog is not mistaken for this one.
        StandInApp.press(recharge.findViewById(R.id.btRecharge));
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("recharges are from"));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Airtel recharges are from 10 to 5000", shadowOf(refused).getMessage().toString());
        refused.dismiss();

        // the operator's plans: picking one fills the amount
        StandInApp.press(recharge.findViewById(R.id.tvPlans));
        // The plans appear in a pager inside offerLayout, and its first child is a ListView.
        // Picking the row showing ₹199 must fill the amount field with 199.
        StandInApp.waitFor(() -> recharge.offerLayout.isShown() && recharge.pager.getChildCount() > 0);
        ListView plans = (ListView) recharge.pager.getChildAt(0);
        StandInApp.clickRow(plans, "₹199");
        assertEquals("199", amount.getText().toString());
        // Recharge is pressed without retyping, so the payment page must carry the amount the plan
        // filled in.
        BookingPaymentOptionActivity payment = StandInApp.next(recharge, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(recharge.findViewById(R.id.btRecharge)));
        // The net banking option's title becoming visible marks the page as loaded before its text
        // is read.
        StandInApp.waitFor(() -> payment.binding.llNetBankingOptionTitle.isShown());
        String page = StandInApp.texts(payment.getWindow().getDecorView());
        assertTrue(page, page.contains("Recharge of Airtel") && page.contains("9876543210"));
        assertEquals("₹199", payment.binding.tvFinalAmount.getText().toString());

        // paid under the reference its validation was kept under, and no other
        String reference = payment.bookingRequestId;
        TopUpFinalStatusActivity status = payByBank(payment);
        assertTrue(reference, reference.startsWith("TU"));
        // Set.of(reference) equals the bill keys only when the server holds exactly this one bill,
        // so any second reference created between validation and payment fails this check.
        assertEquals(Set.of(reference), api.data.bills.keySet());
        assertEquals(reference, shown(status, R.id.tvReferenceId));
        // The gateway's not-received answer leaves the top-up unconfirmed, and the status screen
        // shows that state together with the recharge's number, operator and amount.
        assertEquals("Not confirmed", shown(status, R.id.tvStatus));
        assertEquals("Payment not received", shown(status, R.id.tvMessage));
        assertEquals("9876543210", shown(status, R.id.tvMobileNumber));
        assertEquals("Airtel", shown(status, R.id.tvOprater));
        assertEquals("₹199", shown(status, R.id.tvRechargeAmount));
    }

    @Test
    public void aRechargeRepeatedFromTheRecentListIsPaidUnderAReferenceOfItsOwn() throws Exception {
        CategoryActivity home = StandInApp.signedInHome();
        ActivityController<PrepaidMobileRechargeActivity> screen = rechargeScreen(home);
        // The first recharge's reference is kept to prove that the repeat is paid under a
        // different one.
        String first = recharge(screen.get(), "9812345678", "Jio", "249").bookingRequestId;

        // back on the recharge screen, its recent list holds the recharge
        screen.pause().resume();
        View recent = screen.get().llMobileHistory.getChildAt(0);
        String row = StandInApp.texts(recent);
        assertTrue(row, row.contains("9812345678") && row.contains("Jio") && row.contains("249"));
        // Pressing the recent row goes straight to a payment page for the same number, operator
        // and amount, with nothing retyped.
        BookingPaymentOptionActivity again = StandInApp.next(screen.get(), BookingPaymentOptionActivity.class, () -> StandInApp.press(recent));
        TopUpFinalStatusActivity status = payByBank(again);
        assertTrue(shown(status, R.id.tvReferenceId).startsWith("TU"));
        // Both references start with TU, but they must differ, so a repeat reusing the first
        // recharge's reference fails here.
        assertTrue(first, !first.equals(shown(status, R.id.tvReferenceId)));
        assertEquals("Not confirmed", shown(status, R.id.tvStatus));
        assertEquals("9812345678", shown(status, R.id.tvMobileNumber));
        assertEquals("₹249", shown(status, R.id.tvRechargeAmount));
    }

    @Test
    public void anAgentsRechargeByBankTransferWaitsForTheMoneyAndItsStatusPollEndsWithTheScreen() throws Exception {
        // Signs in with an agent account, whose payment page offers bank transfer; the test waits
        // for llBankTansferOptionTitle to become visible.
        CategoryActivity home = StandInApp.signedInHome("desk@sunrisetravels.example", "sunrise@agent");
        BookingPaymentOptionActivity payment = recharge(rechargeScreen(home).get(), "9876543210", "Airtel", "199");
        StandInApp.waitFor(() -> payment.binding.llBankTansferOptionTitle.getVisibility() == View.VISIBLE);
        StandInApp.press(payment.binding.llBankTansferOptionTitle);
        // Picks the bank account from the list that the bank transfer option opens.
        StandInApp.pick("ICICI Bank A/c 000405012345");
        // Clears the intents recorded so far, so waitForNext finds the status screen started by
        // Pay and not an earlier screen.
        shadowOf(payment).clearNextStartedActivities();
        StandInApp.press(payment.binding.bPaySecurely);
        ActivityController<TopUpFinalStatusActivity> screen = Robolectric.buildActivity(TopUpFinalStatusActivity.class,
                StandInApp.waitForNext(payment, TopUpFinalStatusActivity.class)).setup();
        StandInApp.waitFor(() -> shown(screen.get(), R.id.tvReferenceId).length() > 0);

        // the money is awaited: the order is polled under a dialog that can't be closed, until the screen goes
        Dialog polling = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().get();
        assertEquals("Your order (" + shown(screen.get(), R.id.tvReferenceId) + ") is being processed.",
                StandInApp.texts(polling.getWindow().getDecorView()).trim());
        // The number of dialogs shown so far is recorded, to prove that none is added after the
        // screen is gone.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The screen is destroyed first, and then the main looper is advanced by 60 seconds so
        // that any delayed polls still queued get their chance to run. The dialog must have
        // closed, and no poll may show a new dialog.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(polling.isShowing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void answersThatAreNotTheServersAskToTryAgain() throws Exception {
        // a proxy's error page instead of the server's answer: the operators to pick from, then the validation
        CategoryActivity home = StandInApp.signedInHome();
        // Both the operator list and the validation endpoint answer with an HTML page instead of
        // the server's usual answer.
        api.serve("/api/v1/topup/operators", request -> "<html><body>502 Bad Gateway</body></html>");
        api.serve(HttpLinks.LINK.TOP_UP_VALIDATE_ACTION, request -> "<html><body>502 Bad Gateway</body></html>");
        PrepaidMobileRechargeActivity recharge = rechargeScreen(home).get();
        // The operator list is fetched as the screen opens, so the try-again snackbar appears
        // without any input.
        StandInApp.waitFor(() -> recharge.getString(R.string.try_again).equals(StandInApp.snackbar(recharge)));

        // The operator field is still filled for the number, even though the operator list failed,
        // so fill can wait for it as usual.
        fill(recharge, "9876543210", "Airtel", "199");
        StandInApp.press(recharge.findViewById(R.id.btRecharge));
        // answerShown waits for the dialog answering the validation, and its message must be the
        // same try-again string that the snackbar showed.
        StandInApp.waitFor(StandInApp::answerShown);
        assertEquals(recharge.getString(R.string.try_again), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
