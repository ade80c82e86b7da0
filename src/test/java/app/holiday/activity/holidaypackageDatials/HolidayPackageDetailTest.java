/*
 * Opens the first Goa package in two ways. The web screen, HolidaysPackageDetailActivity, is
 * checked by the URL its WebView was asked to load and by fetching that URL's page. Switching the
 * hotel option loads another package id, and Book now starts the room screen with that option's id
 * and name. The native screen, HolidayPackageDetailActivity, is started directly with the listed
 * package as JSON. It is checked by its shown texts, an itinerary day, the hotel choice and the
 * inclusions list.
 */
package app.holiday.activity.holidaypackageDatials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import app.common.HttpLinks;
import app.holiday.Holidays;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.holiday.activity.holidaypackages.HolidayPackagesTest;
import app.holiday.activity.holidaypassengerdetails.HolidayRoomDetailActivity;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.util.Constants;
import app.via.library.R;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.DataSet;
import travelapi.StandInApp;

/** A package as its web page (other hotel options, book or enquire) and natively (itinerary, hotels, dates). */
@RunWith(RobolectricTestRunner.class)
public class HolidayPackageDetailTest {

    /**
     * Reads the whole response of the URL as UTF-8 text; try-with-resources closes the stream even
     * if reading fails.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aPackageShowsItsWebPageAndBooksTheChosenHotelOption() throws Exception {
        HolidayPackagesActivity packages = HolidayPackagesTest.goa();
        ((ListView) packages.findViewById(R.id.lvHolidayPackages)).performItemClick(null, 0, 0);
        HolidaysPackageDetailActivity detail = Holidays.next(packages);
        WebView web = detail.findViewById(R.id.wvHolidaysDetail);
        // Robolectric's WebView records the last URL it was asked to load rather than rendering
        // it, so the test compares that URL and fetches the page itself.
        assertEquals(HttpLinks.SERVER_IP + "/holidays/packages/1001?fromApp=true&appVersion=0", shadowOf(web).getLastLoadedUrl());
        String page = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("<h1>Goa Beach Escape</h1>") && page.contains("3 nights from Mumbai, 13500.0 INR")
                && page.contains("<li>North Goa tour</li>"));

        // the other hotel option of the same trip
        StandInApp.press(detail.findViewById(R.id.tvHolidayMoreOption));
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, options.getListView().getAdapter().getCount());
        // Choosing the second option reloads the WebView with package 1002 in place of 1001.
        shadowOf(options).clickOnItem(1);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/holidays/packages/1002?"));
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("<h1>Goa Beach Escape (Luxury)</h1>"));

        // Continue on a bookable package: enquire or book now
        StandInApp.press(detail.findViewById(R.id.tvChatIcon));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the choice list is rendered so its label can be checked before it is clicked.
        assertTrue(StandInApp.texts(choice.getListView().getAdapter().getView(1, null, choice.getListView())).contains("Book now"));
        shadowOf(choice).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent book = shadowOf(detail).getNextStartedActivity();
        // The room screen receives the id and name of the option picked last, 1002, not the
        // package first opened.
        assertEquals(HolidayRoomDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1002 Goa Beach Escape (Luxury)", book.getStringExtra(Constants.PACKAGE_ID) + " "
                + book.getStringExtra(Constants.PACKAGE_NAME));
    }

    @Test
    public void aPackageShowsNativelyWithItsHotelsDatesAndItinerary() throws Exception {
        HolidayPackagesActivity packages = HolidayPackagesTest.goa();
        // The first list item is a PackageData; its JSON goes into the intent together with the
        // selected city's JSON.
        PackageData goa = (PackageData) ((ListView) packages.findViewById(R.id.lvHolidayPackages)).getItemAtPosition(0);
        // the native page has no caller in the app: it starts by its intent with the listed package
        Intent intent = new Intent(packages, HolidayPackageDetailActivity.class)
                .putExtra("holiday_package_object", goa.getJSON()).putExtra("CITY_RESULT", packages.holidayCity.getJSON());
        // setup() takes the activity through create, start and resume, so its views are filled
        // before they are read.
        HolidayPackageDetailActivity detail = Robolectric.buildActivity(HolidayPackageDetailActivity.class, intent).setup().get();
        String shown = StandInApp.texts(detail.getWindow().getDecorView());
        for (String text : new String[] {"Goa Beach Escape", "3 Nights / 4 Days", "₹13,500", "Transfer",
                "For travel between " + DataSet.moved("2026-01-01") + "  and " + DataSet.moved("2030-12-31"),
                "Hotel stay: Stay in Goa for  3 Nights", "Meals: Goa: Breakfast",
                "Itinerary (4 days)", "Sea Breeze Resort", "Up to 4 Star", "Up to 5 Star", "₹24,000"}) {
            // On failure the message carries both the missing text and the whole screen text.
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // Exactly one blackout date row is expected.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.llBlackOutDate)).getChildCount());

        // the second day of the itinerary
        LinearLayout days = detail.findViewById(R.id.llHorizontalView);
        StandInApp.press(days.getChildAt(1).findViewById(R.id.rlItineraryLayout));
        // Tapping the second day's layout starts the itinerary screen, which shows that day's
        // places.
        HolidayItineraryActivity itinerary = Holidays.next(detail);
        assertTrue(StandInApp.texts(itinerary.getWindow().getDecorView()).contains("Fort Aguada, Calangute and Baga beaches"));

        // the five star option shows its own hotel
        LinearLayout hotels = detail.findViewById(R.id.llHotelOptions);
        // The second hotel option's radio button switches the shown hotel and meals to that
        // option's.
        StandInApp.press(hotels.getChildAt(1).findViewById(R.id.rbChangeHotel));
        shown = StandInApp.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Taj Fort Aguada") && shown.contains("Meals: Goa: Breakfast and dinner"));

        // the inclusions open in a list
        View inclusions = Holidays.withText(detail.findViewById(R.id.llExtraInclusion), "Inclusions");
        // The Inclusions label is found by its text inside the extra inclusion layout, then tapped
        // to open the list.
        StandInApp.press(inclusions);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("3 nights at Taj Fort Aguada", list.getListView().getAdapter().getItem(0));
    }
}
