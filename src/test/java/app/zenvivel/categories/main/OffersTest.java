/*
 * Tests the home screen's offers strip. home() opens the home screen from a launcher intent and
 * clears the activities that launch started. card() walks the view tree depth-first for the
 * clickable view tagged with the offer of a given title, and tapOffer() taps that card, presses
 * its dialog's positive button and drains the main looper. The first test checks the offer texts
 * and that the button copies the code; the second scrolls to the last offer and checks the two
 * screens its button starts.
 */
package app.zenvivel.categories.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.common.OffersResponseObject;
import app.webview.CommonWebViewActivity;
import app.zenvivel.categories.CategoryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The home offers tab shows the Tag Manager offers; an offer's button copies its code and follows its links. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    private static CategoryActivity home() throws Exception {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Clearing here means a later getNextStartedActivity returns only activities started by
        // the offer button, not by the launch.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Taps the offer card with this title and presses the offer dialog's button. */
    private static AlertDialog tapOffer(View root, String title) {
        View card = card(root, title);
        assertNotNull(title, card);
        StandInApp.press(card);
        // The card's tap is expected to open the offer dialog, and getLatestAlertDialog returns
        // the most recent one, so this has to follow the press directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StandInApp.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling the main looper makes work posted by the button, such as starting activities, run
        // before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View card(View view, String title) {
        // A match needs all three: the tag is an offer, the view has a click listener, and the
        // title is exactly equal. Inner views that carry the same tag but have no listener are
        // therefore passed over.
        if (view.getTag() instanceof OffersResponseObject && view.hasOnClickListeners()
                && title.equals(((OffersResponseObject) view.getTag()).getTitle())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in this subtree matches; tapOffer turns that into an assertion
        // failure naming the title.
        return null;
    }

    @Test
    public void containerOffersShowAndTheButtonCopiesTheCode() throws Exception {
        StandInApp.server();
        CategoryActivity home = home();

        String shown = StandInApp.texts(home.viewPager);
        for (String text : new String[]{"Flat 500 off on domestic flights", "Use the code on any domestic flight booking.",
                "10% off on hotels", "STAY10", "100 off on bus tickets", "BUS100"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        AlertDialog dialog = tapOffer(home.viewPager, "10% off on hotels");

        assertEquals("STAY10", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(StandInApp.texts(dialog.getWindow().getDecorView()).contains("Save on your hotel stay."));
    }

    @Test
    public void anOfferWithLinksOpensTheLinkedScreenAndPage() throws Exception {
        StandInApp.server();
        CategoryActivity home = home();
        // the last offer of the strip: scrolled into view
        RecyclerView strip = home.viewPager.findViewById(app.via.library.R.id.offerRecyclerView);
        // A RecyclerView binds only the items near the screen, so the last offer is scrolled to
        // and the looper idled before card() can find its view.
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        tapOffer(home.viewPager, "Goa weekend stays");

        // started in this order; Robolectric hands back the latest first
        Intent page = shadowOf(home).getNextStartedActivity();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://in.travel.example/hotels?activity=HOTEL&hotelCityCode=GOI", link.getDataString());
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url"), page.getStringExtra("web_url").startsWith("https://in.travel.example/offers/goa"));
    }
}
