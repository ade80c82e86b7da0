package app.zenvivel.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import app.common.PreferenceKey;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.orders.MyTripsTest;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The agent app's start-up refreshes the signed-in agent; a session the server ended signs them out. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAgentTest {

    @Test
    public void theAgentsBalanceIsRefreshedAndAnEndedSessionSignsOut() throws Exception {
        TravelApiServer api = StandInApp.server();
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        // Zeroing the stored deposit first means the wait below can only pass once the refresh has
        // written the server's figure, not a value left from sign-in.
        PreferenceManagerHelper.putString(home, PreferenceKey.DEPOSIT_AMOUNT, "0");

        // what CommonNetworkApis runs at the start of the agent (partner) and corporate apps
        new RefreshUserHandler(home).executeRefreshUser();
        // The answer arrives on another thread, so waitFor keeps running the main looper until the
        // preference holds the amount, stored as the text of a double.
        StandInApp.waitFor(() -> "48500.0".equals(PreferenceManagerHelper.getString(home, PreferenceKey.DEPOSIT_AMOUNT, "")));
        // The default of true makes this pass only if the refresh actually stored false.
        assertEquals(false, PreferenceManagerHelper.getBoolean(home, PreferenceKey.IS_DESK, true));

        // Emptying the server's session table makes the token the app still holds unknown to the
        // server.
        api.data.sessions.clear();
        new RefreshUserHandler(home).executeRefreshUser();
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your session has ended, please sign in again", shadowOf(ended).getMessage().toString());
        // press checks the button and its parents are visible and the button is enabled before
        // clicking it.
        StandInApp.press(ended.getButton(AlertDialog.BUTTON_POSITIVE));
        StandInApp.waitFor(() -> UIUtilities.getUserInformationByLoginStatus(home) == null);
        // After sign-out, the home screen is the activity that starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
