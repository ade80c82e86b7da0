package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import app.util.Util;
import app.via.library.R;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** flight searches made on the flight form show in the history drawer; a tap runs that search again. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDrawerTest {

    private static void search(CategoryActivity home, String from, String to) {
        View form = home.flightFragment.getView();
        ((EditText) form.findViewById(R.id.etSource)).setText(from);
        ((EditText) form.findViewById(R.id.etDestination)).setText(to);
        StandInApp.press(form.findViewById(R.id.btSearchFlight));
        shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aRecentFlightSearchRunsAgainFromTheHistoryDrawer() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        RateUsTest.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.FLIGHT);
        shadowOf(Looper.getMainLooper()).idle();
        search(home, "DEL", "BOM");
        search(home, "BLR", "GOI");

        shadowOf(home).clickMenuItem(R.id.history);
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = (ListView) home.findViewById(R.id.list_sliderhistory);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(2, history.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        int goa = -1;
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            rows.append(StandInApp.texts(history.getAdapter().getView(i, null, history)));
            if ("GOI".equals(((FlightSearchRequest) history.getItemAtPosition(i)).getSectorInfoList().get(0).getDestination().getCode())) {
                goa = i;
            }
        }
        assertTrue(rows.toString(), rows.toString().contains("DEL") && rows.toString().contains("BOM")
                && rows.toString().contains("BLR") && rows.toString().contains("GOI"));

        history.performItemClick(null, goa, goa);
        Intent again = shadowOf(home).getNextStartedActivity();
        FlightSearchRequest search = Util.parseGson(FlightSearchRequest.class, again.getStringExtra("searchRequest"));
        assertEquals("BLR GOI", search.getSectorInfoList().get(0).getSource().getCode() + " "
                + search.getSectorInfoList().get(0).getDestination().getCode());
    }
}
