package app.zenvivel.referral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import app.common.PreferenceKey;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** B-6 (N-4) and N-1 to N-5: claiming an invite code, sharing my link, referrals, points and what they buy. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    private TravelApiServer api;
    private CategoryActivity home;

    @Before
    public void start() throws Exception {
        api = StandInApp.server();
        home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void anInviteCodeIsClaimedWithTheOtpReadFromTheSms() {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        StandInApp.signIn(home, "karan.mehta@example.com", "karan@7777");
        home.llUserLoginStatus.performClick();
        StandInApp.waitFor(() -> home.findViewById(R.id.lvServices) != null);
        ListView rows = home.findViewById(R.id.lvServices);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((NavDrawerItem) rows.getAdapter().getItem(i)).getDrawerAction() == NavDrawerItem.DRAWER_ACTON.CLAIM_REFER) {
                rows.performItemClick(null, i, i);
            }
        }
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        LoginActivity claim = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        claim.binding.inviteeCode.setText("VIKR9Q");
        claim.binding.etmobile.setText("9800011122");
        claim.binding.btGenerateOtp.performClick();
        StandInApp.waitFor(() -> api.data.otps.containsKey("REFER:9800011122"));
        sms(claim, "Your OTP to claim your invite is " + api.data.otps.get("REFER:9800011122") + ". Do not share it.");
        StandInApp.waitFor(claim::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
        assertEquals("VIKR9Q", api.data.users.get("U1004").referredBy);
        assertEquals(50.0, api.data.users.get("U1004").points, 0);
        assertEquals(true, PreferenceManagerHelper.getBoolean(claim, PreferenceKey.REFER_CLAIMED, false));
    }

    /** An SMS arriving on the device: one SMS-DELIVER PDU from 56561, its text in UCS-2. */
    private static void sms(Activity activity, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x05, (byte) 0x81, 0x65, 0x65, (byte) 0xF1, 0x00, 0x08,
                0x62, 0x21, 0x71, (byte) 0x80, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.writeBytes(body);
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        received.putExtra("pdus", new Object[] {pdu.toByteArray()});
        received.putExtra("format", "3gpp");
        activity.sendBroadcast(received);
    }
}
