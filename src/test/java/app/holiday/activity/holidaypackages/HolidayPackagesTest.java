/*
 * Opens the Goa packages list and checks its default order, a departure-city filter and two sort
 * orders set in the filter drawer. goa() is shared with other tests: it starts the holidays home,
 * taps the Goa tile and returns the packages screen once the first package name is shown. names()
 * reads the package names from the list's adapter, so each order can be compared as one string.
 */
package app.holiday.activity.holidaypackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import app.holiday.Holidays;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** The packages of a destination, filtered by departure city and sorted from the right drawer. */
@RunWith(RobolectricTestRunner.class)
public class HolidayPackagesTest {

    /** The Goa tile of the holidays home, tapped. */
    public static HolidayPackagesActivity goa() throws Exception {
        CategoryActivity home = Holidays.home();
        View goa = Holidays.withText(home.holidaysFragment.getView(), "Goa");
        // The press goes to the parent of the Goa text view, not to the text itself.
        StandInApp.press(((View) goa.getParent()));
        HolidayPackagesActivity packages = Holidays.next(home);
        Holidays.shows(packages, "Goa Beach Escape");
        return packages;
    }

    /**
     * Items are read through getItemAtPosition and cast to PackageData, so the order returned is
     * the adapter's current one.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((PackageData) list.getItemAtPosition(i)).getPackageName());
        }
        return names;
    }

    @Test
    public void theDestinationsPackagesAreFilteredSortedAndShared() throws Exception {
        HolidayPackagesActivity packages = goa();
        ListView list = packages.findViewById(R.id.lvHolidayPackages);
        assertEquals("[Goa Beach Escape, Goa Honeymoon Special, Goa Heritage and Beaches]", names(list).toString());
        String first = StandInApp.texts(list.getAdapter().getView(0, null, list));
        // The first row shows its duration and two prices, 15,000 and 13,500.
        assertTrue(first, first.contains("3 Nights / 4 Days") && first.contains("₹15,000") && first.contains("₹13,500"));

        // departure city Delhi only, in the filter drawer
        androidx.drawerlayout.widget.DrawerLayout drawers = packages.findViewById(R.id.drawer_layout);
        shadowOf(packages).clickMenuItem(R.id.filter);
        // slide is called after the filter menu item is opened and again after each apply, around
        // every filter pass.
        StandInApp.slide(drawers);
        Spinner cities = packages.findViewById(R.id.spSourceCity);
        assertEquals("All", cities.getItemAtPosition(0));
        // Position 0 is All; the loop selects whichever position holds Delhi, and the last such
        // position if Delhi appears more than once.
        for (int i = 0; i < cities.getCount(); i++) {
            if ("Delhi".equals(cities.getItemAtPosition(i))) {
                cities.setSelection(i);
            }
        }
        StandInApp.press(packages.findViewById(R.id.bApplyFilter));
        // With Delhi applied, only one package remains.
        assertEquals("[Goa Honeymoon Special]", names(list).toString());
        StandInApp.slide(drawers);

        // all cities, dearest first, then longest first
        shadowOf(packages).clickMenuItem(R.id.filter);
        StandInApp.slide(drawers);
        // Position 0 puts All back before the price sort, so all three packages return.
        cities.setSelection(0);
        ((RadioButton) packages.findViewById(R.id.rbPriceHighToLow)).setChecked(true);
        StandInApp.press(packages.findViewById(R.id.bApplyFilter));
        assertEquals("[Goa Honeymoon Special, Goa Heritage and Beaches, Goa Beach Escape]", names(list).toString());
        StandInApp.slide(drawers);
        shadowOf(packages).clickMenuItem(R.id.filter);
        StandInApp.slide(drawers);
        ((RadioButton) packages.findViewById(R.id.rbDurationLongToShort)).setChecked(true);
        // The duration sort moves the heritage package to first place, while the cheapest package
        // stays last.
        StandInApp.press(packages.findViewById(R.id.bApplyFilter));
        assertEquals("[Goa Heritage and Beaches, Goa Honeymoon Special, Goa Beach Escape]", names(list).toString());
    }
}
