/*
 * Covers two ways to the store page. A stored FORCE_VERSION_CODE above the installed version makes
 * the launch show a non-cancelable update prompt, and its positive button opens the store. The
 * drawer's rate-us list opens the store from its first row and a feedback conversation from its
 * second. Store intents are matched only by the STORE_PAGE prefix, since the country code follows
 * it.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.UIUtilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import travelapi.StandInApp;

/** The forced update prompt and the drawer's "rate us / update" list lead to the store page or a feedback chat. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    /** The consumer app's download page (UIUtilities.getAppUrl). */
    private static final String STORE_PAGE = "https://travelapp.example/mobile/app_download?v=t&country_code=";

    @Test
    public void aNewerForcedVersionAsksToUpdateAndOpensTheStore() throws Exception {
        StandInApp.server();
        // the configuration the server sent names a newer version the app must update to
        KeyValueDatabase.saveKeyValue(RuntimeEnvironment.getApplication(), GKeyValueDatabase.KEY.FORCE_VERSION_CODE
                .getKeyValue(String.valueOf(UIUtilities.getVersionCode(RuntimeEnvironment.getApplication()) + 2)));
        // The installed version plus 2 is strictly newer whatever the build's version code is, and
        // it is saved before the launch so the start-up check sees it.
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        shadowOf(home).clearNextStartedActivities();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("A new version of the app is available. Please update to continue.", shadowOf(prompt).getMessage().toString());
        // A non-cancelable prompt leaves its positive button as the only way on.
        assertFalse(shadowOf(prompt).isCancelable());
        StandInApp.press(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling runs the work the button posted, so the store intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith(STORE_PAGE));
    }

    @Test
    public void rateUsGreatOpensTheStoreAndBadOpensAFeedbackChat() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        shadowOf(home).clearNextStartedActivities();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.RATE_US);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Three rows: row 0 leads to the store, row 1 to the feedback conversation.
        assertEquals(3, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().startsWith(STORE_PAGE));

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.RATE_US);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Only the newest message under the tag counts, since earlier steps may have logged
        // others.
        String chat = ShadowLog.getLogsForTag("Helpshift").get(ShadowLog.getLogsForTag("Helpshift").size() - 1).msg;
        // The conversation must carry the RATE_US_FEEDBACK tag and the prefilled text that starts
        // the feedback.
        assertTrue(chat, chat.startsWith("conversation ") && chat.contains("RATE_US_FEEDBACK") && chat.contains("I want to tell..."));
    }
}
