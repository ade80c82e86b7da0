/*
 * Opens the agent's control panel and presses the row whose tag is the DynamicForm with id
 * formSearchBookings. It then fills the search sub-form's two dates and product type, submits it,
 * and checks the results form the server returns. DataSet.moved maps each date of the shipped data
 * to the date used at run time, and the expected texts are built from the same calls, so they
 * follow the data.
 */
package app.zenvivel.categories.controlpanel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import app.dynamicform.DynamicForm;
import app.zenvivel.categories.NavDrawerItem;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import travelapi.DataSet;
import travelapi.StandInApp;

/** The control panel's sub-form searches the agent's bookings; the server answers with a form of them. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {

    /**
     * The day-month-year pattern in which the results form shows the searched period.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** Picks the day of the shipped data (moved to today's) in the date field. */
    private static LocalDate pickDate(ControlPanelPushPullActivity screen, String field, String shipped) {
        LocalDate day = LocalDate.parse(DataSet.moved(shipped));
        StandInApp.press(screen.mLinearLayout.findViewWithTag(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, hence getMonthValue() - 1; a December date is
        // passed as 11.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        StandInApp.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the value confirmed by the positive button reach the field before the next
        // date is picked.
        shadowOf(Looper.getMainLooper()).idle();
        return day;
    }

    @Test
    public void theBookingSearchSubFormListsTheAgentsBookingsOfThePeriod() throws Exception {
        ControlPanelPushPullActivity panel = GstRegistrationTest.openSection(NavDrawerItem.DRAWER_ACTON.CONTROL_PANEL, "Search bookings");
        String shown = StandInApp.texts(panel.mLinearLayout);
        assertTrue(shown, shown.contains("Search bookings") && shown.contains("Agency profile") && shown.contains("Reset PIN"));

        // Rows of the section list carry their DynamicForm as the tag. Only the row with the
        // matching form id is pressed, which records the sub-form's intent.
        for (int i = 0; i < panel.mLinearLayout.getChildCount(); i++) {
            View row = panel.mLinearLayout.getChildAt(i);
            if (row.getTag() instanceof DynamicForm && "formSearchBookings".equals(((DynamicForm) row.getTag()).getFormId())) {
                StandInApp.press(row);
            }
        }
        ControlPanelPushPullActivity search = GstRegistrationTest.show(shadowOf(panel).getNextStartedActivity(), "From date");
        LocalDate from = pickDate(search, "fromDate", "2026-12-01");
        LocalDate to = pickDate(search, "toDate", "2026-12-16");
        ((Spinner) search.mLinearLayout.findViewWithTag("productType")).setSelection(1);
        GstRegistrationTest.submit(search);

        // The results screen is built from the intent that submit recorded, and it is ready once
        // the booking's reference shows.
        ControlPanelPushPullActivity results = GstRegistrationTest.show(shadowOf(search).getNextStartedActivity(), "FL2612054");
        String bookings = StandInApp.texts(results.mLinearLayout);
        // The period is compared in the SHOWN pattern, while the booking date is compared in the
        // form DataSet.moved returns.
        assertTrue(bookings, bookings.contains("1 bookings") && bookings.contains(from.format(SHOWN) + " to " + to.format(SHOWN))
                && bookings.contains("FL2612054  FLIGHT  CONFIRMED") && bookings.contains("Booked " + DataSet.moved("2026-12-05") + ", total 9120.00"));
    }
}
