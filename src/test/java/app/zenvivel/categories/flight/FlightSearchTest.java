package app.zenvivel.categories.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import app.via.library.R;
import app.zenvivel.activity.flightsearchresult.FlightSearchResultActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;

/** The flight form on the home screen, the airport look-up and the search's results. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    /** The home screen's flight form, opened from the drawer. */
    public static View flightForm() throws Exception {
        StandInApp.server();
        return flightForm(StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN))));
    }

    /** The flight form of a home screen already open (e.g. of a signed-in user). */
    public static View flightForm(CategoryActivity home) {
        ListView rows = (ListView) home.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((NavDrawerItem) rows.getItemAtPosition(i)).getDrawerAction() == NavDrawerItem.DRAWER_ACTON.FLIGHT) {
                rows.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        return home.flightFragment.getView();
    }

    /** The first day of the week given (Calendar.MONDAY ...) at least a week from today. */
    public static Calendar next(int dayOfWeek) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        while (day.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    /** Taps a date box of the form and picks the day in the calendar screen it opens. */
    public static void pickDate(View form, int box, Calendar day) {
        ShadowActivity home = shadowOf((Activity) form.getContext());
        StandInApp.press(form.findViewById(box));
        Intent calendar = home.getNextStartedActivityForResult().intent;
        home.receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("calendarDate", day.getTimeInMillis()));
    }

    /** A round trip on the form: out on the next weekday given, back the nights given after. */
    public static void roundTrip(View form, int dayOfWeek, int nights) {
        pickDate(form, R.id.etDepartureDate, next(dayOfWeek));
        ((CheckBox) form.findViewById(R.id.cbRoundTrip)).setChecked(true);
        Calendar back = next(dayOfWeek);
        back.add(Calendar.DAY_OF_MONTH, nights);
        pickDate(form, R.id.etReturnDate, back);
    }

    /** Types the route, sets the passengers, presses search and opens the result screen (null: none opened). */
    public static FlightSearchResultActivity search(View form, String from, String to, int adults, int children, int infants) {
        ((AutoCompleteTextView) form.findViewById(R.id.etSource)).setText(from);
        ((AutoCompleteTextView) form.findViewById(R.id.etDestination)).setText(to);
        ((Spinner) form.findViewById(R.id.spAdult)).setSelection(adults - 1);
        ((Spinner) form.findViewById(R.id.spChild)).setSelection(children);
        ((Spinner) form.findViewById(R.id.spInfant)).setSelection(infants);
        StandInApp.press(form.findViewById(R.id.btSearchFlight));
        Intent next = shadowOf((Activity) form.getContext()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        FlightSearchResultActivity results = Robolectric.buildActivity(FlightSearchResultActivity.class, next).setup().get();
        StandInApp.waitFor(() -> results.fsrResponse != null
                || results.findViewById(R.id.tvNoFlights).getVisibility() == View.VISIBLE);
        return results;
    }

    /** The texts of the rows of a result list. */
    public static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(StandInApp.texts(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return out.toString();
    }

    @Test
    public void aOneWaySearchListsTheDaysFlightsPricedForEveryone() throws Exception {
        View form = flightForm();
        pickDate(form, R.id.etDepartureDate, next(Calendar.THURSDAY));
        FlightSearchResultActivity results = search(form, "del", "bom", 2, 1, 1);

        ListView onward = (ListView) results.findViewById(R.id.lvOnwardFlights);
        String shown = rows(onward);
        assertEquals(shown, 3, onward.getAdapter().getCount());
        // Vistara flies the route on other days of the week only
        assertTrue(shown, shown.contains("AI-865") && shown.contains("6E-2131") && shown.contains("1 Stop(s)") && !shown.contains("UK-"));
        // two adults and a child pay the fare and tax, the infant a tenth of the fare
        assertTrue(shown, shown.contains("₹5,840.00"));
        assertEquals(2 * 5840 + (3900 + 640) + 520,
                results.fsrResponse.getOnwardJourneys().get(0).getTotalFare(), 0.001);
    }

    @Test
    public void anInternationalRoundTripListsOnwardAndReturnFlightsTogether() throws Exception {
        View form = flightForm();
        roundTrip(form, Calendar.TUESDAY, 5);
        FlightSearchResultActivity results = search(form, "DEL", "SIN", 1, 0, 0);

        assertTrue(results.isInternational);
        ListView journeys = (ListView) results.findViewById(R.id.lvOnwardFlights);
        // Singapore Airlines daily and Air India on Tuesdays out, Singapore Airlines back
        assertEquals(2, journeys.getAdapter().getCount());
        String shown = rows(journeys);
        assertTrue(shown, shown.contains("SQ") && shown.contains("₹" + "45,500.00"));
        assertEquals(View.GONE, results.findViewById(R.id.lvReturnFlights).getVisibility());
    }

    @Test
    public void mistakesShowTheFormsMessagesAndAnUnflownRouteShowsNoFlights() throws Exception {
        View form = flightForm();
        assertNull(search(form, "BOM", "bom", 1, 0, 0));
        assertEquals(form.getContext().getString(R.string.source_destination_same), ShadowToast.getTextOfLatestToast());
        assertNull(search(form, "BOM", "", 1, 0, 0));
        assertEquals(form.getContext().getString(R.string.enter_source_destination), ShadowToast.getTextOfLatestToast());
        assertNull(search(form, "BOM", "DEL", 1, 0, 2));
        assertEquals(form.getContext().getString(R.string.invalid_passenger_count), ShadowToast.getTextOfLatestToast());

        FlightSearchResultActivity results = search(form, "PNQ", "CCU", 1, 0, 0);
        assertEquals(View.VISIBLE, results.findViewById(R.id.tvNoFlights).getVisibility());
        assertNull(results.fsrResponse);
    }

    @Test
    public void typingPartOfACityListsItsAirportsAndAPickFillsTheBox() throws Exception {
        View form = flightForm();
        AutoCompleteTextView source = (AutoCompleteTextView) form.findViewById(R.id.etSource);
        source.requestFocus();
        source.setText("ko");
        StandInApp.waitFor(() -> source.getAdapter().getCount() > 0);
        ListView shown = new ListView(form.getContext());
        String rows = "";
        for (int i = 0; i < source.getAdapter().getCount(); i++) {
            rows += StandInApp.texts(source.getAdapter().getView(i, null, shown));
        }
        // Kochi and Kolkata, by city; no other airport
        assertEquals(rows, 2, source.getAdapter().getCount());
        assertTrue(rows, rows.contains("Cochin International - India [COK]") && rows.contains("[CCU]"));

        source.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(source.isPopupShowing());
        source.setListSelection(0);
        source.performCompletion();
        assertEquals("CCU", source.getText().toString());
        assertFalse(source.isPopupShowing());
    }
}
