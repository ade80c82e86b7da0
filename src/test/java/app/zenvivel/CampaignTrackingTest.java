/*
 * Sends the install referrer broadcast to the app's own package and checks what the receiver wrote
 * to preferences. install drains the main looper, so the receiver has run before the assertions
 * read anything. A referrer with utm fields has its raw string, utm_source, name, code and image
 * stored, its country stored upper-cased along with a country bit, and the country marked as set
 * from the campaign. An empty referrer is stored as a fixed direct-install string and leaves the
 * country bit at its default of 0.
 */
package app.zenvivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.common.PreferenceKey;
import app.zenvivel.util.PreferenceManagerHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import travelapi.StandInApp;

/** The install referrer broadcast records the campaign and the referrer, and picks the country it names. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTrackingTest {

    private static Application install(String referrer) {
        StandInApp.freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in this app's package.
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        broadcast.putExtra("referrer", referrer);
        app.sendBroadcast(broadcast);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    @Test
    public void referrerIsStoredAndItsCountryChosen() {
        // Each key=value pair between the ampersands feeds one preference; photo_url contains ://
        // and slashes but no &, so it comes through whole, and utm_country=ae comes back as AE.
        String referrer = "utm_source=friends&utm_medium=invite&utm_country=ae&name=Ravi&referral_code=RAVI50&photo_url=https://img.example/r.png";
        Application app = install(referrer);

        assertEquals(referrer, PreferenceManagerHelper.getString(app, PreferenceKey.REFERRER_JSON, null));
        assertEquals("friends", PreferenceManagerHelper.getString(app, PreferenceKey.UTM_SOURCE, null));
        assertEquals("Ravi", PreferenceManagerHelper.getString(app, PreferenceKey.REFERRER_NAME, null));
        assertEquals("RAVI50", PreferenceManagerHelper.getString(app, PreferenceKey.REFERRER_CODE, null));
        assertEquals("https://img.example/r.png", PreferenceManagerHelper.getString(app, PreferenceKey.REFERRER_IMAGE, null));
        assertEquals("AE", PreferenceManagerHelper.getString(app, PreferenceKey.APP_COUNTRY_CODE, null));
        // The cast to int makes the call resolve to the numeric assertEquals instead of the Object
        // one.
        assertEquals(8, (int) PreferenceManagerHelper.getInt(app, PreferenceKey.COUNTRY_CODE_BIT, 0));
        assertTrue(PreferenceManagerHelper.getBoolean(app, PreferenceKey.COUNTRY_SET_UTM, false));
    }

    @Test
    public void anEmptyReferrerIsADirectPlayInstall() {
        Application app = install("");

        // An empty referrer is not stored as empty: the receiver puts this fixed value in its
        // place.
        assertEquals("utm_src=play_direct", PreferenceManagerHelper.getString(app, PreferenceKey.REFERRER_JSON, null));
        assertEquals(0, (int) PreferenceManagerHelper.getInt(app, PreferenceKey.COUNTRY_CODE_BIT, 0));
    }
}
