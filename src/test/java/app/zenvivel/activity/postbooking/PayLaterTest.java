/*
 * Drives a held flight order from My Trips to the payment page and checks what paying does to the
 * server's records. One test pays the order by net banking with points applied and leaves the
 * gateway unpaid. The other pays it from an agent's deposit and then tries to pay the same order
 * again. heldOrder starts the server and keeps its handle in api, so it must run before any
 * assertion reads api.data.
 */
package app.zenvivel.activity.postbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import app.zenvivel.activity.orderdetail.OrderDetailsActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.FlightBookingTest;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A held (blocked) flight booking paid later from My Trips. */
@RunWith(RobolectricTestRunner.class)
public class PayLaterTest {

    /**
     * Set by heldOrder on each call; the tests read orders, payments and user balances from its
     * data after paying.
     */
    private TravelApiServer api;

    /** Signed in as email, My Trips, the order's screen once it shows Pay now. */
    private OrderDetailsActivity heldOrder(String email, String reference) throws Exception {
        api = StandInApp.server();
        // The order screen is built straight from the intent that tapping the order in My Trips
        // would start, so it runs in this test without a real launch.
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class,
                MyTripsTest.tapOrder(MyTripsTest.orders(email, NavDrawerItem.DRAWER_ACTON.MY_TRIPS), reference)).setup().get();
        // btCheckStatus is the Pay now button; the helper returns only once it is visible, so
        // callers can press it at once.
        StandInApp.waitFor(() -> order.findViewById(R.id.btCheckStatus).getVisibility() == View.VISIBLE);
        return order;
    }

    @Test
    public void aHeldBookingPaidByNetBankingGoesToTheGatewayAndStaysHeldUnpaid() throws Exception {
        OrderDetailsActivity order = heldOrder(MyTripsTest.ASHA, "FL2612102");
        BookingPaymentOptionActivity page = StandInApp.next(order, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(order.findViewById(R.id.btCheckStatus)));
        // The order's reference reaches the payment page as its booking request id, so the payment
        // goes against the held booking and not a new one.
        assertEquals("FL2612102", page.bookingRequestId);
        assertTrue(StandInApp.texts(page.getWindow().getDecorView()).contains("₹4,620"));
        StandInApp.waitFor(() -> page.binding.llCreditOptionTitle.getVisibility() == View.VISIBLE);
        // 1000 of her points off the fare: the bank is charged the rest and its fee (15)
        StandInApp.press(page.binding.rbUseViaPoints);
        // The points balance loads after the page opens; entering points before it reads 1250
        // would test against an empty balance.
        StandInApp.waitFor(() -> page.availableViaPoints == 1250);
        page.binding.etViaPoints.setText("1000");
        StandInApp.press(page.binding.btCheckViaPoints);
        StandInApp.waitFor(() -> StandInApp.answerShown() && StandInApp.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("points applied"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // with points chosen the page offers net banking (no card row)
        StandInApp.netBanking(page, "ICICI Bank");
        // The gateway amount is the fare less the points plus the bank's fee: 4620 - 1000 + 15 =
        // 3635, which is why the unpaid message quotes 3635.
        FinalBookingStatusActivity status = StandInApp.fromGateway(FlightBookingTest.toGateway(page), "Payment of 3635 not received",
                FinalBookingStatusActivity.class);

        // the booking is still held: no ticket on the status screen
        StandInApp.waitFor(() -> StandInApp.texts(status.getWindow().getDecorView()).contains("Bengaluru - Goa, IndiGo-512"));
        assertEquals(View.GONE, status.findViewById(R.id.llFlightETicket).getVisibility());
        // The order is looked up by referenceId in the server's order list; it stays BLOCKED
        // because the gateway reported no payment.
        assertEquals("BLOCKED", api.data.orders.stream().filter(o -> o.get("referenceId").getAsString().equals("FL2612102"))
                .findFirst().get().get("status").getAsString());
        assertEquals("UNPAID", api.data.payments.get("FL2612102").get("status").getAsString());
        // The balance is still 1250 with the 1000 applied points not taken off, because the
        // payment never completed.
        assertEquals(1250, api.data.users.get("U1001").points, 0.001);
    }

    @Test
    public void anAgentsDepositConfirmsAHeldBookingWhichThenCannotBePaidAgain() throws Exception {
        OrderDetailsActivity order = heldOrder(MyTripsTest.AGENT, "FL2612176");
        BookingPaymentOptionActivity page = StandInApp.next(order, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(order.findViewById(R.id.btCheckStatus)));
        StandInApp.waitFor(() -> page.binding.llPayThroughDeposit.getVisibility() == View.VISIBLE);
        StandInApp.press(page.binding.llPayThroughDeposit);
        FinalBookingStatusActivity status = FlightBookingTest.pay(page);
        assertEquals(status.getString(R.string.ticket_confirmed), ((TextView) status.findViewById(R.id.tvTicketStatusMessage)).getText().toString());
        // The deposit drops by exactly the booking's amount: 48500 - 11680 = 36820.
        assertEquals(48500 - 11680, api.data.users.get("A2001").depositBalance, 0.001);

        // the order screen still offers Pay now; the booking is no longer held, so it is refused
        shadowOf(order).clearNextStartedActivities();
        StandInApp.press(order.findViewById(R.id.btCheckStatus));
        StandInApp.waitFor(StandInApp::answerShown);
        // The second attempt ends in the generic error dialog and starts no payment page, because
        // the booking is no longer held.
        assertEquals(order.getString(R.string.something_went_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
