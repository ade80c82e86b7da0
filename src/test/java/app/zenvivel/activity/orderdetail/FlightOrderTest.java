package app.zenvivel.activity.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import app.zenvivel.ContainerHolderSingleton;
import com.google.android.gms.tagmanager.Container;
import java.lang.reflect.Field;
import org.json.JSONObject;
import app.via.library.R;
import app.webview.CommonWebViewActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A flight booking from My Trips: its ticket, the web ticket, the e-ticket PDF and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderTest {

    /** The order's detail screen opened from the list, once the server's copy is shown. */
    public static OrderDetailsActivity open(CategoryActivity home, String reference) {
        // The list tap yields the launch intent rather than a started activity, so it is checked
        // to target OrderDetailsActivity before the activity is built from it. setup() then runs
        // the activity's lifecycle through to visible.
        Intent detail = MyTripsTest.tapOrder(home, reference);
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        // The helper returns only after KeyValueDatabase holds details for this reference, so the
        // caller reads the server's answer.
        StandInApp.waitFor(() -> KeyValueDatabase.getOrderDetailsObject(activity, reference) != null);
        return activity;
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // ISO-8859-1 maps each byte to exactly one char. Any body, including the binary PDF
            // checked for its %PDF header, therefore becomes a string without decoding errors.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Shares the ticket with a messaging app the person picks: the text it is given. */
    public static String shareTicket(OrderDetailsActivity order) {
        // The shadow PackageManager is told of one app for ACTION_SEND with text/plain, which
        // gives the share dialog's grid an entry at position 0.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.name = "com.example.messenger.Share";
        messenger.activityInfo.applicationInfo = new ApplicationInfo();
        messenger.activityInfo.applicationInfo.packageName = messenger.activityInfo.packageName = "com.example.messenger";
        shadowOf(order.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        StandInApp.press(order.findViewById(R.id.tvShareTicket));
        GridView apps = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sharegrid);
        // Clicking grid item 0 picks the messenger registered above. The started intent carries
        // the actual ACTION_SEND in EXTRA_INTENT, and the ticket text is read from there.
        apps.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(order).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Taps the booking's action button and confirms: the web ticket page opens, where the person
     * follows the action's link. The page that answers.
     */
    public static String onTicketPage(OrderDetailsActivity order, int button, String link) throws Exception {
        StandInApp.press(order.findViewById(button));
        StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling the main looper runs the work posted by the dialog's positive button, so the web
        // activity has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(order).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("web_url");
        // The link is found by its id attribute followed directly by href, in double quotes, in
        // the fetched HTML. Any other attribute order would make find() fail.
        Matcher href = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(fetch(url));
        assertTrue(link + " on the page", href.find());
        // The web URL must contain /ticket. The part before it is the server's base, and the
        // captured href is appended to it: for example, base/ticket?referenceNo=X with href /x
        // fetches base/x.
        return fetch(url.substring(0, url.indexOf("/ticket")) + href.group(1));
    }

    @Test
    public void aConfirmedFlightShowsItsTicketWebTicketPdfAndShare() throws Exception {
        TravelApiServer api = StandInApp.server();
        OrderDetailsActivity order = open(MyTripsTest.orders(MyTripsTest.ASHA, NavDrawerItem.DRAWER_ACTON.MY_TRIPS), "FL2611031");
        String screen = StandInApp.texts(order.getWindow().getDecorView());
        for (String shown : new String[] {"FL2611031", "Delhi - Mumbai, Air India-865", "Asha Rao", "Vikram Rao", "CONFIRMED"}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }
        assertEquals(View.VISIBLE, order.findViewById(R.id.btCancelBooking).getVisibility());

        String text = shareTicket(order);
        assertTrue(text, text.contains("Asha Rao--QX7K2P") && text.contains("Amount: 11840.0")
                && text.contains(api.address() + "/ticket?referenceNo=FL2611031"));

        StandInApp.press(order.findViewById(R.id.llFlightETicket));
        Intent web = shadowOf(order).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(fetch(web.getStringExtra("web_url")).contains("Status: CONFIRMED"));

        // a container that offers the PDF: it downloads once storage may be written
        Field values = Container.class.getDeclaredField("values");
        // Container keeps its values in a private JSONObject field. Reflection turns
        // IS_PDF_ENABLED on in the shared container, so the second tap on the e-ticket row queues
        // a download.
        values.setAccessible(true);
        ((JSONObject) values.get(ContainerHolderSingleton.getContainer())).put("IS_PDF_ENABLED", "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInApp.press(order.findViewById(R.id.llFlightETicket));
        DownloadManager downloads = (DownloadManager) order.getSystemService(Context.DOWNLOAD_SERVICE);
        // Request 0 is the first request the DownloadManager received. Its URI is fetched from the
        // server to check the PDF header and the booking reference.
        ShadowDownloadManager.ShadowRequest pdf = shadowOf(shadowOf(downloads).getRequest(0));
        String file = fetch(pdf.getUri().toString());
        assertTrue(file, file.startsWith("%PDF") && file.contains("E-ticket FL2611031"));
    }
}
