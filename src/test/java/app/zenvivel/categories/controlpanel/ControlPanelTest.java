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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/** L-3: the control panel's sub-form searches the agent's bookings; the server answers with a form of them. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {

    private static void pickDate(ControlPanelPushPullActivity screen, String field, int year, int month, int day) {
        screen.mLinearLayout.findViewWithTag(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBookingSearchSubFormListsTheAgentsBookingsOfThePeriod() throws Exception {
        ControlPanelPushPullActivity panel = GstRegistrationTest.openSection(NavDrawerItem.DRAWER_ACTON.CONTROL_PANEL, "Search bookings");
        String shown = StandInApp.texts(panel.mLinearLayout);
        assertTrue(shown, shown.contains("Search bookings") && shown.contains("Agency profile") && shown.contains("Reset PIN"));

        for (int i = 0; i < panel.mLinearLayout.getChildCount(); i++) {
            View row = panel.mLinearLayout.getChildAt(i);
            if (row.getTag() instanceof DynamicForm && "formSearchBookings".equals(((DynamicForm) row.getTag()).getFormId())) {
                row.performClick();
            }
        }
        ControlPanelPushPullActivity search = GstRegistrationTest.show(shadowOf(panel).getNextStartedActivity(), "From date");
        pickDate(search, "fromDate", 2026, 11, 1);
        pickDate(search, "toDate", 2026, 11, 16);
        ((Spinner) search.mLinearLayout.findViewWithTag("productType")).setSelection(1);
        GstRegistrationTest.submit(search);

        ControlPanelPushPullActivity results = GstRegistrationTest.show(shadowOf(search).getNextStartedActivity(), "FL2612054");
        String bookings = StandInApp.texts(results.mLinearLayout);
        assertTrue(bookings, bookings.contains("1 bookings") && bookings.contains("01-12-2026 to 16-12-2026")
                && bookings.contains("FL2612054  FLIGHT  CONFIRMED") && bookings.contains("Booked 2026-12-05, total 9120.00"));
    }
}
