/*
 * Tests the hotel search form on the home screen and the results it opens. The first test checks
 * that a search with no city is refused, the dates and guest summary, the result rows, and that
 * the history drawer reopens the same search. The second picks a place near the results through
 * Places suggestions and reads each hotel's distance. The third shortlists a hotel on its rooms
 * screen, then finds it offered on the hotel tab and reopens it. rows flattens the result list so
 * lists can be compared.
 */
package app.hotel.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.hotel.HotelSteps;
import app.hotel.activity.hoteldetail.HotelDetailActivity;
import app.hotel.activity.hoteldetail.RoomSelectActivity;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.HotelFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import travelapi.StandInApp;

/** The hotel search form, its results, places near them and the shortlist. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    /** The rows of the results list: name, price, the rest of each row's texts. */
    static String rows(HotelSearchResultActivity results) {
        // Every row is built from the adapter with no recycled view, so all results are read, not
        // only those laid out on screen. Only the name and price are taken.
        ListView list = results.findViewById(R.id.lvHotelResults);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.tvHotelName)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.tvHotelPrice)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void searchListsTheCitysHotelsPricedForTheStay() throws Exception {
        CategoryActivity home = HotelSteps.home();
        HotelFragment tab = HotelSteps.hotelTab(home);
        // no city yet: the form says so and searches nothing
        StandInApp.press(tab.mView.findViewById(R.id.btHotelSearch));
        // Runs the queued UI work so the form's message is on screen before it is read.
        HotelSteps.idle();
        assertTrue(HotelSteps.screen(home).contains("Select a city"));

        // This search uses three adults in each of the two rooms.
        HotelSearchResultActivity results = HotelSteps.searchGoa(home, 3);
        String form = StandInApp.texts(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView());
        LocalDate checkIn = HotelSteps.checkIn(10);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy");
        // The form shows each date as a short weekday, two-digit day, short month and year. Two
        // rooms of three adults add up to 6 adults.
        assertTrue(form, form.contains(checkIn.format(shown)) && form.contains(checkIn.plusDays(3).format(shown))
                && form.contains("2 room(s), 6 adult(s), 0 child(ren)"));
        // the city's hotels with rooms for three: their price per room and night with the third adult, cheapest first
        assertEquals("Sea Breeze Resort | ₹5,100\nPanjim Heritage Hotel | ₹9,600\n", rows(results));

        // the search is offered again in the history drawer
        shadowOf(home).clickMenuItem(R.id.history);
        HotelSteps.idle();
        // The history list sits in the home activity's drawer, which the history menu item opens.
        ListView history = home.findViewById(R.id.list_hotelSliderHistory);
        // Each line's leading whitespace is removed before comparing, so layout indentation does
        // not matter. The dates show only the day and the short month.
        assertEquals("Goa\n" + checkIn.format(DateTimeFormatter.ofPattern("dd MMM")) + " - "
                + checkIn.plusDays(3).format(DateTimeFormatter.ofPattern("dd MMM")), StandInApp.texts(history.getAdapter().getView(0, null, history)).replaceAll("(?m)^\\s+", "").trim());
        // Tapping the first history row starts the search again from the home activity.
        history.performItemClick(null, 0, 0);
        HotelSearchResultActivity again = HotelSteps.next(home, HotelSearchResultActivity.class);
        StandInApp.waitFor(() -> ((ListView) again.findViewById(R.id.lvHotelResults)).getAdapter().getCount() > 0);
        // The repeated search lists the same hotels at the same prices.
        assertEquals(rows(results), rows(again));
    }

    @Test
    public void aPlaceChosenNearTheResultsGivesEachHotelsDistance() throws Exception {
        // Two adults per room here, so the list can differ from the three-adult search above.
        HotelSearchResultActivity results = HotelSteps.searchGoa(HotelSteps.home(), 2);
        shadowOf(results).clickMenuItem(R.id.actionNearPlace);
        // The near-place menu action opens an alert holding an autocomplete field, which is found
        // by walking the dialog's view tree.
        AlertDialog near = ShadowAlertDialog.getLatestAlertDialog();
        List<AutoCompleteTextView> fields = new ArrayList<>();
        HotelSteps.find(near.getWindow().getDecorView(), AutoCompleteTextView.class, fields);
        AutoCompleteTextView place = fields.get(0);
        // the Places client connects in the background as the dialog opens; the person types after that
        GoogleApiClient places = ReflectionHelpers.getField(place.getAdapter(), "googleApiClient");
        // The adapter's googleApiClient field is read by reflection so the test can wait for it to
        // connect.
        StandInApp.waitFor(places::isConnected);
        place.setText("calangute");
        // Suggestions arrive asynchronously after typing, so the test polls until the adapter has
        // one.
        StandInApp.waitFor(() -> place.getAdapter().getCount() > 0);
        assertEquals("Calangute Beach, Goa", place.getAdapter().getItem(0).toString());
        // the person taps the suggestion, then OK
        place.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The field's own item listener was called with position 0, choosing the first suggestion.
        // Idling lets that choice settle before OK is pressed.
        HotelSteps.idle();
        StandInApp.press(near.getButton(DialogInterface.BUTTON_POSITIVE));
        HotelSteps.idle();

        ListView list = results.findViewById(R.id.lvHotelResults);
        StringBuilder distances = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            distances.append(((TextView) row.findViewById(R.id.tvHotelName)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.tvHotelDistance)).getText()).append('\n');
        }
        // The rows keep the results' order, and each shows its distance from Calangute Beach to
        // one decimal place.
        assertEquals("Baga Bay Inn: 1.3 km away\nSea Breeze Resort: 0.4 km away\nPanjim Heritage Hotel: 9.2 km away\n", distances.toString());
    }

    @Test
    public void aHotelShortlistedOnItsRoomsIsOfferedOnTheCitysSearchAndReopens() throws Exception {
        // The same home activity is kept so that later steps return to its hotel tab.
        CategoryActivity home = HotelSteps.home();
        ActivityController<HotelDetailActivity> detail = HotelSteps.openHotel(HotelSteps.searchGoa(home, 2), "Sea Breeze Resort");
        StandInApp.press(detail.get().binding.bBookHotel);
        // The detail screen is paused before the room screen starts and resumed after going back,
        // as happens when one screen covers another.
        detail.pause();
        RoomSelectActivity rooms = HotelSteps.next(detail.get(), RoomSelectActivity.class);
        MenuItem heart = ((Toolbar) rooms.findViewById(R.id.toolbar)).getMenu().findItem(R.id.toggleHeart);
        // The heart is pressed through its action view in the toolbar menu.
        StandInApp.press(heart.getActionView());
        // The filled heart shows that the hotel is now shortlisted.
        assertEquals("♥", ((TextView) heart.getActionView().findViewById(R.id.tvToggleHeart)).getText().toString());
        rooms.onBackPressed();
        detail.resume();
        detail.get().onBackPressed();

        // later, from the home page, the hotel search of the same city
        home.onBackPressed();
        // After the back press and idle, hotelTab taps the HOTELS tile only if the hotel form is
        // not already showing.
        HotelSteps.idle();
        HotelFragment tab = HotelSteps.hotelTab(home);
        RecyclerView favourites = tab.mView.findViewById(R.id.rvFavHotels);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        // The favourites list holds only the shortlisted hotel's name.
        assertEquals("Sea Breeze Resort", StandInApp.texts(favourites).trim());
        StandInApp.press(favourites.getChildAt(0));
        // Tapping the favourite starts the detail screen from home, not from a search result.
        HotelDetailActivity again = HotelSteps.next(home, HotelDetailActivity.class);
        // This is the same readiness check openHotel makes: the button is visible and has a
        // listener once prices are answered.
        StandInApp.waitFor(() -> again.binding.bBookHotel.getVisibility() == View.VISIBLE && again.binding.bBookHotel.hasOnClickListeners());
        // The reopened hotel shows the same lowest price as from the search, 28224 for two rooms
        // of two adults for three nights.
        assertTrue(HotelSteps.screen(again).contains("From ₹28,224"));
    }
}
