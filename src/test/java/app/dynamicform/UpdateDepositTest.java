/*
 * Drives the deposit form as a signed-in agent. It opens the form from the drawer and fills in the
 * amount, date and payment mode. It submits once without the bank reference to get that field's
 * error, then submits again with it. The snackbar text and the deposit record on the server are
 * both checked, which ties the form's input to what the server keeps.
 */
package app.dynamicform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The agent reports a deposit on the deposit form; the server keeps it pending on the agent's account. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDepositTest {

    @Test
    public void aReportedDepositIsKeptPendingOnTheAgentsAccount() throws Exception {
        TravelApiServer api = StandInApp.server();
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        NavDrawerItem.DRAWER_ACTON.DEPOSITS.run(home);
        // Idling the main looper runs the drawer action's queued work before the form is searched.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout form = home.findViewById(R.id.search_order_form);
        // The tagged fields are added after the form exists, so this waits for them before any is
        // looked up by tag.
        StandInApp.waitFor(() -> form.findViewWithTag("referenceNumber") != null);

        ((EditText) form.findViewWithTag("amount")).setText("12500");
        StandInApp.press(form.findViewWithTag("depositDate"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 11 shows as 12 in the message's
        // day-month-year text.
        picker.updateDate(2026, 11, 14);
        StandInApp.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup paidBy = (RadioGroup) form.findViewWithTag("paymentMode");
        // Picks the second radio button, which the message below names CHEQUE.
        paidBy.check(paidBy.getChildAt(1).getId());
        // the bank reference left empty: the form's message on it, and nothing sent
        StandInApp.press(form.getChildAt(form.getChildCount() - 1));
        EditText reference = (EditText) form.findViewWithTag("referenceNumber");
        assertEquals("Enter the bank reference number", String.valueOf(reference.getError()));

        reference.setText("CHQ 004512");
        // The form's last child is the submit button, pressed both times.
        StandInApp.press(form.getChildAt(form.getChildCount() - 1));
        StandInApp.waitFor(() -> !StandInApp.snackbar(home).isEmpty());
        // The typed amount 12500 is shown with two decimals as 12500.00.
        assertEquals("Deposit of 12500.00 by CHEQUE on 14-12-2026 is pending verification, reference DEP2612141", StandInApp.snackbar(home));
        // The first reported deposit on the agent's account has the same reference id as the
        // message.
        JsonObject deposit = api.data.user(MyTripsTest.AGENT).reportedDeposits.get(0);
        assertEquals("DEP2612141 PENDING CHQ 004512", deposit.get("referenceId").getAsString() + " "
                + deposit.get("status").getAsString() + " " + deposit.get("referenceNumber").getAsString());
    }
}
