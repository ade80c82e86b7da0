/*
 * Covers the drawer's support side: pages in the app's WebView screens, contact routes per product
 * and country, chats, sharing, the licence prompt behind Login, crash logging and a form's
 * location request. Most tests start from SettingsTest.start, tap a drawer row through StandInApp,
 * then choose rows of the list dialogs that follow with pick. Outcomes are read from started
 * intents, from the dialogs Robolectric records, and from log messages under fixed tags.
 * lastHelpshift returns the newest of those messages.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import app.common.PreferenceKey;
import app.via.library.R;
import app.webview.CommonWebViewActivity;
import app.webview.DesktopWebViewActivity;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.activity.ZohoChatActivity;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.UIUtilities;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import travelapi.FreshProcessApp;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Web pages, support, chat, sharing, the licence and tracking. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /** Taps the row of the latest list dialog of drawer items that runs this action. */
    private static void pick(NavDrawerItem.DRAWER_ACTON action) {
        // Only the most recent alert dialog is searched, so the row must be in the list opened
        // last.
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter rows = list.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are compared by action, not by position, so the order of support rows may
            // change without breaking the tests; the first match is clicked.
            if (((NavDrawerItem) rows.getItem(i)).getDrawerAction() == action) {
                shadowOf(list).clickOnItem(i);
                return;
            }
        }
        // Reached only when no row of that list runs the action.
        throw new AssertionError(action + " is not offered");
    }

    private static String lastHelpshift() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Helpshift");
        // Fails with an index error if nothing has been logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    private static void press(AlertDialog dialog, int button) {
        StandInApp.press(dialog.getButton(button));
        // Idling runs what the button posted, such as dismissing the dialog or starting an
        // activity, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerPagesOpenInTheAppsBrowser() throws Exception {
        CategoryActivity home = SettingsTest.start();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.POLICY);
        // POLICY starts CommonWebViewActivity, and the test builds it from that intent.
        CommonWebViewActivity browser = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Idled so the page load is issued before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = browser.findViewById(R.id.webview);
        assertEquals("https://in.travelsite.example/static/privacypolicy.html", shadowOf(page).getLastLoadedUrl());
        // a link to another app in the page goes to that app
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:08000000001"));
        // The client takes over a tel: link: it returns true and starts an activity for the same
        // data instead of loading it.
        assertEquals("tel:08000000001", shadowOf(browser).getNextStartedActivity().getDataString());

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CABS);
        // CABS and CRUISE hand their page to the started screen in the web_url extra.
        assertEquals("https://www.cabpartner.example/", shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CRUISE);
        assertEquals("https://cruises.travelsite.example/", shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void aDesktopPageOffersChatAndShareAndClosesOnAForeignPage() throws Exception {
        StandInApp.server();
        // Robolectric's WebView loads nothing: the page's address is only handed on
        String url = "https://in.travel.example/offers/monsoon";
        // Built directly from an intent carrying the page address and the product flow OTHER.
        DesktopWebViewActivity desktop = Robolectric.buildActivity(DesktopWebViewActivity.class,
                new Intent().putExtra("web_url", url).putExtra("product_flow", "OTHER")).setup().get();
        // The address reaches the WebView unchanged.
        assertEquals(url, shadowOf(desktop.webView).getLastLoadedUrl());

        StandInApp.press(desktop.findViewById(R.id.tvChatIcon));
        // The chat opens a conversation tagged with the product flow given in the intent.
        assertTrue(lastHelpshift(), lastHelpshift().startsWith("conversation ") && lastHelpshift().contains("OTHER"));

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        // Installs a text/plain share target for that package, so the share has somewhere to go.
        StandInApp.installApp("com.whatsapp", send);
        shadowOf(desktop.webView).pushEntryToHistory(url);
        StandInApp.press(desktop.findViewById(R.id.tvShareIcon));
        // The shared text is exactly the address pushed into the WebView's history, read through
        // StandInApp.sharedThrough for that package.
        assertEquals(url, StandInApp.sharedThrough(desktop, "com.whatsapp").getStringExtra(Intent.EXTRA_TEXT));

        // a page not made for the app is taken for a failed load
        shadowOf(desktop.webView).getWebViewClient().onPageFinished(desktop.webView, url);
        // Finishing the load of this address, a page not made for the app, brings up the
        // internet_not_working dialog instead of keeping the page.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(error.getWindow().getDecorView()).contains(desktop.getString(R.string.internet_not_working)));
        press(error, DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button closes the screen.
        assertTrue(desktop.isFinishing());
    }

    @Test
    public void contactUsCallsForTheChosenProduct() throws Exception {
        CategoryActivity home = SettingsTest.start();
        // A dialer that handles ACTION_DIAL is installed, so the call has a target.
        StandInApp.installApp("com.android.dialer", new IntentFilter(Intent.ACTION_DIAL));

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        pick(NavDrawerItem.DRAWER_ACTON.HOTEL_SUPPORT);
        // Contact us leads through two lists: first the product, then the way of contact.
        pick(NavDrawerItem.DRAWER_ACTON.HOTEL_CALL);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08000000001", dial.getDataString());
    }

    @Test
    public void outsideIndiaAProductOffersEmailAndChat() throws Exception {
        CategoryActivity home = SettingsTest.start();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHANGE_COUNTRY);
        ((android.widget.ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list)).performItemClick(null, 1, 1);
        // Row 1 is Singapore. The queue is cleared so it holds only what the contact rows start.
        shadowOf(home).clearNextStartedActivities();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        pick(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_SUPPORT);
        pick(NavDrawerItem.DRAWER_ACTON.HOLIDAYS_EMAIL);
        // The mail is started wrapped, with the SENDTO intent held in EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is "Query : " plus the device id, Uri-encoded, and the body is empty.
        assertEquals("mailto:holidays@travel.example?subject=" + Uri.encode("Query : " + UIUtilities.getDeviceId(home)) + "&body=",
                mail.getDataString());

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        pick(NavDrawerItem.DRAWER_ACTON.FLIGHT_SUPPORT);
        pick(NavDrawerItem.DRAWER_ACTON.FLIGHT_CHAT);
        // Outside India the flight chat names the app's country, here INTERNATIONAL_APP=Singapore.
        assertTrue(lastHelpshift(), lastHelpshift().contains("INTERNATIONAL_APP=Singapore"));
    }

    @Test
    public void theHotlineDialogDialsEitherNumber() throws Exception {
        CategoryActivity home = SettingsTest.start();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_USS);
        // CONTACT_USS shows a plain Dialog, not an AlertDialog, so ShadowDialog is read.
        Dialog numbers = ShadowDialog.getLatestDialog();
        StandInApp.press(numbers.findViewById(R.id.txtMobTwo));
        assertEquals("tel:08000000002", shadowOf(home).getNextStartedActivity().getDataString());
        // Tapping a number also closes the dialog.
        assertFalse(numbers.isShowing());

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_USS);
        StandInApp.press(ShadowDialog.getLatestDialog().findViewById(R.id.txtMobOne));
        // txtMobOne dials the first number.
        assertEquals("tel:08000000001", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void faqRowOpensTheCountrysFaqs() throws Exception {
        CategoryActivity home = SettingsTest.start();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.FAQ);
        // The FAQ list opens filtered by tags, which withTagsMatching in the message shows.
        assertTrue(lastHelpshift(), lastHelpshift().startsWith("FAQs ") && lastHelpshift().contains("withTagsMatching"));
    }

    @Test
    public void chatSupportOpensTheConversationsOfTheSignedInUser() throws Exception {
        CategoryActivity home = SettingsTest.start();
        // the row reads the signed-in user's profile: a guest's drawer leaves it out
        assertFalse(StandInApp.drawerRows(home).contains(NavDrawerItem.DRAWER_ACTON.CHAT_SUPPORT));
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        // Logs are cleared after sign-in, so the two newest chat messages below come from this
        // tap.
        ShadowLog.clear();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHAT_SUPPORT);
        shadowOf(Looper.getMainLooper()).idle();
        // The chat is shown as home.freshchatFragment inside frame_layout, compared by identity.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) == home.freshchatFragment);
        List<ShadowLog.LogItem> chat = ShadowLog.getLogsForTag("Freshchat");
        // The second-newest message sets the user: the name, any number of spaces, then the email
        // in angle brackets. The newest message opens the conversations.
        assertTrue(chat.get(chat.size() - 2).msg, chat.get(chat.size() - 2).msg.matches("user Asha Rao *<asha.rao@example.com>"));
        assertEquals("conversations", chat.get(chat.size() - 1).msg);
    }

    @Test
    public void theCancellationChatOpensMessengerOrItsStorePage() throws Exception {
        CategoryActivity home = SettingsTest.start();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        pick(NavDrawerItem.DRAWER_ACTON.FLIGHT_SUPPORT);
        pick(NavDrawerItem.DRAWER_ACTON.FLIGHT_CANCELLATION_CHAT);
        AlertDialog redirect = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog first explains the move to the bot chat, and its positive button leads on.
        assertTrue(StandInApp.texts(redirect.getWindow().getDecorView()).contains("chat with our bot"));
        press(redirect, DialogInterface.BUTTON_POSITIVE);
        // By default Robolectric starts an intent even when nothing resolves it, so the messenger
        // link is started as it is.
        assertEquals("fb-messenger://user/000000000000000", shadowOf(home).getNextStartedActivity().getDataString());

        // without Messenger on the device: its store page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves. Only an https browsable viewer is installed, so the messenger link
        // fails and the install prompt follows.
        StandInApp.installApp("com.android.vending", viewFilter("https"));
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        pick(NavDrawerItem.DRAWER_ACTON.FLIGHT_SUPPORT);
        pick(NavDrawerItem.DRAWER_ACTON.FLIGHT_CANCELLATION_CHAT);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(install.getWindow().getDecorView()).contains(home.getString(R.string.please_install_facebook_mess)));
        press(install, DialogInterface.BUTTON_POSITIVE);
        // Agreeing opens the store page of the messenger package, found by its id parameter.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("id=com.facebook.orca"));
    }

    /**
     * A browsable ACTION_VIEW filter for one scheme, used to install an app that opens links of
     * that scheme.
     */
    private static IntentFilter viewFilter(String scheme) {
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme(scheme);
        return view;
    }

    @Test
    public void theZohoChatScreenShowsItsLayout() throws Exception {
        StandInApp.server();
        ZohoChatActivity zoho = Robolectric.buildActivity(ZohoChatActivity.class).setup().get();
        // The screen only has to build its content and stay open.
        assertTrue(zoho.findViewById(android.R.id.content) != null && !zoho.isFinishing());
    }

    @Test
    public void aShareCarriesTheTextAndTheAppsLink() throws Exception {
        CategoryActivity home = SettingsTest.start();
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        StandInApp.installApp("com.whatsapp", send);

        // onClick is called with null; the listener shares the given text and subject.
        new ShareListner(home, "Bus PNR BX4512: Pune to Goa, 21 Dec", "My bus ticket").onClick(null);
        Intent shared = StandInApp.sharedThrough(home, "com.whatsapp");
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // The app's link follows the text after a newline. Its URL-encoded country ends the text,
        // here IN from the India pick in start.
        assertTrue(text, text.startsWith("Bus PNR BX4512: Pune to Goa, 21 Dec\n") && text.endsWith("utm_country%3DIN"));
        assertEquals("My bus ticket", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("com.whatsapp", shared.getPackage());
    }

    @Test
    public void theHomesLoginShowsTheLicenceUntilItIsAgreedOrClosesTheApp() throws Exception {
        TravelApiServer api = StandInApp.server();
        CategoryActivity home = StandInApp.ready(SettingsTest.start());
        // Devices are cleared, so a registration made by agreeing shows up as new.
        api.data.devices.clear();

        StandInApp.press(home.llUserLoginStatus);
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(licence.getWindow().getDecorView()).contains(home.getString(R.string.disclosure_text)));
        // The neutral button opens the privacy policy and leaves the licence unanswered.
        press(licence, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("http://travelapp.example/static/privacypolicy.html", shadowOf(home).getNextStartedActivity().getDataString());

        // not agreed yet: Login shows it again; agreeing opens nothing
        StandInApp.press(home.llUserLoginStatus);
        // Peek rather than get, so the queue is left untouched for the later checks.
        assertNull(shadowOf(home).peekNextStartedActivity());
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Agreeing registers this device with the server, sets CT_DIALOG_TO_SHOW_STARTUP_69 to
        // false and starts no screen.
        StandInApp.waitFor(() -> api.data.devices.containsKey("a1b2c3d4e5f60718"));
        assertFalse(PreferenceManagerHelper.getBoolean(home, PreferenceKey.CT_DIALOG_TO_SHOW_STARTUP_69, true));
        assertNull(shadowOf(home).peekNextStartedActivity());

        // agreed once: Login opens the sign-in screen straight away
        StandInApp.press(home.llUserLoginStatus);
        // With the flag false, Login skips the licence and starts LoginActivity for a result.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // declined (a new install): asked again, then the app closes
        PreferenceManagerHelper.putBoolean(home, PreferenceKey.CT_DIALOG_TO_SHOW_STARTUP_69, true);
        // Setting the flag back to true brings the licence back, as on a new install.
        StandInApp.press(home.llUserLoginStatus);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(sure.getWindow().getDecorView()).contains(home.getString(R.string.cancel_disclaimer)));
        // Declining the licence asks again with cancel_disclaimer, and declining that as well
        // finishes the home.
        press(sure, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void anUncaughtExceptionIsLoggedThenHandedToTheProcesssHandler() throws Exception {
        SettingsTest.start();
        IllegalStateException failure = new IllegalStateException("a worker failed");
        // A thread with no handler of its own sends its exception to the default uncaught
        // exception handler.
        Thread worker = new Thread(() -> {
            throw failure;
        });
        worker.start();
        // join returns only after the handler has run on the dying worker, so the log is complete
        // when read.
        worker.join();

        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Logentries");
        String last = logged.get(logged.size() - 1).msg;
        // The handler logs under its tag with an "Exception=FATAL" prefix, and the same exception
        // object reaches FreshProcessApp.crash.
        assertTrue(last, last.startsWith("Exception=FATAL java.lang.IllegalStateException: a worker failed"));
        assertSame(failure, FreshProcessApp.crash);
    }

    @Test
    public void railSupportIsOfferedWhereItsRowsAre() throws Exception {
        CategoryActivity home = SettingsTest.start();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        ListAdapter products = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        for (int i = 0; i < products.getCount(); i++) {
            // With India chosen, no product row is rail support.
            assertFalse(((NavDrawerItem) products.getItem(i)).getDrawerAction() == NavDrawerItem.DRAWER_ACTON.RAIL_SUPPORT);
        }

        // in Indonesia: its call, email and chat
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CHANGE_COUNTRY);
        ((android.widget.ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list)).performItemClick(null, 2, 2);
        // Row 2 is Indonesia. The queue is cleared of the launches from the country change.
        shadowOf(home).clearNextStartedActivities();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.CONTACT_US);
        pick(NavDrawerItem.DRAWER_ACTON.RAIL_SUPPORT);
        // Rail support there offers three ways to get in touch: call, email and chat.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        pick(NavDrawerItem.DRAWER_ACTON.RAIL_EMAIL);
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Again a wrapped SENDTO intent, this time with the rail address and a subject.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:rail@travel.example?subject="));
    }

    @Test
    public void theOffersRowDialsHotelSupportAsWritten() throws Exception {
        CategoryActivity home = SettingsTest.start();
        StandInApp.installApp("com.android.dialer", new IntentFilter(Intent.ACTION_DIAL));

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.OFFERS);
        // The OFFERS row starts a call to the same number as hotel support, not an offers page.
        assertEquals("tel:08000000001", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void eventsGoToTheAnalyticsProfile() throws Exception {
        CategoryActivity home = SettingsTest.start();

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.RATE_US);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Row 0 is GREAT. The log is polled until a RATE_US event naming it appears.
        StandInApp.waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(event -> event.msg.startsWith("RATE_US ") && event.msg.contains("GREAT")));
    }
    /** The dialogs shown so far that carry this text. */
    private static List<Dialog> dialogsWith(String text) {
        // Searches every dialog shown so far, not only the latest, so the size of the result tells
        // how often a text appeared.
        List<Dialog> found = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (StandInApp.texts(dialog.getWindow().getDecorView()).contains(text)) {
                found.add(dialog);
            }
        }
        return found;
    }

    @Test
    public void aFormAsksForLocationWithItsReasonOnce() throws Exception {
        CategoryActivity home = SettingsTest.start();

        // GST_REGISTRATION runs straight on the home, without the drawer, and starts the form.
        NavDrawerItem.DRAWER_ACTON.GST_REGISTRATION.run(home);
        Intent form = shadowOf(home).getNextStartedActivity();
        ControlPanelPushPullActivity first = Robolectric.buildActivity(ControlPanelPushPullActivity.class, form).setup().get();
        // The reason dialog is found by its text among all the dialogs shown so far.
        AlertDialog reason = (AlertDialog) dialogsWith("Location: to show your position").get(0);
        press(reason, DialogInterface.BUTTON_POSITIVE);
        // Agreeing requests fine location; nothing grants it, so it stays refused.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);

        // refused once: the next form does not ask again
        Robolectric.buildActivity(ControlPanelPushPullActivity.class, form).setup();
        // A second form built from the same intent shows no new reason dialog, so the count stays
        // at 1.
        assertEquals(1, dialogsWith("Location: to show your position").size());
    }
}
