/*
 * Follows a first start and a later start of the launcher activity. On the first start the privacy
 * dialog holds the launcher until its box is ticked; StandInApp.home then completes the consent
 * and opens the home activity with the drawer open. The consent flag stays in preferences, so
 * after freshProcess a second launcher start shows no new dialog and goes straight to the home
 * activity.
 */
package app.via;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import app.common.PreferenceKey;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** Launch the app: splash, privacy consent, root check, home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void pointAtStandInServer() throws Exception {
        // Runs before each test; the returned server instance is not needed in this class.
        StandInApp.server();
    }

    @Test
    public void consentIsNeededOnceThenTheHomeOpens() {
        MainActivity main = StandInApp.launcher(new Intent(Intent.ACTION_MAIN));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(StandInApp.texts(privacy.getWindow().getDecorView()).contains("Privacy Policy"));

        // OK without the box ticked does nothing
        StandInApp.press(privacy.findViewById(app.via.library.R.id.btnOk));
        assertTrue(privacy.isShowing());
        // No activity was started, so the press without the tick did not pass consent.
        assertNull(shadowOf(main).getNextStartedActivity());

        CategoryActivity home = StandInApp.home(main);
        assertFalse(privacy.isShowing());
        assertTrue(main.isFinishing());
        assertTrue(home.getIntent().getBooleanExtra("open_drawer", false));
        // The extra is present but empty on a plain launch; a missing extra would read as null and
        // fail.
        assertEquals("", home.getIntent().getStringExtra("drawer_action"));
        assertTrue(PreferenceManagerHelper.getBoolean(main, PreferenceKey.IS_PRIVACY_POLICY_CHECK, false));

        // the next start of the app goes straight on
        StandInApp.freshProcess();
        Dialog before = ShadowDialog.getLatestDialog();
        MainActivity again = StandInApp.launcher(new Intent(Intent.ACTION_MAIN));
        // The latest dialog is still the same object as before the restart, so the second start
        // created no dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(CategoryActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
