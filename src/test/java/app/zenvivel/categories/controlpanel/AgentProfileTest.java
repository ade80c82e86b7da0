/*
 * Checks that the agent profile form, opened by intent on the control panel form screen, shows the
 * agency's details, its balance and the device's coordinates. Fine location is granted and a GPS
 * fix is simulated on the LocationManager before the form opens, so the coordinates it shows are
 * the ones set here.
 */
package app.zenvivel.categories.controlpanel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import travelapi.StandInApp;

/** The agent's profile form, filled from the server, with where the device is. */
@RunWith(RobolectricTestRunner.class)
public class AgentProfileTest {

    @Test
    public void theProfileShowsTheAgencyItsBalanceAndTheDevicesPosition() throws Exception {
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        // The permission is granted before the fix is simulated and before the screen starts, so
        // the form can read the location as it builds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.63095);
        here.setLongitude(77.21672);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // the agent app's home tile opens it so (this build's tile is the referral one)
        Intent tile = new Intent(home, ControlPanelPushPullActivity.class).putExtra("form_id", "GET_AGENT_DATA")
                .putExtra("form_title", "Profile");
        // The intent carries the form id and title extras directly instead of tapping a tile. show
        // waits until the form's text contains the agency name.
        ControlPanelPushPullActivity profile = GstRegistrationTest.show(tile, "Sunrise Travels");
        String shown = StandInApp.texts(profile.mLinearLayout);
        // The position must appear as the latitude, a comma and a space, then the longitude, each
        // with the five decimals set above.
        assertTrue(shown, shown.contains("Agency profile") && shown.contains("desk@sunrisetravels.example")
                && shown.contains("9988776655") && shown.contains("Ravi Menon") && shown.contains("New Delhi")
                && shown.contains("48500.00") && shown.contains("28.63095, 77.21672"));
    }
}
