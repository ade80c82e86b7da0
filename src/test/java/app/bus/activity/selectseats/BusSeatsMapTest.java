/*
 * Opens a bus's seat map from the results and checks sold seats, the limit on seats, and the move
 * to the points view. seatMap clicks a result row and builds the map activity from the intent the
 * results screen starts. seat walks through decks, rows and seats to find the button labelled with
 * a seat number, and screen idles the looper and gathers every text on the window. The test marks
 * seats as sold in the server's data before searching, so both the results row and the map reflect
 * them.
 */
package app.bus.activity.selectseats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import app.bus.activity.bussearchresult.BusSearchResultActivity;
import app.bus.activity.bussearchresult.BusSearchTest;
import app.via.library.R;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** A bus of the results opens its seat map; seats sold before can't be taken, and the seats searched must be chosen. */
@RunWith(RobolectricTestRunner.class)
public class BusSeatsMapTest {

    /** Taps the bus in the results and opens the seat map its answer starts. */
    public static BusSeatsMapActivity seatMap(BusSearchResultActivity results, int row) {
        ListView list = results.findViewById(R.id.lvBusResults);
        list.performItemClick(null, row, row);
        return Robolectric.buildActivity(BusSeatsMapActivity.class,
                StandInApp.waitForNext(results, BusSeatsMapActivity.class)).setup().get();
    }

    /** The seat of that number on the map. */
    public static Button seat(BusSeatsMapActivity map, String number) {
        // The layout is read as three levels: the decks container holds deck groups, which hold
        // row groups whose children are all Buttons, so any other seat child would fail the cast.
        ViewGroup decks = map.findViewById(R.id.llSeatDecks);
        for (int d = 0; d < decks.getChildCount(); d++) {
            ViewGroup deck = (ViewGroup) decks.getChildAt(d);
            for (int r = 0; r < deck.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) deck.getChildAt(r);
                for (int s = 0; s < row.getChildCount(); s++) {
                    if (((Button) row.getChildAt(s)).getText().toString().equals(number)) {
                        return (Button) row.getChildAt(s);
                    }
                }
            }
        }
        // No button on any deck carries that label.
        throw new AssertionError("no seat " + number);
    }

    private static String screen(BusSeatsMapActivity map) {
        shadowOf(Looper.getMainLooper()).idle();
        return StandInApp.texts(map.getWindow().getDecorView());
    }

    @Test
    public void seatsSoldBeforeAreTakenAndTheSearchedNumberOfSeatsIsChosen() throws Exception {
        Calendar wednesday = BusSearchTest.next(Calendar.WEDNESDAY);
        // an earlier booking sold two lower berths of the night sleeper that day
        StandInApp.server().data.busSeatsSold.put(String.format("102_%tF", wednesday), new HashSet<>(Arrays.asList("L1", "L5")));
        BusSearchResultActivity results = BusSearchTest.search("Bangalore", "Chennai", 2, wednesday, null);
        // The two sold berths are already counted in the results row, which shows 22 seats left at
        // ₹980.
        assertTrue(BusSearchTest.rows(results)[2], BusSearchTest.rows(results)[2].endsWith("₹980 22 seats"));

        BusSeatsMapActivity map = seatMap(results, 2);
        // Two decks, whose seat labels start with L and U.
        assertEquals(2, ((ViewGroup) map.findViewById(R.id.llSeatDecks)).getChildCount());
        assertFalse(seat(map, "L1").isEnabled());
        assertFalse(seat(map, "L5").isEnabled());
        assertTrue(seat(map, "L2").isEnabled());

        StandInApp.press(seat(map, "U4"));
        StandInApp.press(map.findViewById(R.id.btContinueSeats));
        // With one seat of two chosen, Continue is refused with a prompt for the number searched.
        assertTrue(screen(map).contains("Select 2 seats"));
        StandInApp.press(seat(map, "L2"));
        StandInApp.press(seat(map, "L3"));
        // A third seat is refused, so the selection stays at U4 and L2.
        assertTrue(screen(map).contains("You cannot select more seats"));
        // ₹1,960 is two berths at the weekday ₹980.
        assertEquals("Seats: U4, L2 Fare: ₹1,960", StandInApp.texts(map.findViewById(R.id.tvSelectedSeats)).trim());

        StandInApp.press(map.findViewById(R.id.btContinueSeats));
        shadowOf(Looper.getMainLooper()).idle();
        // Continue with the full count swaps the seat map for the stops view.
        assertEquals(View.VISIBLE, map.findViewById(R.id.busStopsrl).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.seatsMaprl).getVisibility());
    }
}
