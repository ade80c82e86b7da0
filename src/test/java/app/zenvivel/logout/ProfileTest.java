package app.zenvivel.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** B-8 to B-10: the profile page, its name edit, the agent's details and signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private TravelApiServer api;
    private CategoryActivity home;

    @Before
    public void signIn() throws Exception {
        api = StandInApp.server();
        home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
    }

    private String screen() {
        return StandInApp.texts(home.getWindow().getDecorView());
    }

    @Test
    public void profileShowsTheUserAndEarningsAndSavesANewName() {
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        home.llUserLoginStatus.performClick();
        StandInApp.waitFor(() -> screen().contains("200"));
        assertTrue(screen(), screen().contains("Asha Rao") && screen().contains("9876543210"));

        home.findViewById(R.id.tvEditUserName).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.etFirstName)).setText("Asha");
        ((EditText) edit.findViewById(R.id.etLastName)).setText("Menon");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInApp.waitFor(() -> !edit.isShowing());

        assertEquals("Asha Menon", api.data.users.get("U1001").name);
        assertTrue(screen().contains("Asha Menon"));
    }

    @Test
    public void signOutEndsTheSessionAndShowsAGuestHome() {
        StandInApp.signIn(home, "9123456780", "vikram@2024");
        String token = UIUtilities.getUserAuthToken(home);
        home.llUserLoginStatus.performClick();
        StandInApp.waitFor(() -> home.findViewById(R.id.llLogoutUser) != null);

        home.findViewById(R.id.llLogoutUser).performClick();
        StandInApp.waitFor(() -> UIUtilities.getUserInformationByLoginStatus(home) == null);

        assertNull(api.data.sessions.get(token));
        assertEquals(View.VISIBLE, home.tvUserStatus.getVisibility());
        assertEquals(home.getString(R.string.logout_successful), StandInApp.snackbar(home));
    }
}
