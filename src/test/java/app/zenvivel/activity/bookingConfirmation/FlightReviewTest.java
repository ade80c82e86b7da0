/*
 * Drives a flight from search to the traveller screen and offers choose and continueBooking for
 * other tests to reuse. choose clicks a result row and builds the review screen that row starts,
 * waiting until the review has its priced response; continueBooking ticks the terms and builds the
 * traveller screen. The test accepts a risen fare and checks the itinerary, its fare rules and the
 * insurance row. It then reviews a second flight from the same results to see that its rules
 * replace the first one's.
 */
package app.zenvivel.activity.bookingConfirmation;

import static app.zenvivel.categories.flight.FlightSearchTest.flightForm;
import static app.zenvivel.categories.flight.FlightSearchTest.next;
import static app.zenvivel.categories.flight.FlightSearchTest.pickDate;
import static app.zenvivel.categories.flight.FlightSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import app.via.library.R;
import app.zenvivel.activity.flightsearchresult.FlightSearchResultActivity;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;

/** The review of a chosen flight (its fare priced again, the fare rules, insurance) and going on. */
@RunWith(RobolectricTestRunner.class)
public class FlightReviewTest {

    /** Taps the result row of the flight given (its schedule id) and opens the review screen it starts. */
    public static BookingConfirmationActivity choose(FlightSearchResultActivity results, String flightId) {
        ListView onward = (ListView) results.findViewById(R.id.lvOnwardFlights);
        for (int i = 0; i < onward.getAdapter().getCount(); i++) {
            // A key is the schedule id, an underscore and more, so matching on the id plus "_"
            // keeps "UK955" from matching a key such as "UK9551_..."; every matching row is
            // clicked.
            if (((SearchResultJourneyDetail) onward.getItemAtPosition(i)).getKey().startsWith(flightId + "_")) {
                onward.performItemClick(null, i, i);
            }
        }
        Intent next = shadowOf(results).getNextStartedActivity();
        BookingConfirmationActivity review = Robolectric.buildActivity(BookingConfirmationActivity.class, next).setup().get();
        // Until apResponse is set the review has not priced the fare, so callers could miss the
        // alert about a changed fare.
        StandInApp.waitFor(() -> review.apResponse != null);
        return review;
    }

    /** Accepts the terms and continues to the traveller screen. */
    public static TravelerInformationActivity continueBooking(BookingConfirmationActivity review) {
        // The box must be ticked before the press; unticked, the press only shows a toast and
        // starts nothing, as the test below shows.
        review.binding.cbTermsCond.setChecked(true);
        StandInApp.press(review.binding.bFlightBookingBC);
        Intent next = shadowOf(review).getNextStartedActivity();
        return Robolectric.buildActivity(TravelerInformationActivity.class, next).setup().get();
    }

    @Test
    public void aRisenFareIsShownThenTheItineraryWithItsRulesAndTheTravellersFollow() throws Exception {
        View form = flightForm();
        pickDate(form, R.id.etDepartureDate, next(Calendar.FRIDAY));
        FlightSearchResultActivity results = search(form, "DEL", "BOM", 2, 0, 0);
        BookingConfirmationActivity review = choose(results, "UK955");

        // the schedule's fare rose by 450 a seat since the search
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        // With two adults, 11,080 plus 450 for each of the two seats gives the new total of
        // 11,980.
        assertTrue(message, message.contains("11,080") && message.contains("11,980"));
        StandInApp.press(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        // The itinerary rows are added only after the risen fare is accepted.
        StandInApp.waitFor(() -> review.binding.onwardFlightInformationLinearLayout.getChildCount() > 1);

        String screen = StandInApp.texts(review.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Vistara UK-955") && screen.contains("DEL - BOM") && screen.contains("₹11,980"));
        // the leg's fare rules under its flights
        assertTrue(screen, screen.contains("DEL-BOM: cancellation charge INR 1225 per passenger"));
        assertEquals(View.VISIBLE, review.binding.llTravellerInsurance.getVisibility());

        // the terms must be accepted first
        StandInApp.press(review.binding.bFlightBookingBC);
        assertEquals(review.getString(R.string.accept_terms_and_conditions), ShadowToast.getTextOfLatestToast());
        TravelerInformationActivity travellers = continueBooking(review);
        assertTrue(travellers.isInsurance);
        // The accepted 11,980 is the total the traveller screen carries on.
        assertEquals(11980, travellers.apResponse.getTotalFare(), 0.001);

        // another flight of the results reviewed next: its own rules, not those of the one before
        BookingConfirmationActivity second = choose(results, "AI865");
        StandInApp.waitFor(() -> second.binding.onwardFlightInformationLinearLayout.getChildCount() > 1);
        screen = StandInApp.texts(second.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Air India AI-865") && screen.contains("DEL-BOM: cancellation charge INR 1300 per passenger")
                && !screen.contains("1225"));
    }
}
