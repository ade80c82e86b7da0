/*
 * Starts ViaExtensionActivity with the intents another app would send and checks what the screen
 * does with them. Shared plain text becomes the prefill of a Helpshift conversation, which the
 * test reads back from the log. A viewed text file is read from its path, and the link in it is
 * opened with ACTION_VIEW, unless the file lies in the app's own files directory. In every case
 * the screen finishes itself.
 */
package app.zenvivel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import travelapi.StandInApp;

/** Text shared with the app opens a support chat holding it; a text file holding a link opens the link. */
@RunWith(RobolectricTestRunner.class)
public class ViaExtensionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ViaExtensionActivity open(Intent intent) {
        // Each launch resets the process first, so the second launch in a test sees none of the
        // first one's state.
        StandInApp.freshProcess();
        return Robolectric.buildActivity(ViaExtensionActivity.class, intent).setup().get();
    }

    @Test
    public void sharedTextOpensAChatHoldingIt() {
        String text = "Booking 4521 DEL-BOM\nplease move it to Friday";
        ViaExtensionActivity screen = open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));

        // The last Helpshift log line is the conversation request, and the newline inside the
        // shared text must survive into the prefill.
        String chat = ShadowLog.getLogsForTag("Helpshift").get(ShadowLog.getLogsForTag("Helpshift").size() - 1).msg;
        assertTrue(chat, chat.startsWith("conversation ") && chat.contains("conversationPrefillText=" + text));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFileHoldingALinkOpensTheLinkUnlessItIsTheAppsOwn() throws Exception {
        File outside = folder.newFile("link.txt");
        // The link is split over two lines, and the link expected below is those two lines joined
        // with the line breaks gone.
        Files.write(outside.toPath(), "https://in.travel.example/flight\n?sourceCode=DEL&destinationCode=BOM\n".getBytes(StandardCharsets.UTF_8));
        // the file as another app hands it on: only its path is taken, as that is what the screen reads
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(outside), "text/plain");
        android.content.pm.PackageManager apps = RuntimeEnvironment.getApplication().getPackageManager();
        // The manifest's filter takes a file URI of type text/plain, while a content URI of the
        // same type resolves to no activity at all.
        assertEquals(ViaExtensionActivity.class.getName(), apps.resolveActivity(view, 0).activityInfo.name);
        assertNull(apps.resolveActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://downloads/link.txt"), "text/plain"), 0));
        ViaExtensionActivity screen = open(view);

        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://in.travel.example/flight?sourceCode=DEL&destinationCode=BOM", link.getDataString());
        assertTrue(screen.isFinishing());

        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "link.txt");
        Files.write(own.toPath(), "https://in.travel.example/flight".getBytes(StandardCharsets.UTF_8));
        // A file under getFilesDir starts nothing, yet the screen still finishes.
        ViaExtensionActivity refused = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(own)));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());
    }
}
