/*
 * Searches flights through the FlightSearchTest helpers and reads each result list as the schedule
 * ids of its rows, which codes takes from each row's key. The first test sorts the one-way list by
 * price both ways, applies the non-stop filter from the drawer, and then applies an airline tag.
 * The second test checks that a domestic round trip fills separate onward and return lists. It
 * also checks that one row picked from each list gives the pair's price and passes both keys to
 * the review screen.
 */
package app.zenvivel.activity.flightsearchresult;

import static app.zenvivel.categories.flight.FlightSearchTest.flightForm;
import static app.zenvivel.categories.flight.FlightSearchTest.next;
import static app.zenvivel.categories.flight.FlightSearchTest.pickDate;
import static app.zenvivel.categories.flight.FlightSearchTest.roundTrip;
import static app.zenvivel.categories.flight.FlightSearchTest.rows;
import static app.zenvivel.categories.flight.FlightSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.bookingConfirmation.BookingConfirmationActivity;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;
import java.util.ArrayList;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** Sort, filter and browse the results; a domestic round trip's onward and return lists. */
@RunWith(RobolectricTestRunner.class)
public class FlightResultsTest {

    private static String codes(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchResultJourneyDetail journey = (SearchResultJourneyDetail) list.getItemAtPosition(i);
            // A key starts with the schedule id before its first underscore, so "AI865_..." gives
            // AI865; the trailing space is trimmed, and an empty list gives an empty string.
            out.append(journey.getKey().split("_")[0]).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void resultsSortByPriceFilterByStopsAndAirline() throws Exception {
        View form = flightForm();
        pickDate(form, R.id.etDepartureDate, next(Calendar.WEDNESDAY));
        FlightSearchResultActivity results = search(form, "DEL", "BOM", 1, 0, 0);
        ListView onward = (ListView) results.findViewById(R.id.lvOnwardFlights);
        assertEquals("AI865 6E2131 UK955 6E2012", codes(onward));

        // The first press sorts cheapest first, and pressing the same button again reverses that
        // order.
        StandInApp.press(results.findViewById(R.id.rbOnwardPriceSorting));
        assertEquals("6E2012 6E2131 UK955 AI865", codes(onward));
        StandInApp.press(results.findViewById(R.id.rbOnwardPriceSorting));
        assertEquals("AI865 UK955 6E2131 6E2012", codes(onward));

        // the filter drawer: direct flights only, applied as it closes
        androidx.drawerlayout.widget.DrawerLayout drawers = results.findViewById(R.id.drawer_layout);
        // The drawer is opened from the menu and slid; the second slide, after Apply, closes it,
        // and only then does the filter reach the list.
        shadowOf(results).clickMenuItem(R.id.action_filter);
        StandInApp.slide(drawers);
        StandInApp.press(results.findViewById(R.id.rbNonStop));
        StandInApp.press(results.findViewById(R.id.btApply));
        StandInApp.slide(drawers);
        // Only 6E2012 drops out, so it is the one flight here with stops.
        assertEquals("AI865 UK955 6E2131", codes(onward));

        // an airline's tag above the list shows its flights only
        ViewGroup tags = (ViewGroup) results.findViewById(R.id.llFlightTags);
        StringBuilder tagTexts = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Whitespace is squeezed to single spaces so that the tag's text, with its count, can
            // be matched as "IndiGo ( 1 )".
            tagTexts.append(StandInApp.texts(tags.getChildAt(i)).replaceAll("\\s+", " "));
            // The tag is found by its view tag and not by its text, since the text also carries
            // the count.
            if ("IndiGo".equals(tags.getChildAt(i).getTag())) {
                StandInApp.press(tags.getChildAt(i));
            }
        }
        assertTrue(tagTexts.toString(), tagTexts.toString().contains("IndiGo ( 1 )"));
        assertEquals("6E2131", codes(onward));
    }

    @Test
    public void aDomesticRoundTripListsBothLegsAndBooksThePair() throws Exception {
        View form = flightForm();
        roundTrip(form, Calendar.MONDAY, 3);
        FlightSearchResultActivity results = search(form, "BLR", "DEL", 2, 0, 0);

        // A round trip flagged domestic gets its own visible return list next to the onward one.
        assertTrue(results.isDomesticRoundTrip);
        ListView onward = (ListView) results.findViewById(R.id.lvOnwardFlights);
        ListView back2 = (ListView) results.findViewById(R.id.lvReturnFlights);
        assertEquals(View.VISIBLE, back2.getVisibility());
        assertEquals("AI504", codes(onward));
        assertEquals("AI503", codes(back2));
        String shown = rows(onward) + rows(back2);
        assertTrue(shown, shown.contains("07:45") && shown.contains("14:20"));

        // Picking one row in each list chooses the pair, and the total then covers both legs for
        // both adults.
        onward.performItemClick(null, 0, 0);
        back2.performItemClick(null, 0, 0);
        // two adults, both legs
        assertEquals("₹25,500", ((TextView) results.findViewById(R.id.tvItinerayTotalPrice)).getText().toString());
        StandInApp.press(results.findViewById(R.id.bFlightBookingFSR));
        Intent review = shadowOf(results).getNextStartedActivity();
        assertEquals(BookingConfirmationActivity.class.getName(), review.getComponent().getClassName());
        ArrayList<String> keys = review.getStringArrayListExtra("flightKeys");
        assertEquals(2, keys.size());
        // The review receives the onward key first and the return key second.
        assertTrue(keys.toString(), keys.get(0).startsWith("AI504_") && keys.get(1).startsWith("AI503_"));
    }
}
