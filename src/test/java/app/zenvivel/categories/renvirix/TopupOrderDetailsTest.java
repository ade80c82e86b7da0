/*
 * Signs in and pays a prepaid recharge by bank through PrepaidRechargeTest's helpers, reading the
 * reference the confirmation shows. It then finds that reference in My Trips' first tab and checks
 * the details dialog its row opens: reference, operator, amount and a not-confirmed status.
 */
package app.zenvivel.categories.renvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvevan.uapi.order.OrderDetail;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.billpayment.PrepaidRechargeTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** A recharge paid earlier, which the bank left unpaid, is among My Trips; tapping it shows the top-up's details. */
@RunWith(RobolectricTestRunner.class)
public class TopupOrderDetailsTest {

    /**
     * Runs before each test, ahead of signedInHome and the recharge screens.
     */
    @Before
    public void standInServer() throws Exception {
        StandInApp.server();
    }

    @Test
    public void aRechargesOrderShowsItsDetails() throws Exception {
        CategoryActivity home = StandInApp.signedInHome();
        String reference = PrepaidRechargeTest.shown(PrepaidRechargeTest.payByBank(PrepaidRechargeTest.recharge(
                PrepaidRechargeTest.rechargeScreen(home).get(), "9000012345", "Vi", "379")), R.id.tvReferenceId);
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.MY_TRIPS);
        // the list of the order list's screen (its first tab)
        StandInApp.waitFor(() -> home.orderFragment.getView() != null && home.orderFragment.getView().findViewWithTag(0) != null
                && ((ListView) home.orderFragment.getView().findViewWithTag(0).findViewById(R.id.list_view)).getCount() > 0);
        ListView orders = home.orderFragment.getView().findViewWithTag(0).findViewById(R.id.list_view);
        // Every row whose reference matches is clicked; if the recharge is not listed, nothing is
        // clicked and no dialog with tvOprater appears.
        for (int i = 0; i < orders.getCount(); i++) {
            if (reference.equals(((OrderDetail) orders.getItemAtPosition(i)).getReferenceId())) {
                orders.performItemClick(orders.getAdapter().getView(i, null, orders), i, i);
            }
        }
        // Requiring the operator field tells the top-up details dialog apart from any earlier
        // alert dialog.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvOprater) != null);
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(reference, ((TextView) details.findViewById(R.id.tvReferenceId)).getText().toString());
        assertEquals("Vi", ((TextView) details.findViewById(R.id.tvOprater)).getText().toString());
        assertEquals("₹379", ((TextView) details.findViewById(R.id.tvRechargeAmount)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tvStatus)).getText().toString().contains("Not confirmed"));
    }
}
