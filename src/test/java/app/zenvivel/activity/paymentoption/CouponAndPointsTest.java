/*
 * Takes a signed-in hotel booking to the payment page and checks how a listed coupon, a typed
 * unknown coupon and points change the final amount. A second test checks the message for a typed
 * flight coupon. hotelPaymentPage, also used by EmiPaymentTest, builds the hotel booking step by
 * step. message returns the latest showing dialog's text, so waits can poll it. Amounts are read
 * from tvFinalAmount after each step, once in-flight OkHttp calls have finished.
 */
package app.zenvivel.activity.paymentoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import app.hotel.HotelSteps;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.hotel.activity.guestdetail.GuestDetailHandler;
import app.hotel.activity.hoteldetail.HotelDetailActivity;
import app.hotel.activity.hoteldetail.RoomSelectActivity;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** A coupon, then points instead, on the payment page of a hotel booked by a signed-in person; a flight's coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponAndPointsTest {

    @Test
    public void aCouponOrPointsLowerTheTotal() throws Exception {
        BookingPaymentOptionActivity page = hotelPaymentPage();
        // The total for two deluxe room-only rooms starts at 28,224, and each later amount is this
        // less the discount applied.
        assertEquals("₹28,224", page.binding.tvFinalAmount.getText().toString());

        // the stay coupon picked from the page's list: 10 %, at most 2,000
        assertEquals("STAY10", page.binding.couponCodeSpinner.getSelectedItem());
        StandInApp.press(page.binding.btCheckCouponcode);
        // the coupon's message, and the payment options the page asks for with it (nothing left in flight)
        okhttp3.OkHttpClient client = ((app.zenvivel.B2CIndiaApp) page.getApplication()).getOkHttpClient();
        // The wait also requires the dispatcher to have no running calls, so the amount is not
        // read while the payment options requested with the coupon are still loading.
        StandInApp.waitFor(() -> message().contains("10% off your stay") && client.dispatcher().runningCallsCount() == 0);
        assertTrue(message(), message().contains("10% off your stay 10% of this stay, up to Rs 2000, is taken off."));
        // 10% of 28,224 is 2,822.4, which is above the 2,000 cap, so 2,000 comes off: 28,224 -
        // 2,000 = 26,224.
        assertEquals("₹26,224", page.binding.tvFinalAmount.getText().toString());
        StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        // an unknown coupon typed after "Other coupon code": the server's reason, and the app's coupon applied instead
        StandInApp.press(page.binding.tvOtherCoupon);
        page.binding.etCouponCode.setText("SUMMER99");
        StandInApp.press(page.binding.btCheckCouponcode);
        StandInApp.waitFor(() -> message().contains("SUMMER99"));
        assertTrue(message(), message().contains("The coupon SUMMER99 is not valid"));
        StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Once the refusal is dismissed, the app's own coupon is applied instead: 28,224 - 750 =
        // 27,474.
        StandInApp.waitFor(() -> message().contains("750 off") && client.dispatcher().runningCallsCount() == 0);
        assertTrue(message(), message().contains("750 off when you book on the app Rs 750 is taken off this stay."));
        assertEquals("₹27,474", page.binding.tvFinalAmount.getText().toString());

        // points instead of the coupon: more than Asha has are refused, hers are applied
        StandInApp.press(page.binding.rbUseViaPoints);
        // Choosing points drops the coupon, so the total goes back to 28,224 before any points are
        // applied.
        assertEquals("₹28,224", page.binding.tvFinalAmount.getText().toString());
        // Entered points are checked against availableViaPoints, so the balance is waited for
        // before the first request.
        StandInApp.waitFor(() -> page.availableViaPoints == 1250);
        page.binding.etViaPoints.setText("5000");
        StandInApp.press(page.binding.btCheckViaPoints);
        // 5000 is more than the 1250 available, so the refusal shows at once and needs no wait.
        assertTrue(message(), message().contains("You have only 1250.0 Points available"));
        page.binding.etViaPoints.setText("1000");
        StandInApp.press(page.binding.btCheckViaPoints);
        StandInApp.waitFor(() -> message().contains("1000 points applied successfully."));
        // The 1000 points take 1,000 off: 28,224 - 1,000 = 27,224.
        assertEquals("₹27,224", page.binding.tvFinalAmount.getText().toString());
    }

    @Test
    public void aFlightCouponShowsItsMessageForTheFlow() throws Exception {
        android.view.View form = app.zenvivel.categories.flight.FlightSearchTest.flightForm();
        app.zenvivel.categories.flight.FlightSearchTest.pickDate(form, R.id.etDepartureDate,
                app.zenvivel.categories.flight.FlightSearchTest.next(java.util.Calendar.SATURDAY));
        BookingPaymentOptionActivity page = FlightBookingTest.paymentPage(form, "BLR", "GOI", "6E415", false);
        // The credit option row showing marks the flight payment page as loaded before the coupon
        // is typed.
        StandInApp.waitFor(() -> page.binding.llCreditOptionTitle.isShown());

        StandInApp.press(page.binding.tvOtherCoupon);
        page.binding.etCouponCode.setText("FLY500");
        StandInApp.press(page.binding.btCheckCouponcode);
        StandInApp.waitFor(() -> message().contains("Flat 500 off on domestic flights"));
        assertTrue(message(), message().contains("Flat 500 off on domestic flights Rs 500 is taken off the fare of this domestic flight."));
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string for a missing or dismissed dialog lets waitFor conditions call contains
        // without a null check.
        return dialog == null || !dialog.isShowing() ? "" : StandInApp.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Asha signed in; two rooms for two at Sea Breeze Resort, the room-only deluxe rate paid now,
     * the guests and contact: the payment page with its methods loaded.
     */
    static BookingPaymentOptionActivity hotelPaymentPage() throws Exception {
        CategoryActivity home = HotelSteps.home();
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        HotelDetailActivity detail = HotelSteps.openHotel(HotelSteps.searchGoa(home, 2), "Sea Breeze Resort").get();
        StandInApp.press(detail.binding.bBookHotel);
        RoomSelectActivity select = HotelSteps.next(detail, RoomSelectActivity.class);
        // The dialog current before the room tap is kept so alertAfter can find the one the tap
        // opens. Its first item is then clicked.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        HotelSteps.tapRow(select.findViewById(R.id.lvRoomTypes), R.id.tvRoomName, "Deluxe Room [ Room Only ]");
        shadowOf(HotelSteps.alertAfter(before)).clickOnItem(0);
        GuestDetailActivity guests = HotelSteps.next(select, GuestDetailActivity.class);
        String[][] names = {{"Ravi", "Menon"}, {"Asha", "Menon"}, {"Kiran", "Das"}, {"Meera", "Das"}};
        // Four guests fill two rooms: i / 2 gives the room and i % 2 the guest within it, so i = 3
        // is room 1, guest 1. The same i % 2 picks the position in the title spinner.
        for (int i = 0; i < names.length; i++) {
            View row = ((LinearLayout) guests.findViewById(R.id.llGuestRooms)).findViewWithTag(GuestDetailHandler.getTag(i / 2, i % 2));
            ((Spinner) row.findViewById(R.id.spGuestTitle)).setSelection(i % 2);
            ((EditText) row.findViewById(R.id.etGuestFirstName)).setText(names[i][0]);
            ((EditText) row.findViewById(R.id.etGuestLastName)).setText(names[i][1]);
        }
        ((EditText) guests.findViewById(R.id.etEmailPassenger)).setText("ravi@mail.example");
        ((EditText) guests.findViewById(R.id.etMobilePassenger)).setText("9812345678");
        // All guest and contact fields are set before Continue is pressed. StandInApp.next runs
        // the press and returns the activity it starts.
        BookingPaymentOptionActivity page = StandInApp.next(guests, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(guests.findViewById(R.id.btGuestContinue)));
        StandInApp.waitFor(() -> page.binding.llCreditOptionTitle.isShown());
        return page;
    }
}
