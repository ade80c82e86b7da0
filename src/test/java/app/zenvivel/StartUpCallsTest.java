/*
 * Checks the Application's start-up and the requests the app sends as the home page opens, against
 * a TravelApiServer started before each test. On Application creation the server's address becomes
 * HttpLinks.SERVER_IP, and links such as SAVE_DEVICE_INFO are built on it. The tests then wait for
 * device registration, stored biller categories, a language configuration, or, with a stopped
 * server, the failure alert. Results that arrive later are awaited with StandInApp.waitFor
 * conditions.
 */
package app.zenvivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.config.ConfigurationHandler;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The Application's start-up and the calls the app makes as it starts. */
@RunWith(RobolectricTestRunner.class)
public class StartUpCallsTest {

    private TravelApiServer api;

    @Before
    public void pointAtStandInServer() throws Exception {
        api = StandInApp.server();
    }

    @Test
    public void applicationTakesTheServerSettingAndBuildsItsClient() {
        B2CIndiaApp app = (B2CIndiaApp) RuntimeEnvironment.getApplication();
        // A different value is set first, so the assertion proves onCreate overwrote it with the
        // server address.
        HttpLinks.SERVER_IP = "https://elsewhere.example";
        // onCreate runs again on the Application that is already running, which repeats start-up.
        app.onCreate();
        assertEquals(api.address(), HttpLinks.SERVER_IP);
        // With an empty argument the link is exactly the address followed by /api/v1/devices.
        assertEquals(api.address() + "/api/v1/devices", HttpLinks.LINK.SAVE_DEVICE_INFO.getLink(""));
        assertNotNull(app.getOkHttpClient());
    }

    @Test
    public void startUpRegistersTheDeviceLoadsTheContainerAndStoresBillers() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Both results arrive later; waitFor polls until the server's device map has the device id
        // and the key-value store has the biller categories.
        StandInApp.waitFor(() -> api.data.devices.containsKey("a1b2c3d4e5f60718")
                && KeyValueDatabase.getValueFor(home, GKeyValueDatabase.KEY.BILL_PAYMENT_CATEGORIES.name()) != null);

        Map<String, String> device = api.data.devices.get("a1b2c3d4e5f60718");
        // The device data is JSON text with the manufacturer Robolectric reports.
        assertTrue(device.get("data").contains("\"manufacturer\":\"robolectric\""));
        String billers = KeyValueDatabase.getValueFor(home, GKeyValueDatabase.KEY.BILL_PAYMENT_CATEGORIES.name());
        assertTrue(billers.contains("BSES Rajdhani Power") && billers.contains("Delhi Jal Board"));
        assertNotNull(ContainerHolderSingleton.getContainer());
    }

    @Test
    public void theChosenLanguagesConfigurationIsStored() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Requests the configuration file at /mobileconfig-hi.txt, then waits until its
        // NOTIFICATION_TEXT key has been stored.
        new ConfigurationHandler(home).executeConfigurationRequest("/mobileconfig-hi.txt", true);
        StandInApp.waitFor(() -> KeyValueDatabase.getValueFor(home, "NOTIFICATION_TEXT") != null);

        assertEquals("आपकी यात्रा इंतज़ार कर रही है", KeyValueDatabase.getValueFor(home, "NOTIFICATION_TITLE"));
        // The whole JSON is also kept under the JSON key, besides being split into separate keys.
        assertTrue(KeyValueDatabase.getValueFor(home, GKeyValueDatabase.KEY.JSON.name()).contains("NOTIFICATION_TEXT"));
    }

    @Test
    public void aServerThatCannotBeReachedShowsTheFailureAlert() throws Exception {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Starting and then stopping a server gives an address with nothing listening, so the
        // request cannot connect.
        TravelApiServer gone = TravelApiServer.start();
        gone.stop();
        // init points HttpLinks at that address after the home page has started with the live
        // server.
        HttpLinks.init(gone.address());

        new CurrencyRateHandler(home).executeWebRequest();
        // The alert appears later; the wait requires it to be showing with the first part of its
        // text.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && StandInApp.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("We are trying hard"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The same alert also holds the try-again message.
        assertTrue(StandInApp.texts(alert.getWindow().getDecorView()).contains("Something went wrong. Please try again."));
    }
}
