/*
 * Walks the holiday enquiry screen from start to end. It opens the Goa package list, taps the
 * second row to reach that package's detail screen, then taps the chat icon to reach the enquiry
 * form. The form is sent three times. The first two sends fail the form's own checks and leave the
 * server's enquiry list empty. The third, with a journey date picked, is kept by the server and
 * answered with a thanks dialog whose OK closes the screen.
 */
package app.holiday.activity.holidaysendenquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import app.holiday.Holidays;
import app.holiday.activity.holidaypackageDatials.HolidaysPackageDetailActivity;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.holiday.activity.holidaypackages.HolidayPackagesTest;
import app.via.library.R;
import java.util.Calendar;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A package that can't be booked online goes straight to the enquiry, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class HolidaySendEnqueryTest {

    /**
     * Sets the text of one form field by view id. The form reads these texts only when the send
     * button is pressed.
     */
    private static void type(HolidaySendEnqueryActivity enquiry, int field, String text) {
        ((EditText) enquiry.findViewById(field)).setText(text);
    }

    /** The open dialog with this message, or null. */
    private static AlertDialog shown(String message) {
        // Goes through every dialog Robolectric has recorded as shown, because a later dialog may
        // sit on top of the one being looked for.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The message is checked for null before toString, so a dialog with no message, such
            // as a date picker, is skipped instead of throwing.
            if (dialog instanceof AlertDialog && dialog.isShowing() && shadowOf((AlertDialog) dialog).getMessage() != null
                    && message.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
                return (AlertDialog) dialog;
            }
        }
        // Returning null lets a caller poll until the dialog appears.
        return null;
    }

    @Test
    public void anEnquiryIsCheckedSentAndKept() throws Exception {
        // Position 1 is the list's second row, which the assertion below shows to be package 1003.
        HolidayPackagesActivity packages = HolidayPackagesTest.goa();
        TravelApiServer api = Holidays.api;
        ((ListView) packages.findViewById(R.id.lvHolidayPackages)).performItemClick(null, 1, 1);
        HolidaysPackageDetailActivity detail = Holidays.next(packages);
        StandInApp.press(detail.findViewById(R.id.tvChatIcon));
        HolidaySendEnqueryActivity enquiry = Holidays.next(detail);
        // Joining the id and the name into one string makes a failure show both values at once.
        assertEquals("1003 Goa Honeymoon Special", enquiry.packageId + " " + enquiry.packageName);

        // the code's own messages for an empty name and a bad email
        type(enquiry, R.id.etMobilePassenger, "9876543210");
        // The name is still empty, so the first press fails on the traveller details before the
        // email is checked. Once a name is typed, the incomplete address fails the second press.
        type(enquiry, R.id.etEmail, "asha.rao@");
        StandInApp.press(enquiry.findViewById(R.id.bSendEnqury));
        Holidays.shows(enquiry, "Please enter valid traveller details");
        type(enquiry, R.id.passengerName, "Asha Rao");
        StandInApp.press(enquiry.findViewById(R.id.bSendEnqury));
        Holidays.shows(enquiry, "Please enter a valid email or mobile number.");
        // Neither rejected press reached the server, so no enquiry has been kept yet.
        assertEquals(0, api.data.holidayEnquiries.size());

        type(enquiry, R.id.etEmail, "asha.rao@example.com");
        type(enquiry, R.id.etMessage, "Two adults, sea-facing room please");
        // the framework's clock (Robolectric's starts at midnight) a little past the time the app reads
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60000);
        StandInApp.press(enquiry.findViewById(R.id.etDJourny));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Two months ahead keeps the journey date in the future on any day the test runs.
        day.add(Calendar.MONTH, 2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        StandInApp.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Running the queued main-looper work lets the date callback write into the field before
        // the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar months start at zero, so one is added: a month index of 2 is written as 3. The
        // day and month are not zero-padded.
        String date = day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR);
        assertEquals(date, ((EditText) enquiry.findViewById(R.id.etDJourny)).getText().toString());
        StandInApp.press(enquiry.findViewById(R.id.bSendEnqury));

        // A one-element array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        AlertDialog[] thanks = new AlertDialog[1];
        // The send is answered asynchronously, so the test polls until the thanks dialog is
        // showing.
        StandInApp.waitFor(() -> (thanks[0] = shown("Thanks! We will get back to you soon.")) != null);
        // This is the first kept enquiry. Its fields should hold the typed name, email and mobile,
        // the package name from the detail screen, the picked date and the city.
        Map<String, String> kept = api.data.holidayEnquiries.get(0);
        assertEquals("Asha Rao asha.rao@example.com 9876543210 Goa Honeymoon Special " + date + " Goa",
                kept.get("name") + " " + kept.get("email") + " " + kept.get("mobile") + " " + kept.get("packageName")
                + " " + kept.get("journeyDate") + " " + kept.get("city"));
        StandInApp.press(thanks[0].getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the dialog's button handler run before the activity's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the thanks dialog closes the enquiry screen.
        assertTrue(enquiry.isFinishing());
    }
}
