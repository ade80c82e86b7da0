/*
 * Books a round trip from DEL to SIN for two adults through the shared search, review and
 * traveller helpers, fills both travellers with passport details, and follows the insurance quote
 * to the payment page and a failed card payment. pickInDialog and fillTravellerAbroad stand in for
 * the person's taps. Each traveller form is opened from the activity-for-result that the traveller
 * screen started, then filled and submitted, and its result is handed back by hand through
 * receiveResult. The amounts checked trace the premium from the quote, through the page's total,
 * to the card charge.
 */
package app.zenvivel.activity.bookingConfirmation;

import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.choose;
import static app.zenvivel.activity.bookingConfirmation.FlightReviewTest.continueBooking;
import static app.zenvivel.categories.flight.FlightSearchTest.flightForm;
import static app.zenvivel.categories.flight.FlightSearchTest.roundTrip;
import static app.zenvivel.categories.flight.FlightSearchTest.search;
import static org.junit.Assert.assertEquals;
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
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import app.zenvivel.activity.passengerdetails.PassengerDetailsActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.FlightBookingTest;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** The insurance premium of a trip abroad, quoted for the travellers and the days, and applied. */
@RunWith(RobolectricTestRunner.class)
public class InsurancePremiumTest {

    private static void pickInDialog(View box, Calendar day) {
        StandInApp.press(box);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and the picker's month are both 0-based, so the value passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        StandInApp.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Running the main looper's queue lets whatever the OK press posted reach the form before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A traveller abroad, of the rows and age given: names, birth date, passport number, nationality and expiry. */
    public static void fillTravellerAbroad(TravelerInformationActivity travellers, ViewGroup rows, int row, String first, int age, String passport) {
        StandInApp.press(rows.getChildAt(row));
        Intent open = shadowOf(travellers).getNextStartedActivityForResult().intent;
        PassengerDetailsActivity form = Robolectric.buildActivity(PassengerDetailsActivity.class, open).setup().get();
        ((Spinner) form.findViewById(R.id.titleFilter)).setSelection(1);
        ((EditText) form.findViewById(R.id.etFirstName)).setText(first);
        ((EditText) form.findViewById(R.id.etLastName)).setText("Menon");
        Calendar born = Calendar.getInstance();
        // Going back the given number of years from today puts the birth date exactly that age
        // ago, so 34 makes an adult of 34.
        born.add(Calendar.YEAR, -age);
        pickInDialog(form.findViewById(R.id.etDOB), born);
        ((EditText) form.findViewById(R.id.etPassport)).setText(passport);
        Spinner nationality = form.findViewById(R.id.spinnerNationality);
        for (int i = 0; i < nationality.getAdapter().getCount(); i++) {
            // The loop does not stop at a match, so the last entry ending "(IN)" is the one
            // selected.
            if (nationality.getAdapter().getItem(i).toString().endsWith("(IN)")) {
                nationality.setSelection(i);
            }
        }
        Calendar expires = Calendar.getInstance();
        expires.add(Calendar.YEAR, 6);
        // the expiry picker's "not before now" bound meets Robolectric's own clock for the picker's
        // day and refuses it: the date is written as the picker writes it
        ((EditText) form.findViewById(R.id.etPassportDate)).setText(expires.get(Calendar.DAY_OF_MONTH) + "/"
                + (expires.get(Calendar.MONTH) + 1) + "/" + expires.get(Calendar.YEAR));
        StandInApp.press(form.findViewById(R.id.bPassengerDetailsFilled));
        // A finishing form means the submit passed the form's checks; receiveResult then hands its
        // result code and intent to the traveller screen.
        assertTrue(form.isFinishing());
        shadowOf(travellers).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void theTripAbroadIsInsuredPerTravellerAndDayAndThePremiumIsCharged() throws Exception {
        View form = flightForm();
        roundTrip(form, Calendar.TUESDAY, 5);
        TravelerInformationActivity travellers = continueBooking(choose(search(form, "DEL", "SIN", 2, 0, 0), "SQ403"));
        // Because the trip is abroad and insured, passports are asked for, which is why each
        // traveller is given passport details.
        assertTrue(travellers.isInternational && travellers.isInsurance && travellers.isPassportRequired);

        fillTravellerAbroad(travellers, travellers.binding.adultsLinearLayout, 0, "Ravi", 34, "Z1234567");
        fillTravellerAbroad(travellers, travellers.binding.adultsLinearLayout, 1, "Anil", 34, "Z7654321");
        travellers.binding.etEmailIdPassenger.setText("ravi.menon@example.com");
        travellers.binding.etMobilePassenger.setText("9811122233");
        travellers.binding.rbContinueWithoutGST.setChecked(true);
        StandInApp.press(travellers.binding.bBook);

        // six days abroad, two travellers, 149 a day each
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("passengers"));
        AlertDialog quote = ShadowAlertDialog.getLatestAlertDialog();
        // 1,788 is 6 days × 2 travellers × 149.
        assertTrue(shadowOf(quote).getMessage().toString(), shadowOf(quote).getMessage().toString().contains("1,788"));
        StandInApp.paymentOptionsKept(travellers, app.common.response.GKeyValueDatabase.KEY.PAYMENT_FLIGHT_ATTR);
        // The quote's OK press is what starts the payment page, so it runs inside StandInApp.next.
        BookingPaymentOptionActivity page = StandInApp.next(travellers, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(quote.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(page.getIntent().getBooleanExtra("IS_INSURANCE", false));
        assertEquals(1788, page.getIntent().getDoubleExtra("INSURANCE_AMOUNT", 0), 0.001);
        // the fare alone: the page adds the premium once
        assertEquals(2 * (18500 + 3900 + 19200 + 3900), Double.parseDouble(page.getIntent().getStringExtra("amountToCharge")), 0.001);
        assertEquals("₹92,788", page.binding.tvFinalAmount.getText().toString());

        // by card: the gateway asks for that and the card's fee (1.8 %), leaves it unpaid and returns to the booking's status
        FinalBookingStatusActivity status = StandInApp.fromGateway(FlightBookingTest.payByCard(page), "Payment of 94458 not received",
                FinalBookingStatusActivity.class);
        assertEquals("₹94,458", page.binding.tvFinalAmount.getText().toString());
        // The status screen fills in after loading; waiting for the second traveller's name shows
        // that both travellers were carried into the booking.
        StandInApp.waitFor(() -> StandInApp.texts(status.getWindow().getDecorView()).contains("Anil Menon"));
    }
}
