package app.zenvivel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.user.additional.UserInformation;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** B-1 to B-7: signing in, registering and the OTPs of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private TravelApiServer api;

    @Before
    public void pointAtStandInServer() throws Exception {
        api = StandInApp.server();
    }

    @Test
    public void signInWithMobileAndPasswordShowsTheUserOnTheHome() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));

        StandInApp.signIn(home, "9876543210", "asha@12345");

        UserInformation user = UIUtilities.getUserInformationByLoginStatus(home);
        assertEquals("asha.rao@example.com", user.getEmailId());
        assertEquals("U1001", api.data.sessions.get(UIUtilities.getUserAuthToken(home)));
        assertEquals(View.VISIBLE, home.circularImageView.getVisibility());
        assertEquals(View.GONE, home.tvUserStatus.getVisibility());
    }
}
