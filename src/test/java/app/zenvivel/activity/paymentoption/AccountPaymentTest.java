package app.zenvivel.activity.paymentoption;

import static app.zenvivel.activity.paymentoption.FlightBookingTest.paymentPage;
import static app.zenvivel.categories.flight.FlightSearchTest.next;
import static app.zenvivel.categories.flight.FlightSearchTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The agent's accounts on the payment page (distributor credit, bank transfer), signed in as the shipped agent. */
@RunWith(RobolectricTestRunner.class)
public class AccountPaymentTest {

    /** The flight on the next weekday given to its payment page, the distributor credit chosen. */
    private static BookingPaymentOptionActivity fromCredit(View form, int dayOfWeek, String from, String to, String flightId) {
        pickDate(form, R.id.etDepartureDate, next(dayOfWeek));
        BookingPaymentOptionActivity page = paymentPage(form, from, to, flightId, false);
        // The distributor row is waited for before the press, because it becomes visible only once
        // the page has loaded the account's payment options.
        StandInApp.waitFor(() -> page.binding.llPayThroughDistributor.getVisibility() == View.VISIBLE);
        StandInApp.press(page.binding.llPayThroughDistributor);
        return page;
    }

    @Test
    public void theDistributorCreditPaysAtOnceAndABankTransferWaitsForTheMoney() throws Exception {
        TravelApiServer api = StandInApp.server();
        View form = FlightBookingTest.agentsFlightForm();
        FinalBookingStatusActivity booked = FlightBookingTest.pay(fromCredit(form, Calendar.SATURDAY, "BLR", "GOI", "6E415"));
        assertEquals(booked.getString(R.string.ticket_confirmed), ((TextView) booked.findViewById(R.id.tvTicketStatusMessage)).getText().toString());
        // two adults at 2900 + 480 each, from the 10000 credit; the deposit is left whole
        assertEquals(10000 - 2 * 3380, api.data.users.get("A2001").distributorCredit, 0.001);
        assertEquals(48500, api.data.users.get("A2001").depositBalance, 0.001);

        // by bank transfer to the account picked: the booking waits, saying where to send the money
        pickDate(form, R.id.etDepartureDate, next(Calendar.TUESDAY));
        BookingPaymentOptionActivity second = paymentPage(form, "DEL", "BLR", "AI503", false);
        StandInApp.waitFor(() -> second.binding.llBankTansferOptionTitle.getVisibility() == View.VISIBLE);
        StandInApp.press(second.binding.llBankTansferOptionTitle);
        StandInApp.pick("ICICI Bank A/c 000405012345");
        FinalBookingStatusActivity waiting = FlightBookingTest.pay(second);
        String reference = waiting.bookingRequestId;
        assertEquals(waiting.getString(R.string.payment_in_progress), ((TextView) waiting.findViewById(R.id.tvTicketStatusMessage)).getText().toString().trim());
        // 12600 is the DEL to BLR fare for the two adults. The reference shown on the status
        // screen must be quoted, so the expected text is built from it.
        assertEquals("Transfer 12600 to ICICI Bank A/c 000405012345 quoting " + reference + ". The booking is confirmed once the money arrives.",
                ((TextView) waiting.findViewById(R.id.tvStatusInfo)).getText().toString());
        // The stored order stays PAYMENTINPROGRESS, and neither balance moves: the credit still
        // reflects only the first booking's 6760.
        assertEquals("PAYMENTINPROGRESS", api.data.flightOrders.get(reference).get("status").getAsString());
        assertEquals(10000 - 2 * 3380, api.data.users.get("A2001").distributorCredit, 0.001);
        assertEquals(48500, api.data.users.get("A2001").depositBalance, 0.001);
    }

    @Test
    public void aDistributorCreditShortOfTheFareIsRefusedAndNothingIsBooked() throws Exception {
        TravelApiServer api = StandInApp.server();
        View form = FlightBookingTest.agentsFlightForm();
        StandInApp.press(fromCredit(form, Calendar.TUESDAY, "DEL", "BLR", "AI503").binding.bPaySecurely);
        StandInApp.waitFor(StandInApp::answerShown);
        // the server's reason: the app has no message of its own for it
        assertEquals("Your distributor credit (10000) does not cover 12600",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An empty flightOrders map shows the refusal came before any order was stored, and the
        // credit is still the full 10000.
        assertTrue(api.data.flightOrders.isEmpty());
        assertEquals(10000, api.data.users.get("A2001").distributorCredit, 0.001);
    }
}
