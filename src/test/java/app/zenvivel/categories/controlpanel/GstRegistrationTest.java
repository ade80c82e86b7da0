/*
 * Holds helpers that other control panel tests share. openSection signs the agent in and reaches a
 * section, show builds the control panel screen from a started intent and waits for a text, type
 * fills a field found by tag, and submit presses the form's last child. The test first enters a
 * GST number that is too short and expects an error dialog. It then corrects the number and checks
 * that the server stored it, with the company name, under the agent's formGstRegistration entry.
 */
package app.zenvivel.categories.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The agent's GST details, on the form the configuration names; the server checks the number. */
@RunWith(RobolectricTestRunner.class)
public class GstRegistrationTest {

    /**
     * The signed-in agent opens the section (GST from the profile page, the others by their link): the
     * control panel screen it starts, once it shows the text.
     */
    static ControlPanelPushPullActivity openSection(NavDrawerItem.DRAWER_ACTON section, String shown) throws Exception {
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        // GST registration is reached through the profile header's services list, not through
        // MyTripsTest.openSection. Idling after the header press lets the list appear before its
        // row is clicked.
        if (section == NavDrawerItem.DRAWER_ACTON.GST_REGISTRATION) {
            StandInApp.press(home.llUserLoginStatus);
            shadowOf(Looper.getMainLooper()).idle();
            StandInApp.clickRow(home.findViewById(R.id.lvServices), home.getString(R.string.gst_registration));
        } else {
            MyTripsTest.openSection(home, section);
        }
        // Both paths leave the started intent on the home activity's shadow for show to build
        // from.
        return show(shadowOf(home).getNextStartedActivity(), shown);
    }

    /** The screen the intent starts, once it shows the text. */
    static ControlPanelPushPullActivity show(Intent intent, String shown) {
        // Fails at once if the intent targets any screen other than the control panel form.
        assertEquals(ControlPanelPushPullActivity.class.getName(), intent.getComponent().getClassName());
        ControlPanelPushPullActivity screen = Robolectric.buildActivity(ControlPanelPushPullActivity.class, intent).setup().get();
        StandInApp.waitFor(() -> StandInApp.texts(screen.mLinearLayout).contains(shown));
        return screen;
    }

    static void type(ControlPanelPushPullActivity screen, String field, String text) {
        ((EditText) screen.mLinearLayout.findViewWithTag(field)).setText(text);
    }

    static void submit(ControlPanelPushPullActivity screen) {
        LinearLayout form = screen.mLinearLayout;
        // The submit button must be the form layout's last child; if any other view comes last,
        // the cast to Button fails.
        StandInApp.press(((Button) form.getChildAt(form.getChildCount() - 1)));
    }

    @Test
    public void theGstDetailsAreSavedOnceTheNumberIsValid() throws Exception {
        TravelApiServer api = StandInApp.server();
        ControlPanelPushPullActivity gst = openSection(NavDrawerItem.DRAWER_ACTON.GST_REGISTRATION, "GST number");
        // Eleven characters, short of the fifteen the expected message asks for.
        type(gst, "gstNumber", "27AAPFU0939");
        type(gst, "companyName", "Sunrise Travels Pvt Ltd");
        type(gst, "companyEmail", "accounts@sunrisetravels.example");
        submit(gst);
        // A ProgressDialog is also an AlertDialog, so it is skipped while the request runs, and
        // the wait ends at the first other alert.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter a valid 15 character GST number", shadowOf(error).getMessage().toString());
        // Closes the error before the corrected number is typed and submitted.
        StandInApp.press(error.getButton(AlertDialog.BUTTON_POSITIVE));

        type(gst, "gstNumber", "27AAPFU0939F1ZV");
        submit(gst);
        StandInApp.waitFor(() -> StandInApp.texts(gst.getWindow().getDecorView()).contains("GST details saved"));
        // Reads back what the server stored for the agent under formGstRegistration, joining the
        // number and the company name with a space.
        assertEquals("27AAPFU0939F1ZV Sunrise Travels Pvt Ltd", api.data.controlPanelForms.get(MyTripsTest.AGENT).get("formGstRegistration")
                .get("gstNumber").getAsString() + " " + api.data.controlPanelForms.get(MyTripsTest.AGENT).get("formGstRegistration").get("companyName").getAsString());
    }
}
