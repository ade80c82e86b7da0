/*
 * Exercises the push path on the app under Robolectric. push builds the RECEIVE broadcast with the
 * extras the app's receiver reads (title, message, link, tags, expiry hours) and drains the
 * looper. The receiver then shows a notification and stores the message, which the home page's
 * notification centre and NotificationCenterActivity list. The receiver keeps the time of the last
 * push in a static field and drops a push within 15 seconds of it, so every test that pushes calls
 * newProcess first to zero that field by reflection. The local NotificationService is driven by
 * start and stop foreground actions, and the last test checks that the launcher keeps no push id.
 */
package app.zenvivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.PreferenceKey;
import app.db.NotificationResponseObjectDB;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.materialdesign.NotificationsFragment;
import app.service.NotificationService;
import app.util.Constants;
import app.via.MainActivity;
import app.via.library.R;
import app.zenvivel.activity.NotificationCenter.NotificationCenterActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.HotelFragment;
import app.zenvivel.util.GcmHelper;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** Push messages, the local notification service and the notification centre. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** The broadcast the push service sends the app for one message. */
    static void push(String title, String message, String link, String hours) {
        // The title goes in both as nt and as tags and the message as nm; expInHours is passed as
        // text, where an empty string keeps a push in these tests and 0 makes it expire.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("app.via").setPackage("app.via");
        push.putExtra("nt", title).putExtra("nm", message).putExtra("wzrk_pn", "true").putExtra("wzrk_dl", link)
                .putExtra("tags", title).putExtra("expInHours", hours);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling lets the receiver show and store the message before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process starts without the last push's time (the receiver's 15 second window). */
    private static void newProcess() throws Exception {
        // The field is static, so set(null, 0L) writes the class value; a last time of 0 lies far
        // enough back that the next push is not dropped.
        Field last = GCMBroadcastReceiverCustom.class.getDeclaredField("mReceiverTimer");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The bell tapped: the notification centre's rows, laid out. */
    private static RecyclerView centre(CategoryActivity home) {
        // Pressing the bell puts NotificationsFragment in the frame; idling commits that before
        // the cast below.
        StandInApp.press(home.notificationLayout);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment centre = (NotificationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView rows = centre.getView().findViewById(R.id.rvNotifications);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout into a 1000 by 1000 box makes the
        // RecyclerView create the child rows that getChildAt returns.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    @Test
    public void aPushShowsANotificationThatOpensItsSection() throws Exception {
        StandInApp.server();
        newProcess();
        StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));

        push("Hotel deals", "20% off in Goa", "https://www.travel.example/hotels", "");
        // The lookup uses the title as the tag, the same value push passes as tags, together with
        // id 101.
        Notification shown = shadowOf(notifications()).getNotification("Hotel deals", 101);
        assertEquals("20% off in Goa", shadowOf(shown).getContentText().toString());
        assertEquals(1, NotificationResponseObjectDB.all(RuntimeEnvironment.getApplication()).size());

        // getSavedIntent returns the intent inside the PendingIntent, so the test can start the
        // activity that a tap would open.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("NOTIFICATION", open.getStringExtra(Constants.COMING_FROM));
        // setup() runs create, start and resume with that intent, as a tap on the notification
        // would.
        CategoryActivity home = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HotelFragment);
        // The /hotels link must give both the HotelFragment in the frame and page 1 of the view
        // pager.
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    @Test
    public void aSingaporeUsersPushOpensInSingaporeAndKeepsThemSignedIn() throws Exception {
        StandInApp.server();
        newProcess();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        ListView countries = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list);
        // Position 1 picks the second country in the list; the checks further down expect SG.
        countries.performItemClick(null, 1, 1);
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        push("Singapore stays", "Hotels on Orchard Road", "https://sg.pelvevan.com/hotels?activity=HOTEL&hotelCityCode=SIN", "");

        // tapped in the notification centre: its link is one of the app's
        RecyclerView rows = centre(home);
        // Cleared so the next started activity is the one the details dialog launches.
        shadowOf(home).clearNextStartedActivities();
        StandInApp.press(rows.getChildAt(0));
        StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(home).getNextStartedActivity();
        // Resolving the intent shows which activity would open the link: the app's own launcher.
        assertEquals(MainActivity.class.getName(), home.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // the launcher (asking for the consent the country change cleared) hands it on; a start after the first of
        // a process would stop at the root check on a machine with su
        StandInApp.freshProcess();
        // The link intent goes to the launcher as its starting intent, as it would on a tap.
        CategoryActivity linked = StandInApp.home(StandInApp.launcher(link));
        assertEquals("SG", PreferenceManagerHelper.getString(linked, PreferenceKey.APP_COUNTRY_CODE, ""));
        // The sign-in survives both the country change and the new process: user information is
        // still found.
        assertNotNull(UIUtilities.getUserInformationByLoginStatus(linked));
        // The hotel query in the link opens the hotel search result screen straight after the home
        // page.
        assertEquals(HotelSearchResultActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceShowsANotificationUntilStopped() throws Exception {
        StandInApp.server();
        newProcess();
        Intent start = new Intent("com.marothiatechs.customnotification.action.startforeground")
                .putExtra("nt", "Trip reminder").putExtra("nm", "Your bus leaves at 21:30");
        // create() then startCommand with flags 0 and startId 1 runs onStartCommand once with the
        // start action.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);

        // The service's notification is found by id 101 alone, with no tag.
        Notification shown = shadowOf(notifications()).getNotification(101);
        assertEquals("Trip reminder", shadowOf(shown).getContentTitle().toString());
        assertEquals(CategoryActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The stop action is sent as a second command with startId 2; isStoppedBySelf shows that
        // the service stopped itself.
        service.withIntent(new Intent("com.marothiatechs.customnotification.action.stopforeground")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void theCentreListsPushesPurgesExpiredOnesAndOpensShares() throws Exception {
        StandInApp.server();
        newProcess();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        push("Bus sale", "Pune to Goa from 499", "https://in.travel.example/bus-tickets?activity=BUS", "");
        // a second push within 15 seconds is dropped
        push("Too soon", "dropped", "", "");
        // 15100 ms is 100 ms past the 15 second window, so the next push is accepted; the test
        // spends that long in real time.
        Thread.sleep(15100);
        // An expiry of 0 hours makes this message already expired by the time the centre opens.
        push("Flash sale", "ends now", "", "0");
        home.homePageHandler.setNotificationCount();
        // The badge counts 2, the first and third pushes, because the second was dropped.
        assertEquals("2", home.tvNotification.getText().toString());

        // the bell opens the centre: the expired push is purged, both count as seen
        RecyclerView rows = centre(home);
        // One row is left: opening the centre purged the 0 hour push.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The seen count is 2, so it includes the purged push; with every push seen, the badge is
        // hidden.
        assertEquals(2, (int) PreferenceManagerHelper.getInt(home, PreferenceKey.NOTIFICATION_COUNT, 0));
        home.homePageHandler.setNotificationCount();
        assertEquals(View.GONE, home.tvNotification.getVisibility());

        // open: its details, then its link
        shadowOf(home).clearNextStartedActivities();
        View row = rows.getChildAt(0);
        StandInApp.press(row);
        // Pressing a row first opens a details dialog; the link is only opened from its positive
        // button.
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(details.getWindow().getDecorView()).contains("Pune to Goa from 499"));
        StandInApp.press(details.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://in.travel.example/bus-tickets?activity=BUS", shadowOf(home).getNextStartedActivity().getDataString());

        // share: through the app picked in the share dialog
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        // An installed app that accepts text/plain sends gives the share dialog a target to pick.
        StandInApp.installApp("com.whatsapp", send);
        StandInApp.press(row.findViewById(R.id.tvShare));
        // The text sent through the chosen app carries the push's message.
        assertTrue(StandInApp.sharedThrough(home, "com.whatsapp").getStringExtra(Intent.EXTRA_TEXT).contains("Pune to Goa from 499"));

        // mute: the push preference goes to the profile
        shadowOf(home).clickMenuItem(R.id.toggleNoti);
        // After the toggle, the MSG-push property of the profile reads false.
        assertEquals(false, home.cleverTapAPI.getProperty("MSG-push"));
    }

    @Test
    public void theCentreScreenListsAndOpensThem() throws Exception {
        StandInApp.server();
        newProcess();
        push("Hotel deals", "20% off in Goa", "https://in.travel.example/hotels", "");
        // The message is pushed before the activity is built, so its list already has the row at
        // creation.
        NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();

        ListView list = centre.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        // The row view comes from the adapter and is passed in, as a real tap would pass it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        StandInApp.press(details.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://in.travel.example/hotels", shadowOf(centre).getNextStartedActivity().getDataString());
        // The empty-state layout stays hidden because the list has a row.
        assertFalse(centre.findViewById(R.id.rlNothingHere).isShown());
    }

    @Test
    public void withoutGenuinePlayServicesTheLauncherKeepsNoPushId() throws Exception {
        StandInApp.server();
        MainActivity main = StandInApp.launcher(new Intent(Intent.ACTION_MAIN));

        // this host's Play services are not Google's: setupGcm fetches and keeps no push id
        assertFalse(new GcmHelper(main).checkPlayServices());
        // checkPlayServices is false, so no id is stored and REG_ID reads back as the default
        // empty string.
        assertEquals("", PreferenceManagerHelper.getString(main, PreferenceKey.REG_ID, ""));
    }
}
