/*
 * Drives a first launch through the country prompt and checks the home screen it leads to. Before
 * each test the server is brought up through StandInApp. The test then launches the main intent
 * and picks the first country from the dialog. It waits for the served offers, then reads every
 * visible text of the window in one snapshot.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import app.common.PreferenceKey;
import app.zenvivel.util.PreferenceManagerHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The home page: country choice on first start, product strip, tabs, offers, drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void pointAtStandInServer() throws Exception {
        // Runs before every launch in this class, so no test starts the app without the server.
        StandInApp.server();
    }

    @Test
    public void homeShowsProductsTabsAndOffersOfTheChosenCountry() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));

        // no SIM country on this device: the person picks one
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(countries.isShowing());
        ListView list = countries.findViewById(app.via.library.R.id.list);
        // The first-run dialog offers six countries; row 0 is picked next.
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(countries.isShowing());
        // Row 0 maps to country bit 1; SettingsTest shows rows 1 and 5 giving 2 and 32, one bit
        // per row.
        assertEquals(1, (int) PreferenceManagerHelper.getInt(home, PreferenceKey.COUNTRY_CODE_BIT, 0));

        // The offer codes only show after the country is set and the data arrives, so the texts
        // are polled until FLY500 appears before the single snapshot is taken.
        StandInApp.waitFor(() -> StandInApp.texts(home.getWindow().getDecorView()).contains("FLY500"));
        String screen = StandInApp.texts(home.getWindow().getDecorView());
        System.out.println(screen);
        // The four product tabs, both section headings, both offer codes and the Login entry must
        // all appear in that one snapshot.
        for (String shown : new String[] {"FLIGHTS", "HOTELS", "BUS", "HOLIDAYS", "Offers", "Notifications", "FLY500", "STAY10", "Login"}) {
            assertTrue(shown + " is shown", screen.contains(shown));
        }
    }
}
