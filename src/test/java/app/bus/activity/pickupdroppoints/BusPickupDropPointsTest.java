/*
 * Covers the step after the seats are chosen, where the seat map screen shows a pager of boarding
 * points, drop points and the cancellation policy. page idles the main looper and finds the
 * fragment whose page argument matches, and points reads that page's list. pick presses the seats
 * and Continue, then clicks a boarding row and a drop row, after which choose waits for the
 * passenger screen's intent. The second test saves the return map's state through a Parcel and
 * recreates the screen, to check that the onward choice survives.
 */
package app.bus.activity.pickupdroppoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import android.widget.ListView;
import app.bus.activity.bussearchresult.BusSearchResultActivity;
import app.bus.activity.bussearchresult.BusSearchTest;
import app.bus.activity.passengerdetail.BusPassengerDetailActivity;
import app.bus.activity.selectseats.BusSeatsMapActivity;
import app.bus.activity.selectseats.BusSeatsMapTest;
import app.util.Util;
import app.via.library.R;
import com.google.android.material.tabs.TabLayout;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** The bus's details show its cancellation policy; the chosen seats go on with a boarding and a drop point. */
@RunWith(RobolectricTestRunner.class)
public class BusPickupDropPointsTest {

    /** The list of points of a page of the pager (0 boarding, 1 drop, 2 the policy). */
    private static ListView points(BusSeatsMapActivity map, int page) {
        return page(map, page).findViewById(R.id.lvBusPoints);
    }

    private static View page(BusSeatsMapActivity map, int page) {
        // Idling first lets pending fragment transactions attach the pages before the manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
            // A fragment without arguments would throw here, so each page is expected to carry its
            // page number.
            if (fragment.getArguments().getInt("page") == page) {
                return fragment.getView();
            }
        }
        // Reached when no attached fragment has that page number.
        throw new AssertionError("no page " + page);
    }

    /** Chooses the seats and then the points at those rows, and returns the passenger screen's intent. */
    public static Intent choose(BusSeatsMapActivity map, String[] seats, int boarding, int drop) {
        pick(map, seats, boarding, drop);
        return StandInApp.waitForNext(map, BusPassengerDetailActivity.class);
    }

    private static void pick(BusSeatsMapActivity map, String[] seats, int boarding, int drop) {
        for (String seat : seats) {
            StandInApp.press(BusSeatsMapTest.seat(map, seat));
        }
        StandInApp.press(map.findViewById(R.id.btContinueSeats));
        // The boarding point is clicked before the drop point, because the screen refuses a drop
        // point chosen first, as the test below shows.
        points(map, 0).performItemClick(null, boarding, boarding);
        points(map, 1).performItemClick(null, drop, drop);
    }

    @Test
    public void detailsShowThePolicyAndTheChosenPointsGoOnWithTheSeats() throws Exception {
        BusSeatsMapActivity map = BusSeatsMapTest.seatMap(
                BusSearchTest.search("Bangalore", "Chennai", 2, BusSearchTest.next(Calendar.THURSDAY), null), 1);

        shadowOf(map).clickMenuItem(R.id.showDetails);
        // The policy loads after the menu click, so its response field is awaited before page 2 is
        // read.
        StandInApp.waitFor(() -> map.busCancellationPolicyResponse != null);
        ((TabLayout) map.findViewById(R.id.slidingTabs)).getTabAt(2).select();
        String policy = ((android.widget.TextView) page(map, 2).findViewById(R.id.tvBusPointsMessage)).getText().toString();
        // Rs. 65 is 10% and Rs. 325 is 50% of a ₹650 seat fare, the two rates the policy lists.
        assertTrue(policy, policy.contains("24 hours or more before departure: 10% charged (Rs. 65 a seat)")
                && policy.contains("Between 6 and 24 hours before departure: 50% charged (Rs. 325 a seat)")
                && policy.contains("Less than 6 hours before departure: no refund"));
        // Back leaves the details so the seats can be pressed again.
        map.onBackPressed();

        StandInApp.press(BusSeatsMapTest.seat(map, "9"));
        StandInApp.press(BusSeatsMapTest.seat(map, "10"));
        StandInApp.press(map.findViewById(R.id.btContinueSeats));
        assertEquals(2, points(map, 0).getAdapter().getCount());
        // A drop point clicked before any boarding point is refused with a message.
        points(map, 1).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInApp.texts(map.getWindow().getDecorView()).contains("Select a boarding point first"));
        // Row 1 of each list gives boarding at Silk Board 07:10 and drop at Guindy.
        points(map, 0).performItemClick(null, 1, 1);
        points(map, 1).performItemClick(null, 1, 1);

        Intent passengers = StandInApp.waitForNext(map, BusPassengerDetailActivity.class);
        assertEquals(2, passengers.getIntExtra("bus_no_of_seats", 0));
        assertEquals("Silk Board 07:10", Util.parseGson(BusStop.class, passengers.getStringExtra("bus_boarding_point")).getName()
                + " " + Util.parseGson(BusStop.class, passengers.getStringExtra("bus_boarding_point")).getTime());
        assertEquals("Guindy", Util.parseGson(BusStop.class, passengers.getStringExtra("bus_drop_point")).getName());
        // The chosen seats travel as JSON, and seat 10 appears as the value under key "A".
        assertTrue(passengers.getStringExtra("onward_bus_selected_seats").contains("\"A\":\"10\""));
    }

    @Test
    public void theReturnSeatMapKeepsTheOnwardChoiceWhenTheScreenIsRecreated() throws Exception {
        Calendar thursday = BusSearchTest.next(Calendar.THURSDAY);
        Calendar saturday = (Calendar) thursday.clone();
        saturday.add(Calendar.DAY_OF_MONTH, 2);
        BusSearchResultActivity results = BusSearchTest.search("Bangalore", "Chennai", 1, thursday, saturday);
        ((ListView) results.findViewById(R.id.lvBusResults)).performItemClick(null, 1, 1);
        BusSeatsMapActivity onward = BusSeatsMapTest.seatMap(results, 0);
        pick(onward, new String[] {"9"}, 1, 1);
        // The onward map finishes once its points are picked.
        assertTrue(onward.isFinishing());

        // back on the results, the return leg's seat map opens; put away, its state is written as the system
        // writes it, and the screen is made again from it before its choice
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(results);
        Intent returnLeg = StandInApp.waitForNext(results, BusSeatsMapActivity.class);
        Bundle state = new Bundle();
        // This first instance exists only to produce the saved state: it is set up, paused and
        // stopped, then saved into state.
        Robolectric.buildActivity(BusSeatsMapActivity.class, returnLeg).setup().pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel and reading it back passes every value through parceling,
        // as when the system keeps the state; setDataPosition(0) rewinds before reading.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BusSeatsMapActivity back = Robolectric.buildActivity(BusSeatsMapActivity.class, returnLeg).setup(parcel.readBundle()).get();
        // Seat 10, with boarding and drop at row 0, on the recreated screen.
        Intent passengers = choose(back, new String[] {"10"}, 0, 0);
        // The passenger intent still carries onward seat 9, chosen before the screen was
        // recreated.
        assertTrue(passengers.getStringExtra("onward_bus_selected_seats").contains("\"A\":\"9\""));
        assertEquals("Silk Board", Util.parseGson(BusStop.class, passengers.getStringExtra("bus_boarding_point")).getName());
    }
}
