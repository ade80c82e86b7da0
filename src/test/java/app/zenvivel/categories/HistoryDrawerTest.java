/*
 * Checks that flight and bus searches made from the home screen's forms appear in the history
 * drawer, and that tapping a row starts that search again. The search helper fills the flight
 * form, presses search and takes the started result screen off the queue. That way the next
 * started activity read in a test is always the one started from history.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import app.bus.activity.bussearchresult.BusSearchResultActivity;
import app.bus.searchbox.SaveBusFragment;
import app.util.Util;
import app.via.library.R;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** Flight and bus searches made on their forms show in the history drawer; a tap runs that search again. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDrawerTest {

    private static void search(CategoryActivity home, String from, String to) {
        View form = home.flightFragment.getView();
        ((EditText) form.findViewById(R.id.etSource)).setText(from);
        ((EditText) form.findViewById(R.id.etDestination)).setText(to);
        StandInApp.press(form.findViewById(R.id.btSearchFlight));
        // Taking the search's started intent off the queue is what lets the history tap's intent
        // be read next.
        shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aRecentFlightSearchRunsAgainFromTheHistoryDrawer() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // The flight form is opened from the drawer, and the looper is idled so its fragment view
        // exists before search reads it.
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.FLIGHT);
        shadowOf(Looper.getMainLooper()).idle();
        search(home, "DEL", "BOM");
        search(home, "BLR", "GOI");

        shadowOf(home).clickMenuItem(R.id.history);
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = (ListView) home.findViewById(R.id.list_sliderhistory);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The two searches give two history rows.
        assertEquals(2, history.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        // Row order is not assumed; the row whose first sector ends at GOI is found by reading
        // each item's request.
        int goa = -1;
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            rows.append(StandInApp.texts(history.getAdapter().getView(i, null, history)));
            if ("GOI".equals(((FlightSearchRequest) history.getItemAtPosition(i)).getSectorInfoList().get(0).getDestination().getCode())) {
                goa = i;
            }
        }
        // All four codes must appear across the rendered rows, whichever order they come in.
        assertTrue(rows.toString(), rows.toString().contains("DEL") && rows.toString().contains("BOM")
                && rows.toString().contains("BLR") && rows.toString().contains("GOI"));

        // Clicking the row found above re-runs that search, and the started intent carries it as
        // JSON under searchRequest.
        history.performItemClick(null, goa, goa);
        Intent again = shadowOf(home).getNextStartedActivity();
        FlightSearchRequest search = Util.parseGson(FlightSearchRequest.class, again.getStringExtra("searchRequest"));
        assertEquals("BLR GOI", search.getSectorInfoList().get(0).getSource().getCode() + " "
                + search.getSectorInfoList().get(0).getDestination().getCode());
    }

    @Test
    public void aRecentBusSearchRunsAgainFromTheHistoryDrawer() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.BUS);
        shadowOf(Looper.getMainLooper()).idle();
        View form = home.busFragment.getView();
        ((EditText) form.findViewById(R.id.etBusSource)).setText("Pune");
        ((EditText) form.findViewById(R.id.etBusDestination)).setText("Goa");
        StandInApp.press(form.findViewById(R.id.btBusSearch));
        shadowOf(home).getNextStartedActivity();

        shadowOf(home).clickMenuItem(R.id.history);
        // For the bus history the drawer is slid open before the list is read.
        StandInApp.slide(home.mDrawerLayout);
        ListView history = (ListView) home.findViewById(R.id.list_busSliderHistory);
        assertEquals(View.VISIBLE, history.getVisibility());
        // One bus search gives one row, rendered as source and destination joined by a dash.
        assertEquals(1, history.getAdapter().getCount());
        assertTrue(StandInApp.texts(history.getAdapter().getView(0, null, history)).contains("Pune - Goa"));

        history.performItemClick(null, 0, 0);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(BusSearchResultActivity.class.getName(), again.getComponent().getClassName());
        // The bus search comes back as a serialized SaveBusFragment under bus_save_fragment, and
        // its source and destination city names must match the form's.
        SaveBusFragment search = Util.parseGson(SaveBusFragment.class, again.getStringExtra("bus_save_fragment"));
        assertEquals("Pune Goa", search.getSource().getCityName() + " " + search.getDestination().getCityName());
    }
}
