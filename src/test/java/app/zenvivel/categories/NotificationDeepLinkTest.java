/*
 * Feeds three links to DeepLinkHandler.notificationDeepLinkClickHandler from a launched home
 * screen. Support links with a faqId or a sectionId end up as messages under the log tag read
 * below and start no activity. Any other link is sent back out as an ACTION_VIEW intent for the
 * same address. The package manager resolves that intent to the app's own MainActivity.
 */
package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.via.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import travelapi.StandInApp;

/** A link carried by an offer or a notification opens an FAQ, or goes back to the app as a web link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDeepLinkTest {

    @Test
    public void helpLinksOpenTheFaqAndOtherLinksOpenAsAppLinks() throws Exception {
        StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Cleared so that the null check below proves neither support link started anything.
        shadowOf(home).clearNextStartedActivities();

        DeepLinkHandler.notificationDeepLinkClickHandler(home, "https://in.travel.example/support?faqId=1042");
        DeepLinkHandler.notificationDeepLinkClickHandler(home, "https://in.travel.example/support?sectionId=77");
        List<String> support = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Helpshift")) {
            support.add(item.msg);
        }
        assertTrue(support.toString(), support.contains("FAQ 1042"));
        // A section opens as "FAQ section 77" followed by more text, so only that prefix with its
        // trailing space is matched.
        assertTrue(support.toString(), support.stream().anyMatch(m -> m.startsWith("FAQ section 77 ")));
        assertNull(shadowOf(home).getNextStartedActivity());

        String link = "https://in.travel.example/bus-tickets?activity=BUS&sourceName=Pune&destinationName=Goa";
        DeepLinkHandler.notificationDeepLinkClickHandler(home, link);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        // Resolving the intent, not only reading it, shows MainActivity is registered for such
        // links, so the link comes back into the app.
        assertEquals(MainActivity.class.getName(), home.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }
}
