/*
 * Drives the home screen's bus search form and reads its results, and it is the entry point the
 * other bus tests build on. busForm launches the app, clicks the drawer row whose action is BUS
 * and returns the fragment's view. search fills in the cities, picks dates by feeding results to
 * the calendar request, sets the seat count and builds the results activity from the intent the
 * search button started. rows flattens each list row into one line for comparison. next picks
 * travel days, so the fares for a weekday or a weekend can be checked.
 */
package app.bus.activity.bussearchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import travelapi.StandInApp;

/** The bus form of the home screen searches the route and dates; the results list each way's buses with the day's fares and seats left. */
@RunWith(RobolectricTestRunner.class)
public class BusSearchTest {

    /** The first such weekday at least two days ahead. */
    public static Calendar next(int dayOfWeek) {
        Calendar day = Calendar.getInstance();
        // Starting two days on keeps the date clear of today and tomorrow, and the loop then adds
        // one day at a time, at most six times; called on a Monday for Calendar.WEDNESDAY it
        // returns that Wednesday with no loop, and for Calendar.TUESDAY it steps from Wednesday to
        // the Tuesday eight days on.
        day.add(Calendar.DAY_OF_MONTH, 2);
        while (day.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    /** The home screen's bus form, opened from the drawer. */
    public static View busForm() throws Exception {
        // Called only for its effect, before the app is launched; the returned server is not used
        // here.
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        ListView rows = (ListView) home.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row whose action is BUS is clicked, because the loop does not stop at the first
            // match.
            if (((NavDrawerItem) rows.getItemAtPosition(i)).getDrawerAction() == NavDrawerItem.DRAWER_ACTON.BUS) {
                rows.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the started activities keeps anything queued by the launch from being taken for
        // the search's or the calendar's intent by later reads.
        shadowOf(home).clearNextStartedActivities();
        return home.busFragment.getView();
    }

    /** Taps the date and picks the day on the calendar screen it opens. */
    private static void pickDate(View form, int dateView, Calendar day) {
        ShadowActivity home = shadowOf((Activity) form.getContext());
        StandInApp.press(form.findViewById(dateView));
        ShadowActivity.IntentForResult calendar = home.getNextStartedActivityForResult();
        // The calendar screen is never built: its result goes straight to the home activity, with
        // the day as epoch milliseconds under calendarDate.
        home.receiveResult(calendar.intent, Activity.RESULT_OK, new Intent().putExtra("calendarDate", day.getTimeInMillis()));
    }

    /** Fills the form (typed cities, dates picked, seats), searches and opens the results screen it starts. */
    public static BusSearchResultActivity search(String from, String to, int seats, Calendar onward, Calendar back) throws Exception {
        return search(busForm(), from, to, seats, onward, back);
    }

    private static BusSearchResultActivity search(View form, String from, String to, int seats, Calendar onward, Calendar back) {
        ((EditText) form.findViewById(R.id.etBusSource)).setText(from);
        ((EditText) form.findViewById(R.id.etBusDestination)).setText(to);
        pickDate(form, R.id.tvBusOnwardDate, onward);
        // A null return date means a one-way search, and the round-trip box is left as it was.
        if (back != null) {
            ((CheckBox) form.findViewById(R.id.cbBusRoundTrip)).setChecked(true);
            pickDate(form, R.id.tvBusReturnDate, back);
        }
        ((Spinner) form.findViewById(R.id.spBusSeats)).setSelection(seats - 1);
        StandInApp.press(form.findViewById(R.id.btBusSearch));
        Intent next = shadowOf((Activity) form.getContext()).getNextStartedActivity();
        // The results screen is built from the search button's intent, then the helper waits until
        // its list gets an adapter before handing it back.
        BusSearchResultActivity results = Robolectric.buildActivity(BusSearchResultActivity.class, next).setup().get();
        ListView list = results.findViewById(R.id.lvBusResults);
        StandInApp.waitFor(() -> list.getAdapter() != null);
        return results;
    }

    /** The rows of the results list, one text a row. */
    public static String[] rows(BusSearchResultActivity results) {
        ListView list = results.findViewById(R.id.lvBusResults);
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // Runs of whitespace, including breaks between a row's views, collapse to single
            // spaces, so a row compares as one line.
            rows[i] = StandInApp.texts(list.getAdapter().getView(i, null, list)).replaceAll("\\s+", " ").trim();
        }
        return rows;
    }

    @Test
    public void aRoundTripListsEachWaysBusesCheapestFirstWithTheDaysFares() throws Exception {
        Calendar saturday = next(Calendar.SATURDAY);
        Calendar monday = (Calendar) saturday.clone();
        // Saturday plus two days is Monday, so the onward leg is priced at weekend fares and the
        // return leg at weekday fares.
        monday.add(Calendar.DAY_OF_MONTH, 2);
        BusSearchResultActivity results = search("Bangalore", "chennai", 2, saturday, monday);

        // weekend fares are a tenth higher
        String[] onward = rows(results);
        assertEquals(3, onward.length);
        assertEquals("Coastal Lines Non A/C Seater (2+2) 01:15 PM → 07:45 PM 6h 30m ₹572 24 seats", onward[0]);
        // Kaveri's ₹715 on Saturday is its weekday ₹650, seen in the return list below, raised by
        // a tenth; Deccan's ₹1,078 is ₹980 raised the same way.
        assertTrue(onward[1], onward[1].startsWith("Kaveri Travels A/C Seater (2+2) 06:30 AM") && onward[1].contains("₹715"));
        assertTrue(onward[2], onward[2].startsWith("Deccan Express A/C Sleeper (2+1) 10:00 PM → 05:00 AM 7h 0m ₹1,078"));

        ListView list = results.findViewById(R.id.lvBusResults);
        // Clicking the second onward bus switches the same list to the return leg and retitles the
        // bar, so the rows are read again from that list.
        list.performItemClick(null, 1, 1);
        String[] back = rows(results);
        assertEquals("Select return bus", results.getSupportActionBar().getTitle().toString());
        assertEquals(2, back.length);
        assertTrue(back[0], back[0].startsWith("Kaveri Travels A/C Seater (2+2) 07:00 AM") && back[0].contains("₹650"));
        assertTrue(back[1], back[1].startsWith("Deccan Express A/C Sleeper (2+1) 09:30 PM") && back[1].contains("₹980"));
    }

    @Test
    public void formMistakesShowTheFormsMessagesAndARouteWithoutBusesSaysSo() throws Exception {
        View form = busForm();
        StandInApp.press(form.findViewById(R.id.btBusSearch));
        // An empty form is refused on the source city first, and the message is shown as that
        // field's error.
        assertEquals("Enter the source city", ((EditText) form.findViewById(R.id.etBusSource)).getError().toString());
        ((EditText) form.findViewById(R.id.etBusSource)).setText("Chennai");
        ((EditText) form.findViewById(R.id.etBusDestination)).setText("chennai");
        StandInApp.press(form.findViewById(R.id.btBusSearch));
        shadowOf(Looper.getMainLooper()).idle();
        // Cities that differ only in case count as the same; the message is found among the root
        // view's texts after idling.
        assertTrue(StandInApp.texts(form.getRootView()).contains("Source and destination cannot be the same"));

        // The same form is reused for a one-way search with no buses, which still opens a results
        // screen, with an empty list and a message.
        BusSearchResultActivity results = search(form, "Hyderabad", "Chennai", 1, next(Calendar.TUESDAY), null);
        assertEquals(0, rows(results).length);
        assertTrue(StandInApp.texts(results.getWindow().getDecorView()).contains("No buses found for this route and date."));
    }
}
