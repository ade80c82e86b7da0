package app.zenvivel.common.edittext.autocompletename;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListPopupWindow;
import app.via.library.R;
import app.zenvivel.activity.bookingConfirmation.FlightReviewTest;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import app.zenvivel.categories.flight.FlightSearchTest;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import travelapi.StandInApp;

/** A flight traveller's name fields offer the signed-in user's saved travellers from the third letter typed; a pick fills the field with the name it is for. */
@RunWith(RobolectricTestRunner.class)
public class NameAutoCompleteTest {

    private static NameEditTextAutoComplete type(Activity form, int field, String letters) {
        NameEditTextAutoComplete name = form.findViewById(field);
        StandInApp.press(name);
        name.requestFocus();
        for (char letter : letters.toCharArray()) {
            name.append(String.valueOf(letter));
        }
        StandInApp.waitFor(() -> name.isPopupShowing() && name.getAdapter().getCount() > 0);
        return name;
    }

    @Test
    public void typingANameOffersTheSavedTravellersAndAPickFillsIt() throws Exception {
        StandInApp.server();
        // Vikram, whose account keeps Meera Shah and Kabir Shah, books one traveller: the form is on the travellers' screen
        View search = FlightSearchTest.flightForm(StandInApp.signedInHome());
        FlightSearchTest.pickDate(search, R.id.etDepartureDate, FlightSearchTest.next(Calendar.MONDAY));
        TravelerInformationActivity travellers = FlightReviewTest.continueBooking(
                FlightReviewTest.choose(FlightSearchTest.search(search, "DEL", "BOM", 1, 0, 0), "AI865"));
        // the screen in front shows and has the window's focus, as on a device (Robolectric gives it neither)
        Object window = travellers.getWindow().getDecorView().getViewRootImpl();
        ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        // the last name matches both by their last name; each field is offered, and filled with, its own name
        NameEditTextAutoComplete last = type(travellers, R.id.etLastName, "Sha");
        assertEquals(2, last.getAdapter().getCount());
        StandInApp.clickRow(((ListPopupWindow) ReflectionHelpers.getField(last, "mPopup")).getListView(), "Shah");
        assertEquals("Shah", last.getText().toString());

        NameEditTextAutoComplete first = type(travellers, R.id.etFirstName, "Mee");
        assertEquals(1, first.getAdapter().getCount());
        StandInApp.clickRow(((ListPopupWindow) ReflectionHelpers.getField(first, "mPopup")).getListView(), "Meera");
        assertEquals("Meera", first.getText().toString());
    }
}
