/*
 * Books the first Goa package end to end. The path runs from its web page to the room screen,
 * through the price calendar for a date, two rooms and four travellers' names. It continues to the
 * payment page with a voucher, net banking and the gateway, and ends at the status screen of an
 * unpaid booking. tapDay, select and name drive the calendar, the room spinners and the traveller
 * rows. The server's data, read through Holidays.api, is used to check the booking it received.
 */
package app.holiday.activity.holidaypassengerdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import app.holiday.Holidays;
import app.holiday.activity.holidayfinalbooking.HolidayFinalBookingActivity;
import app.holiday.activity.holidaypackageDatials.HolidaysPackageDetailActivity;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.holiday.activity.holidaypackages.HolidayPackagesTest;
import app.via.library.R;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.calendar.CalendarPickerActivity;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Rooms and a date on the package's price calendar, the travellers, the payment page with a voucher, the booking's status. */
@RunWith(RobolectricTestRunner.class)
public class HolidayBookingTest {

    /** A tap on a day of the calendar (its listener, as the calendar's day view calls it). */
    private static void tapDay(CalendarView calendar, Calendar day) throws Exception {
        // CalendarView keeps its listener in a private delegate, so reflection reads the delegate
        // and calls its date-change listener directly, as a tap on a day would.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object inner = delegate.get(calendar);
        Class<?> type = inner.getClass();
        // Walks up from the delegate's concrete class to the first class that declares the
        // listener field.
        while (!hasListener(type)) {
            type = type.getSuperclass();
        }
        Field listener = type.getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(inner)).onSelectedDayChange(calendar,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Checks only the fields this class declares itself; inherited fields are reached by the
     * caller's walk up the hierarchy.
     */
    private static boolean hasListener(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals("mOnDateChangeListener")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the first position whose item equals value, then idles the main looper so the
     * selection's callbacks run. Because the match uses equals, value must have the items' type,
     * such as an Integer for counts and ages. Throws an AssertionError if nothing matches.
     */
    private static void select(View room, int spinner, Object value) {
        Spinner choice = room.findViewById(spinner);
        for (int i = 0; i < choice.getCount(); i++) {
            if (value.equals(choice.getItemAtPosition(i))) {
                choice.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    private static void name(LinearLayout travellers, int row, String first, String last) {
        ((EditText) travellers.getChildAt(row).findViewById(R.id.etFirstName)).setText(first);
        ((EditText) travellers.getChildAt(row).findViewById(R.id.etLastName)).setText(last);
    }


    @Test
    public void roomsAndADateAreBookedForTheTravellersAndTheUnpaidBookingIsNotConfirmed() throws Exception {
        HolidayPackagesActivity packages = HolidayPackagesTest.goa();
        TravelApiServer api = Holidays.api;
        ((ListView) packages.findViewById(R.id.lvHolidayPackages)).performItemClick(null, 0, 0);
        HolidaysPackageDetailActivity detail = Holidays.next(packages);
        // The callback taps Continue and then item 1 of the dialog, Book now, to reach the room
        // screen.
        HolidayRoomDetailActivity rooms = StandInApp.next(detail, HolidayRoomDetailActivity.class, () -> {
            StandInApp.press(detail.findViewById(R.id.tvChatIcon));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        });

        // no date yet: the code's message
        StandInApp.press(rooms.findViewById(R.id.bContinue));
        // Pressing Continue before a date is picked must show this message.
        Holidays.shows(rooms, "Please select a travel date");

        // the price calendar: a day outside the season's surcharge and the blackout
        StandInApp.press(rooms.findViewById(R.id.tvTravelDate));
        // The date picker is started for a result; its intent is reused both to build the calendar
        // and to return the result.
        ShadowActivity.IntentForResult forDate = shadowOf(rooms).getNextStartedActivityForResult();
        CalendarPickerActivity calendar = Robolectric.buildActivity(CalendarPickerActivity.class, forDate.intent).setup().get();
        Holidays.shows(calendar, "Pick one of the dates with a price.");
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -3);
        // A day three days back is refused with the not-available text.
        tapDay(calendar.findViewById(R.id.calendarView), past);
        assertEquals("This date is not available.", ((TextView) calendar.findViewById(R.id.tvDatePrice)).getText().toString());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 40);
        // Starts 40 days ahead and moves one day at a time while the zero-padded month-day string
        // is at or after 12-20, at or before 01-05, or between 10-20 and 10-26. Zero padding makes
        // the string comparison follow calendar order, so 12-25 or 10-22 is skipped and the first
        // day outside these spans is tapped.
        while (String.format("%tm-%<td", day).compareTo("12-20") >= 0 || String.format("%tm-%<td", day).compareTo("01-05") <= 0
                || String.format("%tm-%<td", day).compareTo("10-20") >= 0 && String.format("%tm-%<td", day).compareTo("10-26") <= 0) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        tapDay(calendar.findViewById(R.id.calendarView), day);
        // Tapping a priced day ends the calendar screen.
        assertTrue(calendar.isFinishing());
        // The calendar's result intent is handed to the room screen as the answer to its request.
        shadowOf(rooms).receiveResult(forDate.intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        // The room screen shows the picked day as abbreviated weekday, day, month and year.
        assertEquals(String.format("%ta, %<td %<tb %<tY", day), ((TextView) rooms.findViewById(R.id.tvTravelDate)).getText().toString());

        // two rooms: two adults; one adult with a child of 8
        StandInApp.press(rooms.findViewById(R.id.bAddRoom));
        // Adding a room puts a second row at index 1 of the room list.
        View second = ((LinearLayout) rooms.findViewById(R.id.llRooms)).getChildAt(1);
        // The second room gets one adult and one child aged 8; with the first room's two adults,
        // the booking counts three adults and one child.
        select(second, R.id.spAdults, 1);
        select(second, R.id.spChildren, 1);
        select(second, R.id.spChildAge1, 8);
        HolidayPassengerDetailActivity travellers = StandInApp.next(rooms, HolidayPassengerDetailActivity.class,
                () -> StandInApp.press(rooms.findViewById(R.id.bContinue)));
        // 2 x 15000 + 23000 + 9000, less 10 %, plus 5 % tax
        assertEquals(58590, travellers.roomBookingDetailResponse.getTotalPrice(), 0);
        // Four traveller rows follow: three adults, then the child, labelled with its room.
        LinearLayout names = travellers.findViewById(R.id.llPassengers);
        assertEquals(4, names.getChildCount());
        assertEquals("Child 1 - Room 2", ((TextView) names.getChildAt(3).findViewById(R.id.tvPassengerLabel)).getText().toString());
        name(names, 0, "Asha", "Rao");
        name(names, 1, "Vikram", "Rao");
        name(names, 2, "Meera", "Iyer");
        // The child's row is still empty, so Continue must show the missing-name message.
        StandInApp.press(travellers.findViewById(R.id.bContinue));
        Holidays.shows(travellers, "Please enter the first and last name of every traveller");
        name(names, 3, "Kabir", "Iyer");
        ((EditText) travellers.findViewById(R.id.etEmailIdPassenger)).setText("meera.iyer@example.com");
        ((EditText) travellers.findViewById(R.id.etMobilePassenger)).setText("9876543210");
        StandInApp.paymentOptionsKept(travellers, app.common.response.GKeyValueDatabase.KEY.PAYMENT_HOLIDAY_ATTR);
        BookingPaymentOptionActivity page = StandInApp.next(travellers, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(travellers.findViewById(R.id.bContinue)));
        String summary = Holidays.shows(page, "Goa Beach Escape");
        assertTrue(summary, summary.contains("Mumbai"));
        // the price and its 5 % tax, each counted once
        assertEquals("₹55,800 Ticket Price + ₹2,790 GST", page.binding.tvOldAmount.getText().toString());
        // The total works out as 62,000 less 10 %, giving 55,800, plus 2,790 tax, giving 58,590,
        // the same total the traveller screen held.
        assertEquals("₹58,590", page.binding.tvFinalAmount.getText().toString());

        // a voucher of 2,000
        StandInApp.press(page.binding.tvOtherCoupon);
        page.binding.etCouponCode.setText("HOLIDAY2000");
        StandInApp.press(page.binding.btCheckCouponcode);
        // The 2,000 voucher takes 58,590 down to 56,590; the wait polls until the final amount
        // shows that figure.
        StandInApp.waitFor(() -> "₹56,590".equals(page.binding.tvFinalAmount.getText().toString()));

        // paid by net banking: the booking order comes first, then the bank's page, which does not take the payment
        StandInApp.netBanking(page, "ICICI Bank");
        // After Pay is pressed, the test waits for the shown answer, and that dialog's positive
        // button starts the payment web screen.
        StandInApp.press(page.binding.bPaySecurely);
        StandInApp.waitFor(() -> StandInApp.answerShown());
        WebViewPaymentActivity gateway = StandInApp.next(page, WebViewPaymentActivity.class,
                () -> StandInApp.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        // By this point the server holds the order under HL7001, with the travel date in ISO form,
        // three adults and one child.
        JsonObject booking = api.data.holidayBookings.get("HL7001");
        assertEquals("1001 " + String.format("%tF", day) + " 3 1", booking.get("packageId").getAsString() + " "
                + booking.get("travelDate").getAsString() + " " + booking.get("totalAdults").getAsInt() + " " + booking.get("totalChild").getAsInt());
        // The gateway result carrying this text leads to the status screen, read as
        // HolidayFinalBookingActivity.
        HolidayFinalBookingActivity status = StandInApp.fromGateway(gateway, "Payment of 56605 not received", HolidayFinalBookingActivity.class);
        String shown = Holidays.shows(status, "Goa Beach Escape");
        // An unpaid booking shows Not confirmed.
        assertEquals("Not confirmed", ((TextView) status.findViewById(R.id.tvStatus)).getText().toString());
        // the price the trip is charged, after the voucher
        for (String text : new String[] {"HL7001", "3 adult(s), 1 child(ren)", "₹56,590"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // The latest alert also names the booking id.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(StandInApp.texts(failed.getWindow().getDecorView()).contains("HL7001"));
    }
}
