/*
 * Fills the guest screen reached through HotelSteps.guests(0), continues to the payment page,
 * picks net banking and pays. Pressing pay has the server reprice and book the room, and only then
 * does a fee dialog with a rupee amount show. The booking the server kept is read by the page's
 * request id. Confirming the fee opens the gateway page, which returns with the payment not
 * received, and the status screen reports the payment as not completed.
 */
package app.hotel.activity.hotelfinalbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.hotel.HotelSteps;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.hotel.activity.guestdetail.GuestDetailHandler;
import app.via.library.R;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** The hotel booked on the payment page, paid through the bank, and the booking's status. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    /**
     * Sets only the names. The title spinner stays at its first position, which is why every guest
     * in the kept booking comes out as Mr.
     */
    private static void guest(GuestDetailActivity screen, int room, int guest, String first, String last) {
        View row = ((LinearLayout) screen.findViewById(R.id.llGuestRooms)).findViewWithTag(GuestDetailHandler.getTag(room, guest));
        ((EditText) row.findViewById(R.id.etGuestFirstName)).setText(first);
        ((EditText) row.findViewById(R.id.etGuestLastName)).setText(last);
    }


    @Test
    public void theHotelIsBookedThenPaidAtTheBankWhichLeavesItUnpaid() throws Exception {
        GuestDetailActivity guests = HotelSteps.guests(0);
        guest(guests, 0, 0, "Ravi", "Menon");
        guest(guests, 0, 1, "Asha", "Menon");
        guest(guests, 1, 0, "Kiran", "Das");
        guest(guests, 1, 1, "Meera", "Das");
        ((EditText) guests.findViewById(R.id.etEmailPassenger)).setText("ravi@mail.example");
        ((EditText) guests.findViewById(R.id.etMobilePassenger)).setText("9812345678");
        // The Continue press is passed in as the action expected to open the payment page.
        BookingPaymentOptionActivity page = StandInApp.next(guests, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(guests.findViewById(R.id.btGuestContinue)));
        // The net banking section is only used once it is shown.
        StandInApp.waitFor(() -> page.binding.llNetBankingOptionTitle.isShown());

        StandInApp.netBanking(page, "ICICI Bank");
        StandInApp.press(page.binding.bPaySecurely);
        // the room is repriced and booked, then the bank's fee is asked for
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("₹"));
        // The booking is looked up by the request id the payment page holds, so it is the booking
        // this press made.
        JsonObject booking = HotelSteps.server.data.hotelBookings.get(page.bookingRequestId);
        // checkIn(10) is worked out from today, as searchGoa did. roomGuests gives each room as
        // adults-children, so two rooms of two adults read 2-0,2-0.
        assertEquals("Sea Breeze Resort, Deluxe Room, " + HotelSteps.checkIn(10) + " to " + HotelSteps.checkIn(10).plusDays(3)
                + ", 2-0,2-0, 28224.0", booking.get("hotelName").getAsString()
                + ", " + booking.get("roomName").getAsString() + ", " + booking.get("checkIn").getAsString() + " to "
                + booking.get("checkOut").getAsString() + ", " + booking.get("roomGuests").getAsString() + ", " + booking.get("amount").getAsString());
        // The guests are grouped by room, in the order they were typed.
        assertEquals("[[\"Mr Ravi Menon\",\"Mr Asha Menon\"],[\"Mr Kiran Das\",\"Mr Meera Das\"]]", booking.get("guests").toString());

        WebViewPaymentActivity gateway = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        // The gateway answers that the payment was not received, which leads to the final booking
        // activity with nothing paid.
        HotelFinalBookingActivity status = StandInApp.fromGateway(gateway, "not received", HotelFinalBookingActivity.class);
        TextView state = status.findViewById(R.id.tvHotelBookingStatus);
        // The status text is filled asynchronously, so it is read only once it begins with
        // Payment.
        StandInApp.waitFor(() -> state.getText().toString().startsWith("Payment"));
        String screen = HotelSteps.screen(status);
        // The status screen shows the unpaid state together with the request id and hotel name of
        // the same booking.
        assertTrue(screen, screen.contains("Payment Not Completed") && screen.contains(page.bookingRequestId) && screen.contains("Sea Breeze Resort"));
    }
}
