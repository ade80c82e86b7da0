package app.zenvivel.activity.paymentoption;

import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.choose;
import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.continueBooking;
import static app.zenvivel.activity.travelerinformation.TravellerDetailsTest.fillTraveller;
import static app.zenvivel.categories.flight.FlightSearchTest.next;
import static app.zenvivel.categories.flight.FlightSearchTest.pickDate;
import static app.zenvivel.categories.flight.FlightSearchTest.roundTrip;
import static app.zenvivel.categories.flight.FlightSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.bookingConfirmation.InsurancePremiumTest;
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A flight booked and paid on the payment page, and the booking's status after it. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

    /** Two adults on the flight given, their details filled: the payment page, the insurance taken or declined. */
    public static BookingPaymentOptionActivity paymentPage(View form, String from, String to, String flightId, boolean insured) {
        TravelerInformationActivity travellers = continueBooking(choose(search(form, from, to, 2, 0, 0), flightId));
        fillTraveller(travellers, travellers.binding.adultsLinearLayout, 0, 2, "Asha", "Rao", null);
        fillTraveller(travellers, travellers.binding.adultsLinearLayout, 1, 1, "Vikram", "Rao", null);
        return book(travellers, insured);
    }

    /** The contact filled and Book pressed: the payment page, the insurance quoted taken or declined. */
    public static BookingPaymentOptionActivity book(TravelerInformationActivity travellers, boolean insured) {
        travellers.binding.etEmailIdPassenger.setText("asha.rao@example.com");
        travellers.binding.etMobilePassenger.setText("9876543210");
        travellers.binding.rbContinueWithoutGST.setChecked(true);
        StandInApp.press(travellers.binding.bBook);
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("passenger"));
        StandInApp.paymentOptionsKept(travellers, app.common.response.GKeyValueDatabase.KEY.PAYMENT_FLIGHT_ATTR);
        return StandInApp.next(travellers, BookingPaymentOptionActivity.class, () -> StandInApp.press(
                ShadowAlertDialog.getLatestAlertDialog().getButton(insured ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)));
    }

    /** Home, signed in as the shipped agent: the flight form. */
    public static View agentsFlightForm() {
        return app.zenvivel.categories.flight.FlightSearchTest.flightForm(StandInApp.signedInHome("desk@sunrisetravels.example", "sunrise@agent"));
    }

    /** Pay on the page with the method chosen: the status screen once it shows the booking's status. */
    public static FinalBookingStatusActivity pay(BookingPaymentOptionActivity page) {
        FinalBookingStatusActivity status = StandInApp.next(page, FinalBookingStatusActivity.class, () -> StandInApp.press(page.binding.bPaySecurely));
        StandInApp.waitFor(() -> ((TextView) status.findViewById(R.id.tvTicketStatusMessage)).getText().length() > 0);
        return status;
    }

    /** A card's details typed on the page, pay, and the fee accepted: the outside gateway. */
    public static WebViewPaymentActivity payByCard(BookingPaymentOptionActivity page) {
        PaymentPageTest.typeCard(page, "4111111111111111");
        return toGateway(page);
    }

    /** Pay pressed with the method chosen, and the fee accepted: the outside gateway. */
    public static WebViewPaymentActivity toGateway(BookingPaymentOptionActivity page) {
        StandInApp.press(page.binding.bPaySecurely);
        StandInApp.waitFor(() -> StandInApp.answerShown() && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("fee"));
        return StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    @Test
    public void anInsuredCardBookingGoesToTheGatewayForThePagesTotalWhichLeavesItUnpaidAndTheSeatsSold() throws Exception {
        TravelApiServer api = StandInApp.server();
        View form = app.zenvivel.categories.flight.FlightSearchTest.flightForm();
        Calendar day = next(Calendar.SATURDAY);
        pickDate(form, R.id.etDepartureDate, day);
        BookingPaymentOptionActivity page = paymentPage(form, "BLR", "GOI", "6E415", true);
        StandInApp.waitFor(() -> page.binding.llCreditOptionTitle.getVisibility() == View.VISIBLE);
        // no account, so none of an agent's (deposit, bank transfer, part paid from the deposit)
        assertEquals(View.GONE, page.binding.llPayThroughDeposit.getVisibility());
        assertEquals(View.GONE, page.binding.llBankTansferOptionTitle.getVisibility());
        assertFalse(page.binding.cbPartialDepositPayment.isShown());

        WebViewPaymentActivity gateway = payByCard(page);
        String reference = page.bookingRequestId;
        assertTrue(reference, reference.startsWith("FL"));
        assertEquals("PAYMENTNOTCOMPLETED", api.data.flightOrders.get(reference).get("status").getAsString());
        // two adults at 2900 + 480 and their insurance at 199 each, counted once, plus the card's fee (1.8 %):
        // the gateway asks for the page's total
        assertEquals("₹6,760 Ticket Price + ₹398 Insurance", page.binding.tvOldAmount.getText().toString());
        assertEquals("₹7,287", page.binding.tvFinalAmount.getText().toString());
        FinalBookingStatusActivity status = StandInApp.fromGateway(gateway, "Payment of 7287 not received", FinalBookingStatusActivity.class);

        // the status is polled until its timer ends, then shown not confirmed
        StandInApp.waitFor(() -> StandInApp.texts(status.getWindow().getDecorView()).contains("Vikram Rao"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        StandInApp.waitFor(() -> true);
        String screen = StandInApp.texts(status.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Bengaluru - Goa, IndiGo-415") && screen.contains("Asha Rao"));
        assertTrue(screen, ((TextView) status.findViewById(R.id.tvTicketStatusMessage)).getText().toString()
                .equals(status.getString(R.string.ticket_not_confirmed).replaceAll("<[^>]*>", "")));

        // the two seats are sold: a later search offers 7 of the 9
        assertEquals(7, (int) search(form, "BLR", "GOI", 1, 0, 0).fsrResponse.getOnwardJourneys().get(0).getSeatsLeft());
    }

    @Test
    public void anAgentsDepositPaysARoundTripAbroadAtOnceAndTheConfirmedTicketIsShared() throws Exception {
        TravelApiServer api = StandInApp.server();
        View form = agentsFlightForm();
        roundTrip(form, Calendar.TUESDAY, 4);
        TravelerInformationActivity travellers = continueBooking(choose(search(form, "BOM", "DXB", 1, 0, 1), "EK501"));
        InsurancePremiumTest.fillTravellerAbroad(travellers, travellers.binding.adultsLinearLayout, 0, "Ravi", 34, "Z1234567");
        InsurancePremiumTest.fillTravellerAbroad(travellers, travellers.binding.infantsLinearLayout, 0, "Kabir", 1, "Z2345678");
        BookingPaymentOptionActivity page = book(travellers, false);
        StandInApp.waitFor(() -> page.binding.llPayThroughDeposit.getVisibility() == View.VISIBLE);

        StandInApp.press(page.binding.llPayThroughDeposit);
        FinalBookingStatusActivity status = pay(page);
        assertEquals(status.getString(R.string.ticket_confirmed), ((TextView) status.findViewById(R.id.tvTicketStatusMessage)).getText().toString());
        // an adult at 14200 + 3100 out and 13800 + 3100 back, an infant at a tenth of the fares, taken from the 48500 deposit
        assertEquals(48500 - 34200 - 2800, api.data.users.get("A2001").depositBalance, 0.001);
        JsonObject order = api.data.flightOrders.get(status.bookingRequestId);
        assertEquals("CONFIRMED", order.get("status").getAsString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.llFlightETicket).getVisibility());

        // shared through a chat app: both flights, the travellers with the PNR
        StandInApp.installApp("com.example.chat", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        StandInApp.press(status.findViewById(R.id.tvShareTicket));
        String text = StandInApp.sharedThrough(status, "com.example.chat").getStringExtra(Intent.EXTRA_TEXT);
        String pnr = order.getAsJsonArray("ticketPnrs").get(0).getAsJsonObject().get("value").getAsString();
        assertTrue(text, text.contains("Mumbai - Dubai, Emirates-501") && text.contains("Dubai - Mumbai, Emirates-500")
                && text.contains("Ravi Menon--" + pnr + "\n") && text.contains("Kabir Menon--" + pnr + "\n"));
    }
}
