/*
 * Drives bus bookings opened from Asha's My Trips list through the order detail screen, using the
 * helpers in FlightOrderTest and StandInApp. One test reads the blocked booking's processing
 * status and issues it with the check-status button. It waits for Confirmed, then expects the PNR,
 * the e-ticket row and the shared text. The other test checks that a booking whose payment failed
 * shows Not confirmed.
 */
package app.zenvivel.activity.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** A blocked bus booking from My Trips is issued: it comes back confirmed with its PNR, and is shared; one whose payment failed reads not confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BusOrderTest {

    @Test
    public void aBlockedBusTicketIsIssuedAndShared() throws Exception {
        // FlightOrderTest.open returns only once details for this reference are stored, so the
        // status read next comes from the loaded order.
        OrderDetailsActivity order = FlightOrderTest.open(
                MyTripsTest.orders(MyTripsTest.ASHA, NavDrawerItem.DRAWER_ACTON.MY_TRIPS), "BS2612122");
        TextView status = order.findViewById(R.id.tvStatus);
        assertEquals("Your ticket is being processed", status.getText().toString());
        String screen = StandInApp.texts(order.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Paulo Travels") && screen.contains("07:00 PM") && screen.contains("Asha"));

        TextView issue = order.findViewById(R.id.btBusCheckStatus);
        assertEquals("Issue ticket", issue.getText().toString());
        StandInApp.press(issue);
        // Issuing finishes asynchronously. The same TextView is polled until its text changes, and
        // only then are the PNR and e-ticket row expected on screen.
        StandInApp.waitFor(() -> "Confirmed".equals(status.getText().toString()));
        screen = StandInApp.texts(order.getWindow().getDecorView());
        assertTrue(screen, screen.contains("PN2612122O"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.llBusETicket).getVisibility());
        // After issuing, the check-status button is no longer shown, so the ticket cannot be
        // issued a second time.
        assertFalse("issued: no second Issue ticket", issue.isShown());

        String text = FlightOrderTest.shareTicket(order);
        assertTrue(text, text.contains("Paulo Travels") && text.contains("Mumbai - Goa") && text.contains("Dadar TT"));
    }

    @Test
    public void aBusBookingWhosePaymentFailedReadsNotConfirmed() throws Exception {
        OrderDetailsActivity order = FlightOrderTest.open(
                MyTripsTest.orders(MyTripsTest.ASHA, NavDrawerItem.DRAWER_ACTON.MY_TRIPS), "BS2612083");
        assertEquals("Not confirmed", ((TextView) order.findViewById(R.id.tvStatus)).getText().toString());
    }
}
