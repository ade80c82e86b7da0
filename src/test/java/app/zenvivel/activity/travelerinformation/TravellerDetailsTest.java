/*
 * Walks a flight booking from search results through the travellers screen to the payment page.
 * fillTraveller opens a traveller row's passenger form, fills it, and hands the form's result back
 * to the travellers screen as if the form had returned. The test first checks what is refused: an
 * empty booking and a passenger with no first name. It then fills one adult and one child, sets
 * contact details, declines the offered insurance, and reads both the payment intent and the
 * booking request the screen stored.
 */
package app.zenvivel.activity.travelerinformation;

import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.choose;
import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.continueBooking;
import static app.zenvivel.categories.flight.FlightSearchTest.flightForm;
import static app.zenvivel.categories.flight.FlightSearchTest.next;
import static app.zenvivel.categories.flight.FlightSearchTest.pickDate;
import static app.zenvivel.categories.flight.FlightSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import app.via.library.R;
import app.zenvivel.activity.passengerdetails.PassengerDetailsActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import com.pelvevan.uapi.flight.book.FlightBookingRequest;
import app.common.response.GKeyValueDatabase;
import app.zenvivel.activity.base.KeyValueDatabase;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;

/** The travellers' details, contact and the step to the payment page. */
@RunWith(RobolectricTestRunner.class)
public class TravellerDetailsTest {

    /** Taps a traveller's row, fills the passenger form it opens (a birth date through its picker when given) and saves it. */
    public static void fillTraveller(TravelerInformationActivity travellers, ViewGroup rows, int row, int title, String first,
                                     String last, Calendar born) {
        StandInApp.press(rows.getChildAt(row));
        // The intent recorded for the result request is kept, because receiveResult below needs
        // that same intent to route the form's result back to this screen.
        Intent open = shadowOf(travellers).getNextStartedActivityForResult().intent;
        // The passenger form is built from that intent, so it gets the row's extras just as a real
        // start would.
        PassengerDetailsActivity form = Robolectric.buildActivity(PassengerDetailsActivity.class, open).setup().get();
        ((Spinner) form.findViewById(R.id.titleFilter)).setSelection(title);
        ((EditText) form.findViewById(R.id.etFirstName)).setText(first);
        ((EditText) form.findViewById(R.id.etLastName)).setText(last);
        if (born != null) {
            StandInApp.press(form.findViewById(R.id.etDOB));
            // Pressing the birth date field opens a date picker, which is the latest dialog at
            // this point.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar months are zero-based, like DatePicker's, so the fields pass through
            // unchanged.
            picker.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
            StandInApp.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            // Idling the main looper lets the picker's date callback fill the field before the
            // form is saved.
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandInApp.press(form.findViewById(R.id.bPassengerDetailsFilled));
        // A finishing form means the save was accepted; a refused save would leave it open, as the
        // first-name check in the test shows.
        assertTrue(form.isFinishing());
        shadowOf(travellers).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void anAdultAndAChildFilledInGoToThePaymentPageWithTheirFare() throws Exception {
        View form = flightForm();
        Calendar day = next(Calendar.MONDAY);
        pickDate(form, R.id.etDepartureDate, day);
        // The counts 1, 1, 0 make the travellers screen show one adult row and one child row, as
        // the next lines check.
        TravelerInformationActivity travellers = continueBooking(choose(search(form, "DEL", "BOM", 1, 1, 0), "AI865"));
        ViewGroup adults = travellers.binding.adultsLinearLayout;
        ViewGroup children = travellers.binding.childrenLinearLayout;
        assertEquals(1, adults.getChildCount());
        assertEquals(1, children.getChildCount());

        // nobody filled in yet
        StandInApp.press(travellers.binding.bBook);
        // Booking with nobody filled in is refused with a toast naming the first empty row.
        assertEquals(travellers.getString(R.string.enter_passenger_details, "ADULT 1"), ShadowToast.getTextOfLatestToast());

        // a passenger without a first name is not saved
        StandInApp.press(adults.getChildAt(0));
        Intent open = shadowOf(travellers).getNextStartedActivityForResult().intent;
        PassengerDetailsActivity empty = Robolectric.buildActivity(PassengerDetailsActivity.class, open).setup().get();
        ((Spinner) empty.findViewById(R.id.titleFilter)).setSelection(2);
        StandInApp.press(empty.findViewById(R.id.bPassengerDetailsFilled));
        // Saving with a title but no first name sets an error on the first-name field, and the
        // form stays open.
        assertEquals(empty.getString(R.string.empty_first_name), ((EditText) empty.findViewById(R.id.etFirstName)).getError().toString());

        // an adult's birth date is optional on a domestic flight: given, it is kept
        Calendar adultBorn = (Calendar) day.clone();
        adultBorn.add(Calendar.YEAR, -35);
        fillTraveller(travellers, adults, 0, 2, "Asha", "Rao", adultBorn);
        Calendar born = (Calendar) day.clone();
        born.add(Calendar.YEAR, -7);
        fillTraveller(travellers, children, 0, 1, "Kabir", "Rao", born);
        String screen = StandInApp.texts(travellers.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Asha") && screen.contains("Kabir"));

        travellers.binding.etEmailIdPassenger.setText("asha.rao@example.com");
        travellers.binding.etMobilePassenger.setText("9876543210");
        travellers.binding.rbContinueWithoutGST.setChecked(true);
        StandInApp.press(travellers.binding.bBook);
        // the insurance offered on the review is quoted: declined here
        StandInApp.waitFor(() -> StandInApp.answerShown()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("passengers"));
        AlertDialog quote = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(quote).getMessage().toString();
        assertTrue(message, message.contains("2 passengers") && message.contains("398"));
        // The negative button declines the insurance; the looper idle that follows lets the screen
        // start the payment page.
        StandInApp.press(quote.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();

        Intent payment = shadowOf(travellers).getNextStartedActivity();
        assertEquals(BookingPaymentOptionActivity.class.getName(), payment.getComponent().getClassName());
        // The charge travels as a string extra and is parsed to compare with 5840 + 3900 + 640 =
        // 10380; the declined 398 quote is not part of it.
        assertEquals(5840 + 3900 + 640, Double.parseDouble(payment.getStringExtra("amountToCharge")), 0.001);
        // The screen stores the booking request under AIR_BOOKING_REQUEST_OBJECT; travellers are
        // kept adult first, so the child is at index 1.
        FlightBookingRequest booking = KeyValueDatabase.getObject(FlightBookingRequest.class, travellers,
                GKeyValueDatabase.KEY.AIR_BOOKING_REQUEST_OBJECT);
        assertEquals(2, booking.getFlightTravellersData().size());
        assertEquals("Kabir", booking.getFlightTravellersData().get(1).getFirstName());
        assertNotNull(booking.getFlightTravellersData().get(0).getDateOfBirth());
    }
}
