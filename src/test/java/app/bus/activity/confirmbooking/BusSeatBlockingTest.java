/*
 * Takes a booking from search through seats, points and travellers to the payment screen, and
 * checks that the seats are blocked before the bank's page opens. passengers chains the other
 * tests' helpers for two seats on the first Chennai to Bangalore bus. paymentPage presses Continue
 * and builds the payment activity from the intent it starts. payByBank waits for the block's
 * request id, picks net banking, accepts the fee dialog and returns the bank's WebView screen,
 * which BusFinalBookingTest builds on. The sold-seat test writes to the server's data between the
 * review and the payment.
 */
package app.bus.activity.confirmbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import app.bus.activity.bussearchresult.BusSearchTest;
import app.bus.activity.passengerdetail.BusPassengerDetailActivity;
import app.bus.activity.passengerdetail.BusPassengerDetailTest;
import app.bus.activity.pickupdroppoints.BusPickupDropPointsTest;
import app.bus.activity.selectseats.BusSeatsMapTest;
import app.via.library.R;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The payment page blocks the chosen seats for the travellers, then the bank's page takes the payment. */
@RunWith(RobolectricTestRunner.class)
public class BusSeatBlockingTest {

    /**
     * Each row gives title, first name, last name and age, the order fill reads them in.
     */
    private static final String[][] TRAVELLERS = {{"Ms", "Asha", "Rao", "34"}, {"Mr", "Vikram", "Rao", "36"}};

    /** The passenger screen of seats 3 and 4 of the morning bus from Chennai on that day, its travellers typed. */
    private static BusPassengerDetailActivity passengers(Calendar day) throws Exception {
        // First result row, seats 3 and 4, then boarding and drop points at row 1 of each list.
        Intent chosen = BusPickupDropPointsTest.choose(BusSeatsMapTest.seatMap(
                BusSearchTest.search("Chennai", "Bangalore", 2, day, null), 0), new String[] {"3", "4"}, 1, 1);
        BusPassengerDetailActivity screen = BusPassengerDetailTest.passengers(chosen);
        BusPassengerDetailTest.fill(screen, TRAVELLERS, "asha@example.com", "9876543210");
        return screen;
    }

    private static BookingPaymentOptionActivity paymentPage(BusPassengerDetailActivity screen) {
        StandInApp.paymentOptionsKept(screen, app.common.response.GKeyValueDatabase.KEY.PAYMENT_BUS_ATTR);
        StandInApp.press(screen.findViewById(R.id.btBusContinue));
        return Robolectric.buildActivity(BookingPaymentOptionActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** Through the payment page, by net banking, to the bank's page; the bank's page as a browser shows it. */
    public static WebViewPaymentActivity payByBank(Calendar day) throws Exception {
        BookingPaymentOptionActivity page = paymentPage(passengers(day));
        // Net banking is chosen only after bookingRequestId is set, which is when the seats' block
        // has been answered.
        StandInApp.waitFor(() -> page.bookingRequestId != null);
        StandInApp.netBanking(page, "ICICI Bank");
        StandInApp.press(page.binding.bPaySecurely);
        // the bank's fee is asked for first
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("₹15"));
        // The action StandInApp.next runs to reach the bank's screen is pressing the fee dialog's
        // positive button.
        return StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    @Test
    public void theSeatsAreBlockedAsAnOrderAndPaidOnTheBanksPage() throws Exception {
        WebViewPaymentActivity bank = payByBank(BusSearchTest.next(Calendar.TUESDAY));

        String url = shadowOf((WebView) bank.findViewById(R.id.wvPayment)).getLastLoadedUrl();
        // 1315 fits two seats at the weekday ₹650 this operator charges on the return list of the
        // search test, plus the ₹15 fee the dialog asked for.
        assertTrue(url, url.contains("/gateway/pay?reference=BUS") && url.contains("amount=1315"));
        // No payment has been marked yet, so browsing the bank's page reports the amount as not
        // received.
        assertTrue(StandInApp.browse(url).contains("Payment of 1315 not received"));
    }

    @Test
    public void aSeatSoldMeanwhileIsNotBlockedAndTheServersReasonIsShown() throws Exception {
        Calendar day = BusSearchTest.next(Calendar.WEDNESDAY);
        BusPassengerDetailActivity screen = passengers(day);
        // someone else bought seat 4 after the review
        StandInApp.server().data.busSeatsSold.put(String.format("201_%tF", day), new HashSet<>(Arrays.asList("4")));
        BookingPaymentOptionActivity page = paymentPage(screen);

        StandInApp.waitFor(StandInApp::answerShown);
        assertEquals("Seat 4 is no longer available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused block leaves bookingRequestId null, so no payment can be started from this
        // page.
        assertEquals(null, page.bookingRequestId);
    }
}
