/*
 * Tests the settings reached from the drawer: currency, exchange rates, country, language and the
 * debug server address. start, shared with SupportTest, launches the app and picks India in the
 * first-run country dialog. The helpers open the currency dialog, the settings screen and the
 * holidays page, whose tile texts show prices in the saved currency. A currency is saved only once
 * rates are cached, so the tests open the currency dialog first when they need a conversion.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Currency, live rates, country, language and the server address. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Package-private and static so SupportTest starts from the same state. It leaves no started
     * activities queued, so callers read only their own launches.
     */
    static CategoryActivity start() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // first start without a SIM country: the person picks India
        ListView countries = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list);
        // Row 0 is India.
        countries.performItemClick(null, 0, 0);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** The currency list the CURRENCY row shows once the served rates arrived. */
    private static AlertDialog currencyDialog(CategoryActivity home) {
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CURRENCY);
        // Waits for the dialog titled set_currency, which appears only after the rates arrived.
        // Any earlier dialog fails the title check.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && home.getString(R.string.set_currency).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static SettingsActivity settings(CategoryActivity home) {
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.SETTINGS);
        // The SETTINGS row starts SettingsActivity, which is built from that intent and set up.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The holidays page's tiles: "Starting from <price>" in the chosen currency. */
    private static String holidayPrices(CategoryActivity home) {
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.HOLIDAYS);
        // Idling runs the page change the row posted, so frame_layout holds the holiday tiles
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return StandInApp.texts(home.findViewById(R.id.frame_layout));
    }

    /**
     * Sets the spinner position, idles so the selection is handled, then presses OK.
     */
    private static void choose(SettingsActivity settings, int position) {
        ((Spinner) settings.findViewById(R.id.spSelectCurrency)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        StandInApp.press(settings.findViewById(R.id.btOK));
    }

    @Test
    public void settingsSavesACurrencyOnlyWithAKnownRate() throws Exception {
        CategoryActivity home = start();

        // no rates fetched yet: the chosen euro is not taken, rupees stay
        SettingsActivity first = settings(home);
        // Position 2 is the euro.
        choose(first, 2);
        // The screen still closes, even though nothing is saved.
        assertTrue(first.isFinishing());
        assertEquals("INR", UIUtilities.getCurrencyObject(home).getCurrency());

        // once the served rates are cached, the euro is saved at its rate
        currencyDialog(home).dismiss();
        // Opening and dismissing the currency dialog cached the rates, so the same pick now saves
        // EUR.
        choose(settings(home), 2);
        // 13,500 / 90.1 is about 149.8, shown as 150, so tile prices are rounded rather than cut
        // off.
        assertEquals("EUR", UIUtilities.getCurrencyObject(home).getCurrency());
        // Goa's 13,500 rupees at 90.1 rupees a euro
        assertTrue(holidayPrices(home).contains("Starting from EUR 150"));
    }

    @Test
    public void currencyRowFetchesRatesAndConvertsPrices() throws Exception {
        CategoryActivity home = start();

        AlertDialog currencies = currencyDialog(home);
        // Five currencies are listed; row 1 is the dollar.
        assertEquals(5, currencies.getListView().getAdapter().getCount());
        shadowOf(currencies).clickOnItem(1);

        // The rate is kept on the activity as the string "83.2".
        assertEquals("83.2", home.getCurrencyObject().getExchangeRate());
        assertEquals("USD", UIUtilities.getCurrencyObject(home).getCurrency());
        // Dubai's 55,000 and Goa's 13,500 rupees at 83.2 rupees a dollar
        String prices = holidayPrices(home);
        // 55,000 / 83.2 is about 661.1 and 13,500 / 83.2 is about 162.3, shown as 661 and 162.
        assertTrue(prices, prices.contains("Starting from USD 661") && prices.contains("Starting from USD 162"));
    }

    @Test
    public void changingTheCountrySwitchesItsSettingsAndKeepsTheDebugServer() throws Exception {
        CategoryActivity home = start();
        // Captured before the switch, because a country change must leave the server address as it
        // was.
        String server = HttpLinks.SERVER_IP;

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHANGE_COUNTRY);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView countries = dialog.findViewById(R.id.list);
        // Row 1 is Singapore: bit 2, code SG and the symbol S$.
        countries.performItemClick(null, 1, 1);

        assertEquals(2, (int) PreferenceManagerHelper.getInt(home, PreferenceKey.COUNTRY_CODE_BIT, 0));
        assertEquals("SG", PreferenceManagerHelper.getString(home, PreferenceKey.APP_COUNTRY_CODE, ""));
        assertEquals("S$", ((B2CIndiaApp) home.getApplication()).currentCurrencySymbol);
        assertEquals(server, HttpLinks.SERVER_IP);
        // The switch also sends the home back to its MAIN page.
        assertEquals(NavDrawerItem.DRAWER_ACTON.MAIN, home.displayedDrawerAction);

        // "Others", the last row, is the Philippines' bit, the one its pick is checked against
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHANGE_COUNTRY);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list)).performItemClick(null, 5, 5);
        // 32 is 1 shifted left by 5, the last row's index, just as rows 0 and 1 gave 1 and 2.
        assertEquals(32, (int) PreferenceManagerHelper.getInt(home, PreferenceKey.COUNTRY_CODE_BIT, 0));
        assertEquals("PH", PreferenceManagerHelper.getString(home, PreferenceKey.APP_COUNTRY_CODE, ""));
    }

    @Test
    public void aNewLanguageSetsTheLocaleAndLoadsItsConfiguration() throws Exception {
        CategoryActivity home = start();

        // defaultLang is the home's language label. Pressing it lists two languages, and row 1 is
        // Hindi.
        StandInApp.press(home.defaultLang);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, languages.getListView().getAdapter().getCount());
        shadowOf(languages).clickOnItem(1);
        // The language's configuration arrives after the pick, and its NOTIFICATION_TITLE key
        // appearing marks it loaded.
        StandInApp.waitFor(() -> KeyValueDatabase.getValueFor(home, "NOTIFICATION_TITLE") != null);

        assertEquals("hi", home.getResources().getConfiguration().locale.getLanguage());
        assertEquals("आपकी यात्रा इंतज़ार कर रही है", KeyValueDatabase.getValueFor(home, "NOTIFICATION_TITLE"));
        assertEquals("Hindi", home.defaultLang.getText().toString());

        // the next start, a new process in the device's language, is in Hindi again
        android.content.res.Configuration device = new android.content.res.Configuration(home.getResources().getConfiguration());
        device.setLocale(Locale.ENGLISH);
        // Resetting the configuration to English and rerunning Application.onCreate imitates a new
        // process started in the device's language.
        home.getResources().updateConfiguration(device, home.getResources().getDisplayMetrics());
        home.getApplication().onCreate();
        // the launcher asks for the consent again: the first start's country choice cleared it
        CategoryActivity again = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // The saved choice wins over the English configuration of the new start.
        assertEquals("hi", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Hindi", again.defaultLang.getText().toString());

        // English from the drawer's row: the home's label follows
        StandInApp.tapDrawerRow(again, NavDrawerItem.DRAWER_ACTON.CHANGE_LANGUAGE);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Row 0 of the drawer's language list is English.
        assertEquals("English", again.defaultLang.getText().toString());
        // Locale's default is JVM-wide and outlives the test, so it is set back to English for the
        // tests that follow.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void theHomesLabelNamesTheLanguageChosenFromTheDrawer() throws Exception {
        CategoryActivity home = start();
        // Row 2 is Indonesia, whose language list has Bahasa at row 1.
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHANGE_COUNTRY);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list)).performItemClick(null, 2, 2);
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHANGE_LANGUAGE);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list)).performItemClick(null, 1, 1);
        assertEquals("Bahasa", home.defaultLang.getText().toString());

        // kept across a new start
        home.getApplication().onCreate();
        // The relaunch after onCreate must show the saved language again.
        CategoryActivity again = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        assertEquals("Bahasa", again.defaultLang.getText().toString());
        // Resets the JVM-wide default locale for later tests.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void theDebugMenuPointsRequestsAtTheTypedServer() throws Exception {
        CategoryActivity home = start();
        // A second server for the app to point at; the first one keeps running.
        TravelApiServer other = TravelApiServer.start();

        // The changeIp item must be visible in the home's options menu.
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.changeIp).isVisible());
        shadowOf(home).clickMenuItem(R.id.changeIp);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the address field as its first child.
        EditText address = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        address.setText(other.address());
        StandInApp.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling applies the typed address before any link is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Links are now built on the typed address, checked here on the rates path.
        assertEquals(other.address() + "/api/v1/currencies/rates", HttpLinks.LINK.CURRENCY_RATE.getLink(""));
        // Fetches rates once from the new server, then closes the dialog.
        currencyDialog(home).dismiss();

        // with that server gone, the rates fail although the first server still runs
        other.stop();
        // With the typed server stopped, the rates request fails and the error text shows. The
        // first server is still up, so the request did not go there.
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CURRENCY);
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && StandInApp.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                        .contains("Something went wrong. Please try again."));
    }
}
