package app.zenvivel.activity.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import com.pelvevan.uapi.order.OrderStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** A confirmed booking is cancelled on its ticket page; the fare less the fare rules' charge is refunded. */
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

        // opened again, it shows the copy kept from its last opening and keeps the server's for the next one
        OrderDetailsActivity again = FlightOrderTest.open(home, "FL2612175");
        StandInApp.waitFor(() -> KeyValueDatabase.getOrderDetailsObject(again, "FL2612175").getStatus() == OrderStatus.CANCELLED);
        TextView status = FlightOrderTest.open(home, "FL2612175").findViewById(R.id.tvTicketStatus);
        assertEquals("Ticket status:Not confirmed", status.getText().toString());
    }
}
