/*
 * Drives the home screen of the app under Robolectric: the launcher is started, the drawer it
 * opened is shut, then product tiles in the strip are tapped by their labels. tapTile finds a tile
 * among the strip's laid-out children, presses it and drains the main looper, so the fragment
 * change or dialog has happened before the test reads any state. The first test checks, for each
 * product, the fragment in the frame layout and the displayed drawer action, then goes back to the
 * main action. The second test picks a country in the first-start dialog, then checks that the BUS
 * tile brings up a dialog whose positive button opens a web page on the local server.
 */
package app.materialdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.via.library.R;
import app.zenvivel.categories.BusFragment;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.HotelFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.flight.FlightFragment;
import app.zenvivel.categories.holidays.HolidaysFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** A tile of the home product strip opens its product's section in place of the home page. */
@RunWith(RobolectricTestRunner.class)
public class ProductStripTest {

    /**
     * Matches on the text of each child's productName view. Only children the RecyclerView has
     * laid out are searched, so a tile that is not on screen is not found and the test fails.
     */
    private static void tapTile(CategoryActivity home, String name) {
        RecyclerView strip = home.productsRecyclerView;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tile = strip.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.productName)).getText().toString())) {
                StandInApp.press(tile);
                // Idling runs the work the press posted, such as the fragment replace, before the
                // caller inspects the frame.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no child's label equals the name; the message lists every text in the
        // strip to show what was there instead.
        throw new AssertionError(name + " not in the strip:\n" + StandInApp.texts(strip));
    }

    @Test
    public void eachTileOpensItsProductSection() throws Exception {
        // Started before the launcher so the app's start-up requests have a server to reach.
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // the user shuts the drawer the launcher opened (no slide here: drawers don't animate under Robolectric)
        home.mDrawerLayout.closeDrawer(GravityCompat.START, false);

        // Each row holds the tile label, the drawer action expected while its section shows, and
        // the fragment class expected in frame_layout.
        Object[][] tiles = {
                {"FLIGHTS", NavDrawerItem.DRAWER_ACTON.FLIGHT, FlightFragment.class},
                {"HOTELS", NavDrawerItem.DRAWER_ACTON.HOTEL, HotelFragment.class},
                {"BUS", NavDrawerItem.DRAWER_ACTON.BUS, BusFragment.class},
                {"HOLIDAYS", NavDrawerItem.DRAWER_ACTON.HOLIDAYS, HolidaysFragment.class}};
        for (Object[] tile : tiles) {
            tapTile(home, (String) tile[0]);
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // Comparing the class, or null when the frame is empty, gives a failure that names the
            // tile instead of a NullPointerException.
            assertEquals(tile[0] + " section", tile[2], shown == null ? null : shown.getClass());
            assertEquals(tile[1], home.displayedDrawerAction);
            // Resumed means the transaction was committed and the fragment's lifecycle has run
            // through under the idled looper.
            assertTrue(shown.isResumed());
            // Back from a section must return to the home page, so every tile in the loop starts
            // from the same state.
            home.onBackPressed();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(NavDrawerItem.DRAWER_ACTON.MAIN, home.displayedDrawerAction);
        }
    }

    @Test
    public void aProductNotSoldInTheCountryOffersItsWebPage() throws Exception {
        // The address is kept to check the prefix of the web page's URL.
        String server = StandInApp.server().address();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        home.mDrawerLayout.closeDrawer(GravityCompat.START, false);
        // the country asked at first start: UAE
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Position and id 3 select the fourth entry, the one the comment above names; no row view
        // is passed, so the click relies only on the position.
        countries.performItemClick(null, 3, 3);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Clears activities started before the tap, so getNextStartedActivity below returns the
        // one the dialog starts.
        Shadows.shadowOf(home).clearNextStartedActivities();

        tapTile(home, "BUS");
        AlertDialog soon = ShadowAlertDialog.getLatestAlertDialog();
        // The tap only brings up a dialog: the displayed action is still MAIN.
        assertEquals(NavDrawerItem.DRAWER_ACTON.MAIN, home.displayedDrawerAction);
        StandInApp.press(soon.getButton(DialogInterface.BUTTON_POSITIVE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The URL must start with the server address plus /bus-tickets? and must carry the
        // device-id parameter; the data string is the assertion message, so a failure prints the
        // whole URL.
        assertTrue(web.getDataString(), web.getDataString().startsWith(server + "/bus-tickets?")
                && web.getDataString().contains("device-id=a1b2c3d4e5f60718"));
    }
}
