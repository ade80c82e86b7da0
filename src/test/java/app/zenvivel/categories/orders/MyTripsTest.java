package app.zenvivel.categories.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.common.PreferenceKey;
import app.user.additional.UserInformation;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.PreferenceManagerHelper;
import com.google.android.material.tabs.TabLayout;
import com.pelvevan.uapi.order.OrderDetail;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** J-1: My Trips lists the signed-in person's orders in tabs by status, product or booking month. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

    /** A person of India signed in (until the sign-in branch brings its own). */
    public static void signIn(String email) {
        PreferenceManagerHelper.putInt(RuntimeEnvironment.getApplication(), PreferenceKey.COUNTRY_CODE_BIT, 1);
        PreferenceManagerHelper.putObject(RuntimeEnvironment.getApplication(), PreferenceKey.USER_INFO_OBJECT,
                new UserInformation("Asha", "Rao", email, "", "", "token-" + email, null, "", "", "", "", ""));
    }

    public static void tapDrawerRow(CategoryActivity home, NavDrawerItem.DRAWER_ACTON action) {
        ListView rows = home.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((NavDrawerItem) rows.getItemAtPosition(i)).getDrawerAction() == action) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(action + " is not in the drawer");
    }

    public static List<String> tabs(CategoryActivity home) {
        TabLayout tabLayout = home.findViewById(R.id.ordersTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    static void filterBy(CategoryActivity home, int choice) {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choice);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, signed in as email, showing the drawer row's order list once it came. */
    public static CategoryActivity orders(String email, NavDrawerItem.DRAWER_ACTON row) throws Exception {
        StandInApp.server();
        signIn(email);
        CategoryActivity home;
        if (row == NavDrawerItem.DRAWER_ACTON.AUTHORIZE) {
            // an agent's section, not in this app's drawer: opened by its link
            home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.travel.example/AUTHORIZE"))));
        } else {
            home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
            tapDrawerRow(home, row);
        }
        shadowOf(Looper.getMainLooper()).idle();
        StandInApp.waitFor(() -> tabs(home).size() > 0);
        return home;
    }

    /** Taps the order's row in the list's first tab: the screen it starts. */
    public static Intent tapOrder(CategoryActivity home, String reference) {
        ViewPager pager = home.findViewById(R.id.ordersViewPager);
        ListView all = (ListView) pager.findViewWithTag(0).findViewById(R.id.list_view);
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            if (reference.equals(((OrderDetail) all.getItemAtPosition(i)).getReferenceId())) {
                all.performItemClick(all.getAdapter().getView(i, null, all), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError(reference + " is not listed");
    }

    @Test
    public void myTripsShowsTheOrdersInTabsOfTheChosenFilter() throws Exception {
        CategoryActivity home = orders("asha.rao@example.com", NavDrawerItem.DRAWER_ACTON.MY_TRIPS);

        assertEquals("All (6)", tabs(home).get(0));
        ViewPager pager = home.findViewById(R.id.ordersViewPager);
        ListView all = (ListView) pager.findViewWithTag(0).findViewById(R.id.list_view);
        assertEquals(6, all.getAdapter().getCount());

        filterBy(home, 0);
        assertEquals(List.of("All (6)", "FLIGHT (4)", "BUS (2)"), tabs(home));
        filterBy(home, 2);
        assertEquals(List.of("All (6)", "Dec 2026 (3)", "Nov 2026 (1)", "Oct 2026 (2)"), tabs(home));
    }

    @Test
    public void aPersonWithoutBookingsSeesTheEmptyState() throws Exception {
        CategoryActivity home = orders("new.traveller@example.com", NavDrawerItem.DRAWER_ACTON.MY_TRIPS);
        assertEquals(List.of("All (0)"), tabs(home));
        TextView empty = home.findViewById(R.id.tvNoOrders);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No bookings yet", empty.getText().toString());
    }
}
