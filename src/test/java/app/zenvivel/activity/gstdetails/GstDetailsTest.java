/*
 * Signs a traveller in, books a one-way flight from BLR to GOI up to the traveller screen, and
 * checks the GST details that screen fetches for the signed-in account. When details are saved,
 * the label shows the selected one as number/name/state and the GST screen lists them. The test
 * then adds a new entry: it sees a short number refused, picks the state from a dialog, and hands
 * the new entry back to the traveller screen by hand. An account with nothing saved is shown the
 * add button.
 */
package app.zenvivel.activity.gstdetails;

import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.choose;
import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.continueBooking;
import static app.zenvivel.categories.flight.FlightSearchTest.flightForm;
import static app.zenvivel.categories.flight.FlightSearchTest.next;
import static app.zenvivel.categories.flight.FlightSearchTest.pickDate;
import static app.zenvivel.categories.flight.FlightSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** A signed-in traveller's saved GST details offered for the invoice, and a new one added. */
@RunWith(RobolectricTestRunner.class)
public class GstDetailsTest {

    /** The traveller page of a flight booked by the person signed in, once their GST details have come. */
    private static TravelerInformationActivity travellers(String email, String password) throws Exception {
        // The server is set up before the launcher starts, so the home screen, the sign-in and the
        // search all use it.
        StandInApp.server();
        app.zenvivel.categories.CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Signing in before the search is what makes the traveller screen ask for the account's
        // GST details.
        StandInApp.signIn(home, email, password);
        View form = flightForm(home);
        pickDate(form, R.id.etDepartureDate, next(Calendar.MONDAY));
        TravelerInformationActivity travellers = continueBooking(choose(search(form, "BLR", "GOI", 1, 0, 0), "6E415"));
        // The GST details arrive after the screen is built, and until userGstDataResponse is set
        // the label and the GST screen have nothing to show.
        StandInApp.waitFor(() -> travellers.userGstDataResponse != null);
        return travellers;
    }

    @Test
    public void theSavedGstDetailsAreOfferedAndANewOneCanBeAddedForTheInvoice() throws Exception {
        // Asha has GST details saved on the server: her selected GST number of the two she saved
        TravelerInformationActivity travellers = travellers("asha.rao@example.com", "asha@12345");
        // The label joins number, name and state with "/".
        assertEquals("29AAKCR4821M1Z3/Rao Design Studio/Karnataka", travellers.binding.tvAddGstDetails.getText().toString());

        StandInApp.press(travellers.binding.rlGstInfo);
        Intent open = shadowOf(travellers).getNextStartedActivityForResult().intent;
        GSTDetailsActivity gst = Robolectric.buildActivity(GSTDetailsActivity.class, open).setup().get();
        assertEquals("Karnataka", ((TextView) gst.findViewById(R.id.tvState)).getText().toString());

        StandInApp.press(gst.findViewById(R.id.fabAddGstDetails));
        // Idling the main looper lets the fragment work posted by the press run, so the fragment
        // tagged "GST Details" exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View add = gst.getSupportFragmentManager().findFragmentByTag("GST Details").getView();
        ((TextView) add.findViewById(R.id.tvGstNo)).setText("07AAKCR4821");
        StandInApp.press(add.findViewById(R.id.btUpdateOrAdd));
        // An 11-character number gets the field error, while the 15-character number below passes.
        assertEquals(gst.getString(R.string.enter_valid_gst_no), ((TextView) add.findViewById(R.id.tvGstNo)).getError().toString());

        ((TextView) add.findViewById(R.id.tvGstNo)).setText("07AAKCR4821M1Z1");
        ((TextView) add.findViewById(R.id.tvName)).setText("Rao Design Studio");
        ((TextView) add.findViewById(R.id.tvEmail)).setText("delhi@raodesign.example");
        ((TextView) add.findViewById(R.id.tvMobileNo)).setText("9876543210");
        ((TextView) add.findViewById(R.id.tvAddress)).setText("8 Janpath");
        ((TextView) add.findViewById(R.id.tvCity)).setText("New Delhi");
        ((TextView) add.findViewById(R.id.tvPinCode)).setText("110001");
        StandInApp.press(add.findViewById(R.id.stateButton));
        android.app.Dialog states = ShadowDialog.getLatestDialog();
        ListView list = (ListView) states.findViewById(R.id.list);
        // The state is chosen from a dialog list, not typed, and Delhi here becomes the third part
        // of the label checked below.
        StandInApp.clickRow(list, "Delhi");
        StandInApp.press(add.findViewById(R.id.btUpdateOrAdd));
        shadowOf(Looper.getMainLooper()).idle();
        // After saving, the screen's number field shows the new entry and not the one saved for
        // Karnataka.
        assertEquals("07AAKCR4821M1Z1", ((TextView) gst.findViewById(R.id.tvGstNo)).getText().toString());

        StandInApp.press(gst.findViewById(R.id.btProceed));
        // Proceed finishes the GST screen with a result, and receiveResult delivers that result to
        // the traveller screen that started it.
        shadowOf(travellers).receiveResult(open, shadowOf(gst).getResultCode(), shadowOf(gst).getResultIntent());
        // startsWith allows for more text after the state; the chosen entry is also kept as
        // userGstDetail.
        assertTrue(travellers.binding.tvAddGstDetails.getText().toString().startsWith("07AAKCR4821M1Z1/Rao Design Studio/Delhi"));
        assertEquals("07AAKCR4821M1Z1", travellers.userGstDetail.getGstNumber());
    }

    @Test
    public void aTravellerWithNoSavedGstDetailsOpensTheFormToAddOne() throws Exception {
        TravelerInformationActivity travellers = travellers("vikram.shah@example.com", "vikram@2024");
        StandInApp.press(travellers.binding.rlGstInfo);
        Intent open = shadowOf(travellers).getNextStartedActivityForResult().intent;
        GSTDetailsActivity gst = Robolectric.buildActivity(GSTDetailsActivity.class, open).setup().get();
        // With no saved details there is nothing to select, so the screen shows the add button.
        assertTrue(gst.findViewById(R.id.fabAddGstDetails).isShown());
    }
}
