package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.dynamicform.DynamicForm;
import app.via.library.R;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.categories.controlpanel.ResetPinActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The agent's control panel sends an OTP to set the transaction PIN; the right OTP opens the PIN screen. */
@RunWith(RobolectricTestRunner.class)
public class TransactionPinTest {

    @Test
    public void theResetPinFormSignsInWithTheOtpAndOpensThePinScreen() throws Exception {
        TravelApiServer api = StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        StandInApp.signIn(home, "desk@sunrisetravels.example", "sunrise@agent");
        // the CONTROL_PANEL row of the agents' drawer (this build's drawer lists the consumer rows)
        home.currentDrawerAction = NavDrawerItem.DRAWER_ACTON.CONTROL_PANEL;
        home.takeDrawerAction();
        ControlPanelPushPullActivity panel = Robolectric.buildActivity(ControlPanelPushPullActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StandInApp.waitFor(() -> resetPin(panel) != null);

        StandInApp.press(resetPin(panel));
        // The server stores the sent OTP under "LOGIN:A2001", so the test waits for that entry and
        // for a dialog that has the OTP field.
        StandInApp.waitFor(() -> api.data.otps.containsKey("LOGIN:A2001") && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtOTP) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The wrong code is picked so it can never equal the sent one: if 123456 was sent, 654321
        // is typed, otherwise 123456.
        String sent = api.data.otps.get("LOGIN:A2001");
        ((EditText) otp.findViewById(R.id.edtOTP)).setText("123456".equals(sent) ? "654321" : "123456");
        StandInApp.press(otp.findViewById(R.id.btnOk));
        // A rejected OTP shows the login_failure toast.
        StandInApp.waitFor(() -> ShadowToast.showedToast(panel.getString(R.string.login_failure)));

        ((EditText) otp.findViewById(R.id.edtOTP)).setText(sent);
        StandInApp.press(otp.findViewById(R.id.btnOk));
        // The dialog closing marks acceptance, and only then is the panel's next started activity
        // read.
        StandInApp.waitFor(() -> !otp.isShowing());
        ResetPinActivity pin = Robolectric.buildActivity(ResetPinActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        assertEquals("Set Pin", pin.getSupportActionBar().getTitle().toString());
    }

    /**
     * Returns null until a matching row exists, which lets waitFor poll it.
     */
    private static View resetPin(ControlPanelPushPullActivity panel) {
        for (int i = 0; i < panel.mLinearLayout.getChildCount(); i++) {
            View row = panel.mLinearLayout.getChildAt(i);
            // Rows whose tag is not a DynamicForm are skipped, and the title is compared ignoring
            // case.
            if (row.getTag() instanceof DynamicForm && "resetPin".equalsIgnoreCase(((DynamicForm) row.getTag()).getFormTitle())) {
                return row;
            }
        }
        return null;
    }
}
