package app.zenvivel.activity.orderdetail;

import static org.junit.Assert.assertTrue;

import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** J-7: a confirmed booking is cancelled on its ticket page; the fare less the fare rules' charge is refunded. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @Test
    public void cancellingRefundsTheFareLessEachTravellersCharge() throws Exception {
        CategoryActivity home = MyTripsTest.orders(MyTripsTest.ASHA, NavDrawerItem.DRAWER_ACTON.MY_TRIPS);
        OrderDetailsActivity order = FlightOrderTest.open(home, "FL2612175");
        String page = FlightOrderTest.onTicketPage(order, R.id.btCancelBooking, "cancel");
        // 16950 less 1750 for each of three travellers
        assertTrue(page, page.contains("Status: CANCELLED") && page.contains("Refund: 11700.00"));

        // back home, My Trips opened again lists it as cancelled
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.MY_TRIPS);
        StandInApp.waitFor(() -> MyTripsTest.tabs(home).contains("Cancelled (2)"));
    }
}
