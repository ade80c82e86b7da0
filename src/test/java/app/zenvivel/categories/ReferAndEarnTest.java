/*
 * Exercises refer-and-earn end to end against the TravelApiServer that StandInApp.server()
 * returns. The tests read back what the server stored: OTPs, users and their points. Each test
 * starts from a fresh home screen made in start. Signed-in tests reach the profile page by
 * pressing llUserLoginStatus and tap its rows with tapProfileRow, which only accepts a row that is
 * fully on screen. The invite claim gets its OTP through sms, a broadcast shaped like a received
 * SMS.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;
import app.common.PreferenceKey;
import app.via.library.R;
import app.zenvivel.categories.gift.UtilityActivity;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Claiming an invite code, sharing my link, referrals, points and what they buy. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    /**
     * Kept so tests can read what the server stored, such as OTPs keyed by "REFER:" plus the
     * mobile number.
     */
    private TravelApiServer api;
    private CategoryActivity home;

    @Before
    public void start() throws Exception {
        api = StandInApp.server();
        home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void anInviteCodeIsClaimedWithTheOtpReadFromTheSms() {
        // Granted before the claim, because the test expects the OTP to be read from an incoming
        // SMS.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        StandInApp.signIn(home, "karan.mehta@example.com", "karan@7777");
        StandInApp.press(home.llUserLoginStatus);
        // The profile page is built after the press, so the wait ends once its list lvServices
        // exists.
        StandInApp.waitFor(() -> home.findViewById(R.id.lvServices) != null);
        tapProfileRow(NavDrawerItem.DRAWER_ACTON.CLAIM_REFER);
        // CLAIM_REFER starts LoginActivity for a result, and the test builds that activity itself
        // from the started intent.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        LoginActivity claim = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        claim.binding.inviteeCode.setText("VIKR9Q");
        claim.binding.etmobile.setText("9800011122");
        StandInApp.press(claim.binding.btGenerateOtp);
        // Waiting for the server's key means the real generated code is known before it is put
        // into the SMS text.
        StandInApp.waitFor(() -> api.data.otps.containsKey("REFER:9800011122"));
        sms(claim, "Your OTP to claim your invite is " + api.data.otps.get("REFER:9800011122") + ". Do not share it.");
        // The claim screen finishes by itself once the OTP from the SMS is accepted, with no
        // further press.
        StandInApp.waitFor(claim::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
        assertEquals("VIKR9Q", api.data.users.get("U1004").referredBy);
        // The claiming user U1004 is recorded as referred by the code and credited 50 points.
        assertEquals(50.0, api.data.users.get("U1004").points, 0);
        assertEquals(true, PreferenceManagerHelper.getBoolean(claim, PreferenceKey.REFER_CLAIMED, false));
    }

    @Test
    public void referSharesMyReferralLinkWhichLeadsToTheAppWithMyCode() throws Exception {
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        // The short referral link is fetched after sign-in, and the share would carry no link
        // until this preference is filled.
        StandInApp.waitFor(() -> !PreferenceManagerHelper.getString(home, PreferenceKey.SHARE_REFER_SHORT_URL, "").isEmpty());
        // a messaging app on the device takes shared text
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "com.example.messenger.Share";
        messenger.activityInfo.applicationInfo = new ApplicationInfo();
        messenger.activityInfo.applicationInfo.packageName = "com.example.messenger";
        messenger.nonLocalizedLabel = "Messenger";
        // Registering one text/plain ACTION_SEND target makes the share grid hold a single app at
        // position 0.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.REFER);
        GridView apps = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sharegrid);
        apps.performItemClick(null, 0, 0);
        // The tap starts a wrapper intent whose EXTRA_INTENT is the actual send intent.
        Intent shared = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);

        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // The link is cut from the server's address to the end of the text, so it must be the last
        // thing in the shared text.
        String shortLink = text.substring(text.indexOf(api.address()));
        assertEquals("com.example.messenger", shared.getPackage());
        // Opening the short link on the server returns the long link as the body. The referral
        // code and the country appear in it URL-encoded, %3D standing for "=".
        try (InputStream in = new URL(shortLink).openStream()) {
            String longLink = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(longLink, longLink.contains("referral_code%3DASHA7K") && longLink.endsWith("utm_country%3DIN"));
        }
    }

    @Test
    public void referralsAndEarningsShowMyCodeEarningsAndTheFriendsIReferred() {
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        StandInApp.press(home.llUserLoginStatus);
        StandInApp.waitFor(() -> home.findViewById(R.id.lvServices) != null);
        tapProfileRow(NavDrawerItem.DRAWER_ACTON.REFERRALS_AND_EARNINGS);
        // "200" marks the earnings as loaded, so the code is only checked after it appears.
        StandInApp.waitFor(() -> StandInApp.texts(home.getWindow().getDecorView()).contains("200"));
        assertTrue(StandInApp.texts(home.getWindow().getDecorView()).contains("ASHA7K"));

        StandInApp.press(home.findViewById(R.id.tvReferredFriends));
        // The friends list arrives in a dialog titled referred_friends. It is waited for because
        // it follows a request.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && StandInApp.texts(
                ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(home.getString(R.string.referred_friends)));
        String friends = StandInApp.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(friends, friends.contains("vikram.shah@example.com") && friends.contains("neha.iyer@example.com"));
    }

    @Test
    public void freeRechargesAskToSignInThenShowTheGiftsAndTheReferralsTheyNeed() {
        StandInApp.ready(home);
        // As a guest, the RECHARGE row asks for sign-in before anything else.
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.RECHARGE);
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(signIn.getWindow().getDecorView()).contains(home.getString(R.string.refe_and_earn_sign_in)));
        StandInApp.press(signIn.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // btnViaLogin is pressed first, then the email and password are filled and btSignIn is
        // pressed.
        StandInApp.press(login.binding.btnViaLogin);
        login.binding.etEmail.setText("asha.rao@example.com");
        login.binding.etPassword.setText("asha@12345");
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(login::isFinishing);
        StandInApp.backToHome(home, login);

        // After StandInApp.backToHome, the home has started UtilityActivity, which is built from
        // the next started intent.
        UtilityActivity gifts = Robolectric.buildActivity(UtilityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the gifts, and the referrals still free for a recharge that the sign-in asked for (kept for the points page)
        StandInApp.waitFor(() -> StandInApp.texts(gifts.getWindow().getDecorView()).contains("Free mobile recharge of Rs 100")
                && PreferenceManagerHelper.getInt(gifts, PreferenceKey.USER_REFERRAL_COUNT_FOR_RECHARGE, 0) > 0);
        // The first gift's row view is made from the adapter and pressed directly.
        ListView list = gifts.findViewById(R.id.lvGifts);
        StandInApp.press(list.getAdapter().getView(0, null, list));
        StandInApp.waitFor(() -> gifts.findViewById(R.id.tvSelectedGift) != null
                && gifts.findViewById(R.id.tvSelectedGift).getVisibility() == View.VISIBLE);
        // The label is selected_gift_referrals formatted with the gift's name and the numbers 1
        // and 2. A change to either count or to the format shows up here.
        assertEquals(gifts.getString(R.string.selected_gift_referrals, "Free mobile recharge of Rs 100", 1, 2),
                ((TextView) gifts.findViewById(R.id.tvSelectedGift)).getText().toString());
    }

    @Test
    public void howReferAndEarnWorksOpensItsFaqSection() {
        StandInApp.ready(home);
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.HOW_TO_USE_RAE);
        List<ShadowLog.LogItem> helpshift = ShadowLog.getLogsForTag("Helpshift");
        // The section-8 FAQ message must be the newest one under the tag.
        assertEquals("FAQ section 8", helpshift.get(helpshift.size() - 1).msg);
    }

    /**
     * Finds the profile-page row that runs action and clicks it as a user would. It throws
     * AssertionError if no row runs it or if the row is not fully on screen.
     */
    private void tapProfileRow(NavDrawerItem.DRAWER_ACTON action) {
        ListView rows = home.findViewById(R.id.lvServices);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((NavDrawerItem) rows.getAdapter().getItem(i)).getDrawerAction() == action) {
                // the row as the screen shows it
                View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
                // ListView children exist only for rows on screen and are counted from the first
                // visible position, so row i is child i minus getFirstVisiblePosition(). A row
                // scrolled off gives null. A height above zero and a bottom within the list's
                // height require the whole row to be visible.
                assertTrue(action + " does not show", row != null && row.isShown() && row.getHeight() > 0
                        && row.getBottom() <= rows.getHeight());
                // Both the position and the id are passed as i.
                rows.performItemClick(row, i, i);
                return;
            }
        }
        // Reached only when no adapter item runs the action.
        throw new AssertionError(action + " is not on the profile page");
    }

    /** An SMS arriving on the device: one SMS-DELIVER PDU from 56561, its text in UCS-2. */
    private static void sms(Activity activity, String text) {
        // The text becomes UTF-16 big-endian bytes, two per character for characters in the basic
        // plane.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The last header byte is the body's byte count cast to a byte, so the text must stay
        // within 127 characters (254 bytes) for the count to fit.
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x05, (byte) 0x81, 0x65, 0x65, (byte) 0xF1, 0x00, 0x08,
                0x62, 0x21, 0x71, (byte) 0x80, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.writeBytes(body);
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // "pdus" is an array of raw PDUs, here just one, and "format" names how a receiver parses
        // them.
        received.putExtra("pdus", new Object[] {pdu.toByteArray()});
        received.putExtra("format", "3gpp");
        // Sent through the activity, so any receiver registered for SMS_RECEIVED gets it.
        activity.sendBroadcast(received);
    }
}
