/*
 * Fills the guest details screen reached through HotelSteps.guests(0), which books two rooms of
 * two adults at Sea Breeze Resort and pays now. Before anything is filled, the review menu shows
 * the total and the second room's guests. Continue is pressed three times. A missing last name,
 * and then a bad email, each set a field error and start nothing. The third press starts the
 * payment page, and the booking request it carries as JSON is read back for its travellers and
 * contact.
 */
package app.hotel.activity.guestdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import app.hotel.HotelSteps;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import com.pelvevan.uapi.common.Traveller;
import com.pelvevan.uapi.v3.hotels.book.HotelBookingRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The guests of each room, the contact and the price review, then on to the payment page. */
@RunWith(RobolectricTestRunner.class)
public class GuestDetailTest {

    /**
     * Finds a guest's row by the tag GuestDetailHandler gives that room and guest, both counted
     * from zero. It then sets the title spinner position and the names. The expected output shows
     * position 0 as Mr, 1 as Ms and 2 as Mrs.
     */
    private static void guest(GuestDetailActivity screen, int room, int guest, int title, String first, String last) {
        View row = ((LinearLayout) screen.findViewById(R.id.llGuestRooms)).findViewWithTag(GuestDetailHandler.getTag(room, guest));
        ((Spinner) row.findViewById(R.id.spGuestTitle)).setSelection(title);
        ((EditText) row.findViewById(R.id.etGuestFirstName)).setText(first);
        ((EditText) row.findViewById(R.id.etGuestLastName)).setText(last);
    }

    @Test
    public void guestsOfEachRoomAndTheContactGoToThePaymentPage() throws Exception {
        GuestDetailActivity screen = HotelSteps.guests(0);
        String form = HotelSteps.screen(screen);
        // Two rooms of two adults each produce the headings Room 1, Room 2 and Adult 2.
        assertTrue(form, form.contains("Room 1") && form.contains("Room 2") && form.contains("Adult 2"));

        shadowOf(screen).clickMenuItem(R.id.action_review_ticket);
        String review = StandInApp.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // The total is 2 rooms for 3 nights at 4200, which is 25200, plus 12 percent (3024),
        // giving 28224.
        assertTrue(review, review.contains("Total price: ₹28,224") && review.contains("Room 2: 2 adult(s), 0 child(ren)"));

        guest(screen, 0, 0, 0, "Ravi", "Menon");
        guest(screen, 0, 1, 2, "Asha", "Menon");
        guest(screen, 1, 0, 0, "Kiran", "Das");
        // Meera's last name is left empty so that the first press fails on it.
        guest(screen, 1, 1, 1, "Meera", "");
        ((EditText) screen.findViewById(R.id.etEmailPassenger)).setText("ravi@");
        ((EditText) screen.findViewById(R.id.etMobilePassenger)).setText("9812345678");
        // The same Continue button is pressed after each correction.
        View cont = screen.findViewById(R.id.btGuestContinue);
        StandInApp.press(cont);
        EditText lastName = ((LinearLayout) screen.findViewById(R.id.llGuestRooms)).findViewWithTag(GuestDetailHandler.getTag(1, 1))
                .findViewById(R.id.etGuestLastName);
        // The missing last name is reported as an EditText error on that field.
        assertEquals("Enter the last name", String.valueOf(lastName.getError()));
        lastName.setText("Das");
        StandInApp.press(cont);
        assertEquals("Enter a valid e-mail address", String.valueOf(((EditText) screen.findViewById(R.id.etEmailPassenger)).getError()));
        // The email error stops the flow before any payment page is started.
        assertFalse(String.valueOf(shadowOf(screen).getNextStartedActivity()).contains("BookingPaymentOptionActivity"));
        ((EditText) screen.findViewById(R.id.etEmailPassenger)).setText("ravi@mail.example");
        StandInApp.press(cont);

        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingPaymentOptionActivity.class.getName(), payment.getComponent().getClassName());
        // Option 0 passed to guests appears here as Pay Now, and the amount is the repriced total
        // written as a double.
        assertEquals("VIAHOTELORDER 28224.0 Pay Now", payment.getStringExtra("product_flow") + " "
                + payment.getStringExtra("amountToCharge") + " " + payment.getStringExtra("Hotel_book_option"));
        HotelBookingRequest booking = Util.parseGson(HotelBookingRequest.class, payment.getStringExtra("hotel_booking_request"));
        StringBuilder guests = new StringBuilder();
        // Rooms are numbered from 1 in the joined string, in the order of the request's pax
        // details.
        for (int r = 0; r < booking.getRoomPaxDetails().size(); r++) {
            for (Traveller traveller : booking.getRoomPaxDetails().get(r).getPaxDetails()) {
                guests.append(r + 1).append(' ').append(traveller.getTitle()).append(' ').append(traveller.getFirstName())
                        .append(' ').append(traveller.getLastName()).append(", ");
            }
        }
        // Titles follow the spinner positions set above. Meera's surname is the Das typed after
        // the error.
        assertEquals("1 Mr Ravi Menon, 1 Mrs Asha Menon, 2 Mr Kiran Das, 2 Ms Meera Das, ", guests.toString());
        // The contact typed on the form goes into the request's delivery data.
        assertEquals("ravi@mail.example 9812345678", booking.getDeliveryData().getEmail() + " " + booking.getDeliveryData().getMobile());
    }
}
