/*
 * Walks a consumer through money transfer: a drawer row that appears only after sign-in, a sender
 * login form, and a transfer form showing the sender's monthly limit. From there the payment page
 * is tried with two amounts. An amount over the limit still reaches the payment page, but it is
 * refused after the fee is accepted, and api.data.moneyTransfers stays empty. An amount within the
 * limit reaches the bank page and is recorded with its fee. The helpers find untagged buttons by
 * text, wait for a window's text, and take a payment page up to the fee message.
 */
package app.zenvivel.categories.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.moneytransfer.MoneyTransferFinalStatusActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A signed-in consumer sends a sender's money to the sender's beneficiary through the server's forms and the payment page. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {

    /**
     * Depth-first search from root for the first Button whose text equals the given text, checking
     * each view before its children; it returns null when nothing matches.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the window's text contains the given text, then returns the whole text so
     * callers can assert more on it.
     */
    private static String shows(ControlPanelPushPullActivity form, String text) {
        StandInApp.waitFor(() -> StandInApp.texts(form.getWindow().getDecorView()).contains(text));
        return StandInApp.texts(form.getWindow().getDecorView());
    }

    /** Net banking with a bank picked, pay pressed and its fee accepted. */
    private static void payByNetBanking(BookingPaymentOptionActivity page) {
        // The Transfer to line marks the page as filled before a bank is picked.
        StandInApp.waitFor(() -> StandInApp.texts(page.getWindow().getDecorView()).contains("Transfer to"));
        StandInApp.netBanking(page, "ICICI Bank");
        StandInApp.press(page.binding.bPaySecurely);
        // the fee's answer: a message, not the progress dialog or a bank list
        StandInApp.waitFor(() -> StandInApp.answerShown() && ShadowAlertDialog.getLatestAlertDialog().getListView() == null);
    }

    @Test
    public void moneyGoesToABeneficiaryWithinTheSendersLimitAndTheUnpaidTransferShowsItsStatus() throws Exception {
        TravelApiServer api = StandInApp.server();
        // Starts from the launcher as a guest so the drawer can be checked before anyone signs in.
        CategoryActivity home = StandInApp.ready(StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN))));
        // the row reads the signed-in user's profile: a guest's drawer leaves it out
        assertFalse(StandInApp.drawerRows(home).contains(NavDrawerItem.DRAWER_ACTON.MONEY_TRANSFER));
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        ControlPanelPushPullActivity login = StandInApp.next(home, ControlPanelPushPullActivity.class,
                () -> StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.MONEY_TRANSFER));
        shows(login, "Sender's mobile number");
        ((EditText) login.mLinearLayout.findViewWithTag("mobileNumber")).setText("9876543210");
        // The sender's number typed on the login form leads, on Continue, to the transfer form for
        // that sender.
        ControlPanelPushPullActivity transfer = StandInApp.next(login, ControlPanelPushPullActivity.class,
                () -> StandInApp.press(button(login.mLinearLayout, "Continue")));
        // The limit left is 3000, the same figure that the later over-limit message repeats.
        String form = shows(transfer, "Limit left this month: 3000");
        assertTrue(form, form.contains("Asha Rao"));

        // the beneficiary, but no amount: the form's own message
        Spinner beneficiary = transfer.mLinearLayout.findViewWithTag("accountNumber");
        // The beneficiary's label at position 1 is checked before that position is selected.
        assertEquals("Ravi Kumar, HDFC Bank", beneficiary.getItemAtPosition(1));
        beneficiary.setSelection(1);
        EditText amount = transfer.mLinearLayout.findViewWithTag("amount");
        StandInApp.press(button(transfer.mLinearLayout, "Proceed to pay"));
        // Pressing Proceed with the amount left empty sets this error on the amount field.
        assertEquals("Enter the amount to send", String.valueOf(amount.getError()));

        // more than the limit left: the server's answer, shown by the pay button's handler (its page reads the
        // money transfer payment options the drawer row fetched)
        amount.setText("4000");
        // The payment page reads the money transfer payment options fetched when the drawer row
        // was tapped, so the test waits for them to be stored before pressing Proceed.
        StandInApp.waitFor(() -> KeyValueDatabase.getMoneyTransferPaymentConfigurationResponse(transfer) != null);
        BookingPaymentOptionActivity over = StandInApp.next(transfer, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(button(transfer.mLinearLayout, "Proceed to pay")));
        payByNetBanking(over);
        // 4000 is over the 3000 left. The page still opens and the fee is shown, and the server's
        // refusal appears only after the fee message is accepted.
        StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        StandInApp.waitFor(() -> StandInApp.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("This is over the sender's limit: 3000 left this month"));
        assertTrue(api.data.moneyTransfers.isEmpty());
        // The refused page is finished so that the transfer form can start a new one.
        over.finish();

        // 2500 is within the 3000 left this month.
        amount.setText("2500");
        BookingPaymentOptionActivity page = StandInApp.next(transfer, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(button(transfer.mLinearLayout, "Proceed to pay")));
        assertTrue(StandInApp.texts(page.getWindow().getDecorView()).contains("Transfer to 50100012345678"));
        payByNetBanking(page);
        // Accepting the fee message this time opens the bank's web page.
        WebViewPaymentActivity gateway = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        // what the bank is asked for: the amount and the bank's fee, nothing more
        assertEquals("Ravi Kumar 2500.0 15.0", api.data.moneyTransfers.get("MT5001").get("beneficiary").getAsString() + " "
                + api.data.moneyTransfers.get("MT5001").get("amount").getAsDouble() + " "
                + api.data.moneyTransfers.get("MT5001").get("serviceCharge").getAsDouble());
        // The gateway answers with empty text, and the status screen shows the transfer as not
        // completed.
        MoneyTransferFinalStatusActivity status = StandInApp.fromGateway(gateway, "", MoneyTransferFinalStatusActivity.class);
        StandInApp.waitFor(() -> StandInApp.texts(status.getWindow().getDecorView()).contains("Reference: MT5001"));
        String shown = StandInApp.texts(status.getWindow().getDecorView());
        // The total of ₹2,515 is the 2500 sent plus the fee of 15 stored with the transfer. Each
        // text is checked on its own so that a failure names the missing one.
        for (String text : new String[] {"PAYMENTNOTCOMPLETED", "Total: ₹2,515", "Amount transferred: ₹2,500", "Receipt: MT5001-1"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
    }
}
