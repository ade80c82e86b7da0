/*
 * Drives the order search form on My Trips. find() types a reference into the field tagged
 * referenceNo and presses the form's last child as its button. It then builds the
 * OrderDetailsActivity that the press started and waits until that booking is stored in
 * KeyValueDatabase under the reference, or the not-found text shows. The test covers an empty
 * field, an unknown reference, a flight booking and a bus booking.
 */
package app.zenvivel.categories.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.orderdetail.OrderDetailsActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** My Trips' search form (from the form database) finds a booking by its reference number. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    private static OrderDetailsActivity find(CategoryActivity home, String reference) {
        LinearLayout form = home.findViewById(R.id.search_order_form);
        ((EditText) form.findViewWithTag("referenceNo")).setText(reference);
        // The button is taken to be the form's last child, so a form ending in any other view
        // would break this press.
        StandInApp.press(((Button) form.getChildAt(form.getChildCount() - 1)));
        Intent next = shadowOf(home).getNextStartedActivity();
        // Assumes the press started a screen; the empty-field case is therefore checked without
        // find(), since it starts none.
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        // the answer: the booking kept, or (not kept) the server's error shown
        StandInApp.waitFor(() -> KeyValueDatabase.getOrderDetailsObject(order, reference) != null
                || StandInApp.texts(order.getWindow().getDecorView()).contains("No booking found"));
        return order;
    }

    @Test
    public void theSearchFormOpensTheBookingOfTheReference() throws Exception {
        CategoryActivity home = MyTripsTest.orders(MyTripsTest.ASHA, NavDrawerItem.DRAWER_ACTON.MY_TRIPS);
        LinearLayout form = home.findViewById(R.id.search_order_form);
        String shown = StandInApp.texts(form);
        assertTrue(shown, shown.contains("Find a booking") && shown.contains("Find booking"));

        // nothing typed: the field tells what it needs and nothing opens
        StandInApp.press(((Button) form.getChildAt(form.getChildCount() - 1)));
        // getError returns a CharSequence; String.valueOf keeps the comparison working even if it
        // is null.
        assertEquals("Enter the reference number", String.valueOf(((EditText) form.findViewWithTag("referenceNo")).getError()));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        OrderDetailsActivity unknown = find(home, "FL0000000");
        // Idles once more so anything posted after the wait has run before the full message is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInApp.texts(unknown.getWindow().getDecorView()).contains("No booking found with this reference number"));

        OrderDetailsActivity blocked = find(home, "FL2612102");
        assertTrue(StandInApp.texts(blocked.getWindow().getDecorView()).contains("Bengaluru - Goa, IndiGo-512"));
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.btCheckStatus).getVisibility());

        // her bus booking opens as a bus ticket
        OrderDetailsActivity bus = find(home, "BS2610201");
        assertEquals("Confirmed", ((TextView) bus.findViewById(R.id.tvStatus)).getText().toString());
        assertTrue(StandInApp.texts(bus.getWindow().getDecorView()).contains("Neeta Travels"));
    }
}
