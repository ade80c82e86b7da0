package app.hotel.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.hotel.HotelSteps;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.HotelFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** E-1, E-2, E-4: the hotel search form, its results, places near them and the shortlist. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    /** The rows of the results list: name, price, the rest of each row's texts. */
    static String rows(HotelSearchResultActivity results) {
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
        tab.mView.findViewById(R.id.btHotelSearch).performClick();
        HotelSteps.idle();
        assertTrue(HotelSteps.screen(home).contains("Select a city"));

        HotelSearchResultActivity results = HotelSteps.searchGoa(home, 3);
        String form = StandInApp.texts(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView());
        assertTrue(form, form.contains("Wed, 10 Mar 2027") && form.contains("Sat, 13 Mar 2027")
                && form.contains("2 room(s), 6 adult(s), 0 child(ren)"));
        // the city's hotels with rooms for three: their price per room and night with the third adult, cheapest first
        assertEquals("Sea Breeze Resort | ₹5,100\nPanjim Heritage Hotel | ₹9,600\n", rows(results));
    }
}
