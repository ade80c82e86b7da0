/*
 * Helpers shared by the order tests, plus two tests of My Trips. orders() runs signedIn() and
 * openSection(), then waits until tabs() lists a tab, so callers get a home whose order list has
 * arrived; tapOrder() and filterBy() work on that home afterwards. tabs() reads the tab titles,
 * each with its count in brackets, and is what the tests compare.
 */
package app.zenvivel.categories.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import com.google.android.material.tabs.TabLayout;
import com.pelvevan.uapi.order.OrderDetail;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import travelapi.DataSet;
import travelapi.StandInApp;

/** My Trips lists the signed-in person's orders in tabs by status, product or booking month. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

    public static final String ASHA = "asha.rao@example.com";
    public static final String AGENT = "desk@sunrisetravels.example";
    /**
     * Holds the passwords of the accounts the tests sign in as, keyed by email. Map.of rejects
     * duplicate keys when the class loads, and an email missing here hands signedIn a null
     * password.
     */
    private static final Map<String, String> PASSWORDS = Map.of(ASHA, "asha@12345", AGENT, "sunrise@agent",
            "neha.iyer@example.com", "neha@pass1");

    /** Home with the user (a shipped one) signed in through the login screen. */
    public static CategoryActivity signedIn(String email) throws Exception {
        StandInApp.server();
        return StandInApp.signedInHome(email, PASSWORDS.get(email));
    }

    /**
     * Opens the section: its drawer row, or for an agent's section that this app's drawer lacks, its
     * link, which the launcher hands to the running home as a new intent.
     */
    public static void openSection(CategoryActivity home, NavDrawerItem.DRAWER_ACTON section) {
        // onNewIntent is protected on Activity, so it is reached by reflection; the extra carries
        // the section's enum name().
        if (section == NavDrawerItem.DRAWER_ACTON.MY_TRIPS) {
            StandInApp.tapDrawerRow(home, section);
        } else {
            ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class,
                    new Intent(home, CategoryActivity.class).putExtra("drawer_action", section.name())));
        }
        // Runs the section change and anything it posted before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> tabs(CategoryActivity home) {
        TabLayout tabLayout = home.findViewById(R.id.ordersTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null" rather than failing.
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Opens the filter dialog through the options item, picks a choice by position and confirms
     * it. Judged by the tabs the test expects, choice 0 groups by product and choice 2 by booking
     * month.
     */
    static void filterBy(CategoryActivity home, int choice) {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choice);
        StandInApp.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, signed in as email, showing the section's order list once it came. */
    public static CategoryActivity orders(String email, NavDrawerItem.DRAWER_ACTON section) throws Exception {
        CategoryActivity home = signedIn(email);
        openSection(home, section);
        // Tabs are filled only when the order answer arrives, so an empty list means not loaded
        // yet; even an account with no orders gets the single tab "All (0)".
        StandInApp.waitFor(() -> tabs(home).size() > 0);
        return home;
    }

    /** Taps the order's row in the list's first tab: the screen it starts. */
    public static Intent tapOrder(CategoryActivity home, String reference) {
        ViewPager pager = home.findViewById(R.id.ordersViewPager);
        // Pages of the pager are found by tag, and tag 0 is the first tab, All, so any listed
        // order of the account can be tapped from it.
        ListView all = (ListView) pager.findViewWithTag(0).findViewById(R.id.list_view);
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            if (reference.equals(((OrderDetail) all.getItemAtPosition(i)).getReferenceId())) {
                // performItemClick is given a row view built from the adapter for position i; only
                // the started intent is returned, and no activity is built.
                all.performItemClick(all.getAdapter().getView(i, null, all), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError(reference + " is not listed");
    }

    @Test
    public void myTripsShowsTheOrdersInTabsOfTheChosenFilter() throws Exception {
        CategoryActivity home = orders(ASHA, NavDrawerItem.DRAWER_ACTON.MY_TRIPS);

        assertEquals("All (7)", tabs(home).get(0));
        ViewPager pager = home.findViewById(R.id.ordersViewPager);
        ListView all = (ListView) pager.findViewWithTag(0).findViewById(R.id.list_view);
        assertEquals(7, all.getAdapter().getCount());

        filterBy(home, 0);
        assertEquals(List.of("All (7)", "FLIGHT (4)", "BUS (3)"), tabs(home));
        filterBy(home, 2);
        // her orders' booking days as shipped (Dec 2026 (4), Nov 2026 (1), Oct 2026 (2)), moved to today's
        Map<String, Integer> months = new LinkedHashMap<>();
        for (String day : new String[] {"2026-12-17", "2026-12-12", "2026-12-10", "2026-12-08", "2026-11-03", "2026-10-20", "2026-10-05"}) {
            // Each day goes through DataSet.moved before its month is taken, so the expected tabs
            // follow the same shift as the data, and merge adds one per day to its month's count.
            // The LinkedHashMap keeps months in the order their days are listed.
            months.merge(LocalDate.parse(DataSet.moved(day)).format(DateTimeFormatter.ofPattern("MMM yyyy")), 1, Integer::sum);
        }
        List<String> expected = new ArrayList<>(List.of("All (7)"));
        months.forEach((month, count) -> expected.add(month + " (" + count + ")"));
        assertEquals(expected, tabs(home));
    }

    @Test
    public void aPersonWithoutBookingsSeesTheEmptyState() throws Exception {
        CategoryActivity home = orders("neha.iyer@example.com", NavDrawerItem.DRAWER_ACTON.MY_TRIPS);
        assertEquals(List.of("All (0)"), tabs(home));
        TextView empty = home.findViewById(R.id.tvNoOrders);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No bookings yet", empty.getText().toString());
    }
}
