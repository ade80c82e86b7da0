/*
 * Checks the passenger screen between seat choice and payment. passengers builds the screen from
 * the points test's intent and waits for two asynchronous results: the traveller rows the review
 * creates and the stored bus payment configuration. fill types the travellers into the rows by
 * position and sets the contact fields. The test presses Continue three times: with a missing last
 * name, then with a malformed e-mail, then with valid input. It then decodes the seat block
 * request that the payment intent carries as JSON.
 */
package app.bus.activity.passengerdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import app.bus.activity.bussearchresult.BusSearchTest;
import app.bus.activity.pickupdroppoints.BusPickupDropPointsTest;
import app.bus.activity.selectseats.BusSeatsMapTest;
import app.common.response.GKeyValueDatabase;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import com.pelvevan.uapi.v2.bus.book.BusBlockingRequest;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** The passenger screen reviews the seats with the server, takes a traveller for each seat and the contact, and goes on to pay. */
@RunWith(RobolectricTestRunner.class)
public class BusPassengerDetailTest {

    /** The passenger screen of the chosen seats and points, once the review and the bus payment options answered. */
    public static BusPassengerDetailActivity passengers(Intent intent) {
        BusPassengerDetailActivity screen = Robolectric.buildActivity(BusPassengerDetailActivity.class, intent).setup().get();
        // Waiting on both conditions means the rows exist and the payment configuration is stored
        // before a caller types or continues.
        StandInApp.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.llBusPassengers)).getChildCount() > 0
                && KeyValueDatabase.getPaymentConfigurationResponse(screen, GKeyValueDatabase.KEY.PAYMENT_BUS_ATTR) != null);
        return screen;
    }

    /** Types a traveller (title, first name, last name, age) into each row, then the contact. */
    public static void fill(BusPassengerDetailActivity screen, String[][] travellers, String email, String mobile) {
        ViewGroup rows = screen.findViewById(R.id.llBusPassengers);
        // Travellers are matched to rows by index, so the array must not be longer than the rows
        // shown, or getChildAt returns null and the lookup fails.
        for (int i = 0; i < travellers.length; i++) {
            View row = rows.getChildAt(i);
            Spinner title = row.findViewById(R.id.spBusPassengerTitle);
            // The title is chosen by comparing each adapter item's text; with no match the spinner
            // keeps its current selection.
            for (int t = 0; t < title.getAdapter().getCount(); t++) {
                if (title.getAdapter().getItem(t).toString().equals(travellers[i][0])) {
                    title.setSelection(t);
                }
            }
            ((EditText) row.findViewById(R.id.etBusPassengerName)).setText(travellers[i][1]);
            ((EditText) row.findViewById(R.id.etBusPassengerLastName)).setText(travellers[i][2]);
            ((EditText) row.findViewById(R.id.etBusPassengerAge)).setText(travellers[i][3]);
        }
        ((EditText) screen.findViewById(R.id.etBusPassengerEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.etBusPassengerMobile)).setText(mobile);
    }

    @Test
    public void travellersOfEachSeatAndTheContactGoOnToThePaymentOfTheReviewedFare() throws Exception {
        // Bangalore to Hyderabad, first bus, upper seats U7 and U8, boarding row 1 and drop row 0.
        Intent chosen = BusPickupDropPointsTest.choose(BusSeatsMapTest.seatMap(
                BusSearchTest.search("Bangalore", "Hyderabad", 2, BusSearchTest.next(Calendar.TUESDAY), null), 0),
                new String[] {"U7", "U8"}, 1, 0);
        BusPassengerDetailActivity screen = passengers(chosen);
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.llBusPassengers)).getChildCount());
        // The reviewed total for the two seats, ₹2,500, is the amount the payment intent later
        // carries as 2500.0.
        assertEquals("₹2,500", StandInApp.texts(screen.findViewById(R.id.tvBusTotalFare)).trim());

        // Vikram's empty last name is the first thing refused, and the error lands on that row's
        // own field.
        fill(screen, new String[][] {{"Ms", "Asha", "Rao", "34"}, {"Mr", "Vikram", "", "36"}}, "asha@example.com", "9876543210");
        StandInApp.press(screen.findViewById(R.id.btBusContinue));
        EditText lastName = ((ViewGroup) screen.findViewById(R.id.llBusPassengers)).getChildAt(1).findViewById(R.id.etBusPassengerLastName);
        assertEquals("Enter the last name", lastName.getError().toString());
        lastName.setText("Rao");
        ((EditText) screen.findViewById(R.id.etBusPassengerEmail)).setText("asha@example");
        StandInApp.press(screen.findViewById(R.id.btBusContinue));
        assertEquals("Enter a valid e-mail address", ((EditText) screen.findViewById(R.id.etBusPassengerEmail)).getError().toString());
        ((EditText) screen.findViewById(R.id.etBusPassengerEmail)).setText("asha@example.com");
        StandInApp.press(screen.findViewById(R.id.btBusContinue));

        // Only the last press is expected to start an activity, so the next started one is the
        // payment screen.
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingPaymentOptionActivity.class.getName(), payment.getComponent().getClassName());
        // Both extras are joined into one string so a single assertion checks them together.
        assertEquals("BUSORDER 2500.0", payment.getStringExtra("product_flow") + " " + payment.getStringExtra("amountToCharge"));
        // The block request arrives as JSON in bus_seat_request, and parsing it back shows that
        // the contact and the one-way segment's travellers reached it.
        BusBlockingRequest block = Util.parseGson(BusBlockingRequest.class, payment.getStringExtra("bus_seat_request"));
        assertEquals("9876543210 asha@example.com", block.getMobile() + " " + block.getEmail());
        assertEquals("Vikram", block.getSegmentBlockingData().get(BusJourneyType.ONEWAY).getTravellers().get(1).getFirstName());
        assertTrue(block.getItineraryKey().startsWith("IT"));
    }
}
