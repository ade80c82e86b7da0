/*
 * Checks the holidays home and its search screen. On the home, texts are matched and tiles are
 * found by tile(), which looks for a clickable view tagged with a home response object for a given
 * destination. A theme tile opens its packages list, and a package tile opens that package's page.
 * On the search screen, typed text fills the results list read by rows(), and picks open either
 * the list or the page. A reopened search lists the earlier picks.
 */
package app.holiday.activity.holidaysearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import app.holiday.HolidayCity;
import app.holiday.Holidays;
import app.holiday.activity.holidaypackageDatials.HolidaysPackageDetailActivity;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.holiday.holidaymainpage.response.HolidayMainPageResponseObject;
import app.util.Constants;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** The holidays home (destinations, themes, a package of the week) and the destination search. */
@RunWith(RobolectricTestRunner.class)
public class HolidaySearchTest {

    /** The home tile of a destination, theme or package. */
    private static View tile(View root, String destination) {
        // Searches depth-first, parents before children, and returns the first match, or null when
        // no view under root matches.
        if (root.getTag() instanceof HolidayMainPageResponseObject && root.hasOnClickListeners()
                && destination.equals(((HolidayMainPageResponseObject) root.getTag()).getDestination())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tile(((ViewGroup) root).getChildAt(i), destination);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each row is the item's String.valueOf, so the text compared is the item's toString.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    @Test
    public void homeShowsDestinationsAndThemesAndTheirTilesOpenPackages() throws Exception {
        CategoryActivity home = Holidays.home();
        View page = home.holidaysFragment.getView();
        String shown = StandInApp.texts(page);
        for (String text : new String[] {"Dubai", "Top Destinations", "Goa", "Kerala", "Holidays by Theme", "Beach Holidays",
                "Packages of the Week", "Kerala Backwaters"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        assertTrue(shown, shown.contains("Starting from ₹13,500"));

        // The theme tile is found by the destination name in its tag, not by its visible text.
        StandInApp.press(tile(page, "Honeymoon Specials"));
        HolidayPackagesActivity packages = Holidays.next(home);
        // The theme's city ids, product type, city name and the list's short tag are joined with
        // spaces and compared in one assertion.
        HolidayCity theme = packages.holidayCity;
        assertEquals("22 2 Honeymoon specials Honeymoon", theme.getCityIds() + " " + theme.getpType() + " "
                + theme.getCityName() + " " + packages.shortTag);
        String list = Holidays.shows(packages, "Kerala Backwaters");
        assertTrue(list, list.contains("Goa Honeymoon Special"));

        // a single package's tile opens that package's page
        StandInApp.press(tile(page, "Kerala Backwaters"));
        // Holidays.next took the earlier started intent off the queue, so peek sees only the one
        // this tap starts, once it has started.
        StandInApp.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        HolidaysPackageDetailActivity detail = Holidays.next(home);
        // The package tile passes 1004 as the package id extra.
        assertEquals("1004", detail.getIntent().getStringExtra(Constants.PACKAGE_ID));
        assertEquals("Kerala Backwaters", detail.packageData.getPackageName());
    }

    @Test
    public void searchFindsDestinationsThemesAndPackagesAndRemembersThePick() throws Exception {
        CategoryActivity home = Holidays.home();
        StandInApp.press(home.holidaysFragment.getView().findViewById(R.id.tvHolidaySearch));
        HolidaySourceDestinationActivity search = Holidays.next(home);
        ListView results = search.findViewById(R.id.lvHolidayCities);

        search.autoCompleteTextView.setText("go");
        // Two letters give no results, while three letters bring rows after a wait.
        assertEquals(0, results.getAdapter().getCount());
        search.autoCompleteTextView.setText("goa");
        StandInApp.waitFor(() -> results.getAdapter().getCount() > 0);
        assertEquals("[Goa, Goa Beach Escape, Goa Honeymoon Special, Goa Heritage and Beaches]", rows(results).toString());
        // Row 0 is the destination; picking it opens its packages list with city id 412.
        results.performItemClick(null, 0, 0);
        HolidayPackagesActivity packages = Holidays.next(search);
        assertEquals("412 Goa", packages.holidayCity.getCityIds() + " " + packages.holidayCity.getCityName());

        // a theme and a package are found by any word of their names; a package opens its page
        search.autoCompleteTextView.setText("beach");
        StandInApp.waitFor(() -> rows(results).contains("Beach Holidays"));
        // The query matches a word inside each name, not only its start, finding the theme and two
        // packages.
        assertEquals("[Beach Holidays, Goa Beach Escape, Goa Heritage and Beaches]", rows(results).toString());
        // Row 1 is a package, so this pick opens its page rather than a list.
        results.performItemClick(null, 1, 1);
        StandInApp.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        HolidaysPackageDetailActivity detail = Holidays.next(search);
        assertEquals("Goa Beach Escape", detail.packageData.getPackageName());

        // the search opened again lists the destinations picked before
        StandInApp.press(home.holidaysFragment.getView().findViewById(R.id.tvHolidaySearch));
        HolidaySourceDestinationActivity again = Holidays.next(home);
        ListView history = again.findViewById(R.id.lvHolidayCities);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvHistoryTitle).getVisibility());
        // History holds the two picks in order; the package name is stored with a different letter
        // case from the one in the results.
        assertEquals("[Goa, Goa beach escape]", rows(history).toString());
    }
}
