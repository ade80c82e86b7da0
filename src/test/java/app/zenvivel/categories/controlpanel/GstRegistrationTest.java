package app.zenvivel.categories.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.via.library.R;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** L-5: the agent's GST details, on the form the configuration names; the server checks the number. */
@RunWith(RobolectricTestRunner.class)
public class GstRegistrationTest {

    static final String AGENT = "agent@skyline-tours.example";

    /** The signed-in agent opens the section's link: the control panel screen it starts, once its form is drawn. */
    static ControlPanelPushPullActivity openSection(String section, String shown) throws Exception {
        StandInApp.server();
        MyTripsTest.signIn(AGENT);
        Intent next = shadowOf(StandInApp.home(StandInApp.launcher(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.travel.example/" + section))))).getNextStartedActivity();
        return show(next, shown);
    }

    /** The screen the intent starts, once it shows the text. */
    static ControlPanelPushPullActivity show(Intent intent, String shown) {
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
        ((Button) form.getChildAt(form.getChildCount() - 1)).performClick();
    }

    @Test
    public void theGstDetailsAreSavedOnceTheNumberIsValid() throws Exception {
        TravelApiServer api = StandInApp.server();
        ControlPanelPushPullActivity gst = openSection("GST_REGISTRATION", "GST number");
        type(gst, "gstNumber", "27AAPFU0939");
        type(gst, "companyName", "Skyline Tours Pvt Ltd");
        type(gst, "companyEmail", "accounts@skyline-tours.example");
        submit(gst);
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter a valid 15 character GST number", shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        type(gst, "gstNumber", "27AAPFU0939F1ZV");
        submit(gst);
        StandInApp.waitFor(() -> StandInApp.texts(gst.getWindow().getDecorView()).contains("GST details saved"));
        assertEquals("27AAPFU0939F1ZV Skyline Tours Pvt Ltd", api.data.controlPanelForms.get(AGENT).get("formGstRegistration")
                .get("gstNumber").getAsString() + " " + api.data.controlPanelForms.get(AGENT).get("formGstRegistration").get("companyName").getAsString());
    }
}
