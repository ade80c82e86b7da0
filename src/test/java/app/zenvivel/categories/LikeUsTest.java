/*
 * Checks both targets of the drawer's like-us row for the current country's page. Without the
 * named package installed, the plain page link is opened with a fromApp query. Once the shadow
 * package manager reports that package, the same tap wraps the page in the app-scheme form
 * instead.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import app.zenvivel.util.CountryWiseFeatureController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** The drawer's "like us" opens the country's Facebook page in the Facebook app, or else in the browser. */
@RunWith(RobolectricTestRunner.class)
public class LikeUsTest {

    @Test
    public void likeUsOpensTheFacebookPage() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Drops the launches made during startup, so getNextStartedActivity below returns the
        // tap's own intent.
        shadowOf(home).clearNextStartedActivities();
        // Read from the controller rather than written out, so the expected links follow whatever
        // page the chosen country maps to.
        String page = CountryWiseFeatureController.getCountryWiseFBPage(home);

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.LIKE_US);
        assertEquals(page + "?fromApp=true", shadowOf(home).getNextStartedActivity().getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Only the shadow package manager learns of the package, and the second tap must see it to
        // switch form.
        shadowOf(home.getPackageManager()).installPackage(facebook);
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.LIKE_US);
        assertEquals("fb://facewebmodal/f?href=" + page, shadowOf(home).getNextStartedActivity().getDataString());
    }
}
