/*
 * Drives the partner sign-up dialog built from a stored form. The test opens the form with a
 * thank-you message and a preset email. It waits for the fields to be built, then presses OK once
 * with the name empty and once with the required fields filled. The first press must show an error
 * and keep the dialog open. The second must close the dialog and show the thank-you message in a
 * snackbar.
 */
package app.zenvivel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import app.zenvivel.categories.CategoryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The partner sign-up dialog built from the form database: required fields, then the thank-you message. */
@RunWith(RobolectricTestRunner.class)
public class SignUpDialogTest {

    @Test
    public void theSignUpFormAsksForItsRequiredFieldsThenThanks() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // The arguments are the form's key, the message shown after sending, and the email placed
        // into the form.
        UIUtilities.showDialogFireBaseForm(home, "formB2BSignUp", "Thank you, we will call you soon", "lead@harbour-tours.example");
        // The fields are added after the dialog shows, so the test waits for the field tagged NAME
        // before finding any views.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.content).findViewWithTag("NAME") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = dialog.findViewById(android.R.id.content).findViewWithTag("EMAIL_ID");
        assertEquals("lead@harbour-tours.example", email.getText().toString());
        // The preset email is shown but cannot be edited.
        assertFalse(email.isEnabled());

        EditText name = dialog.findViewById(android.R.id.content).findViewWithTag("NAME");
        // Pressing OK with the name empty must fail validation, so the dialog stays open.
        StandInApp.press(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Enter your name", String.valueOf(name.getError()));
        assertTrue(dialog.isShowing());

        name.setText("Anil Kumar");
        ((EditText) dialog.findViewById(android.R.id.content).findViewWithTag("MOBILE")).setText("9820012345");
        ((EditText) dialog.findViewById(android.R.id.content).findViewWithTag("COMPANY")).setText("Harbour Tours");
        StandInApp.press(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        StandInApp.waitFor(() -> !dialog.isShowing());
        // The snackbar may already have timed out, but snackbar keeps the text of the last one
        // added, so a late look still finds it.
        StandInApp.waitFor(() -> "Thank you, we will call you soon".equals(StandInApp.snackbar(home)));
    }
}
