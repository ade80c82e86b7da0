/*
 * Signs in as the agent account that MyTripsTest uses and opens the authorize section through
 * MyTripsTest.orders, checking its two tabs. It then approves one booking and declines another on
 * their ticket pages, using FlightOrderTest's helpers.
 */
package app.zenvivel.categories.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.via.library.R;
import app.zenvivel.activity.orderdetail.FlightOrderTest;
import app.zenvivel.activity.orderdetail.OrderDetailsActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The approver's list holds the bookings waiting for them; one is approved on its ticket page, the other declined. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeTest {

    /**
     * The approver is the agent account, so its password comes from MyTripsTest's table.
     */
    private static final String APPROVER = MyTripsTest.AGENT;

    @Test
    public void theApproverApprovesAndDeclinesTheWaitingBookings() throws Exception {
        CategoryActivity home = MyTripsTest.orders(APPROVER, NavDrawerItem.DRAWER_ACTON.AUTHORIZE);
        // Both tabs count 2, so every listed booking is pending.
        assertEquals(List.of("All (2)", "Authorization Pending (2)"), MyTripsTest.tabs(home));

        OrderDetailsActivity order = FlightOrderTest.open(home, "FL2612143");
        assertEquals(View.VISIBLE, order.findViewById(R.id.btApproveBooking).getVisibility());
        assertTrue(FlightOrderTest.onTicketPage(order, R.id.btApproveBooking, "approve").contains("Booking approved"));
        order = FlightOrderTest.open(home, "FL2612165");
        assertTrue(FlightOrderTest.onTicketPage(order, R.id.btDeclineBooking, "decline").contains("Booking declined"));
    }
}
