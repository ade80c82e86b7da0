package app.zenvivel.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.core.view.GravityCompat;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.login.UserAccountDetailHandler;
import app.zenvivel.util.UIUtilities;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The profile page, its name edit, the agent's details and signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private TravelApiServer api;
    private CategoryActivity home;

    @Before
    public void signIn() throws Exception {
        api = StandInApp.server();
        home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
    }

    /**
     * Returns every visible non-empty text in the window, one per line, so that contains checks
     * cover the whole screen.
     */
    private String screen() {
        return StandInApp.texts(home.getWindow().getDecorView());
    }

    @Test
    public void profileShowsTheUserAndEarningsAndSavesANewName() {
        StandInApp.signIn(home, "vikram.shah@example.com", "vikram@2024");
        StandInApp.press(home.llUserLoginStatus);
        // The earnings line only shows once the profile answer has been handled, so this wait
        // doubles as the wait for that answer.
        StandInApp.waitFor(() -> screen().contains("75 *"));
        assertTrue(screen(), screen().contains("Vikram Shah") && screen().contains("9123456780"));

        StandInApp.press(home.findViewById(R.id.tvEditUserName));
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.etFirstName)).setText("Vikram");
        ((EditText) edit.findViewById(R.id.etLastName)).setText("Mehta");
        StandInApp.press(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog closes when the save is handled, and only then are the server's record and
        // the screen checked.
        StandInApp.waitFor(() -> !edit.isShowing());

        // This checks the change reached the server's user record, not only the screen.
        assertEquals("Vikram Mehta", api.data.users.get("U1002").name);
        assertTrue(screen().contains("Vikram Mehta"));
    }

    @Test
    public void withoutEarningsWhyNoPointsOpensItsFaq() {
        StandInApp.signIn(home, "karan.mehta@example.com", "karan@7777");
        StandInApp.press(home.llUserLoginStatus);
        StandInApp.waitFor(() -> home.findViewById(R.id.tvNoPointsWhy) != null && home.findViewById(R.id.tvNoPointsWhy).isShown());

        StandInApp.press(home.findViewById(R.id.tvNoPointsWhy));
        // The FAQ opening is seen only through the log entries under this tag; the latest entry is
        // the one this tap produced.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> faq = org.robolectric.shadows.ShadowLog.getLogsForTag("Helpshift");
        assertEquals("FAQ 1051", faq.get(faq.size() - 1).msg);
    }

    @Test
    public void signOutEndsTheSessionAndShowsAGuestHome() {
        StandInApp.signIn(home, "9876543210", "asha@12345");
        // The token is read before signing out, because afterwards the device no longer holds it.
        String token = UIUtilities.getUserAuthToken(home);
        StandInApp.press(home.llUserLoginStatus);
        StandInApp.waitFor(() -> home.findViewById(R.id.llLogoutUser) != null);

        StandInApp.press(home.findViewById(R.id.llLogoutUser));
        StandInApp.waitFor(() -> UIUtilities.getUserInformationByLoginStatus(home) == null);

        // Signing out must also end the session on the server, not only clear local data.
        assertNull(api.data.sessions.get(token));
        assertEquals(View.VISIBLE, home.tvUserStatus.getVisibility());
        assertEquals(home.getString(R.string.logout_successful), StandInApp.snackbar(home));
    }

    @Test
    public void theDrawersLogoutRowSignsOutOnceTheDrawerHasClosed() {
        StandInApp.signIn(home, "9876543210", "asha@12345");
        StandInApp.press(home.findViewById(R.id.llNew));
        // Robolectric draws no frames, so slide steps the drawer animation until it has fully
        // opened.
        StandInApp.slide(home.mDrawerLayout);
        assertTrue(home.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.LOGOUT);
        // The drawer's logout row signs out only after the drawer has closed, so the close slide
        // must run before the sign-out can be checked.
        StandInApp.slide(home.mDrawerLayout);
        assertFalse(home.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(UIUtilities.getUserInformationByLoginStatus(home));
        assertEquals(home.getString(R.string.logout_successful), StandInApp.snackbar(home));
        // a guest has no row to log out
        assertFalse(StandInApp.drawerRows(home).contains(NavDrawerItem.DRAWER_ACTON.LOGOUT));
    }

    @Test
    public void agentDetailsShowTheDepositBalanceAndCodes() {
        StandInApp.signIn(home, "desk@sunrisetravels.example", "sunrise@agent");
        // the profile's details start at the handler itself: in this build nothing else calls it with showDetails
        new UserAccountDetailHandler(home, true).executeLoginRequest();
        StandInApp.waitFor(() -> dialogTexts().contains(home.getString(R.string.agent_details)));

        String details = dialogTexts();
        assertTrue(details, details.contains("48500.0")
                && details.contains("A2001") && details.contains("User Code"));
    }

    /**
     * Returns an empty string while no alert dialog exists, so waitFor can poll contains without a
     * null check.
     */
    private static String dialogTexts() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        return shown == null ? "" : StandInApp.texts(shown.getWindow().getDecorView());
    }
}
