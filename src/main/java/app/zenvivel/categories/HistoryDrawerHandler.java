/*
 * Fills the navigation drawer's recent-searches panel for the current category and reruns a search
 * when an entry is tapped. initializeDrawerHistory loads the saved flight, bus, hotel or holiday
 * list from preferences under a fixed key, shows its ListView and attaches the matching click
 * listener. Each listener closes the drawer, casts the tapped item to its saved type and hands it
 * to that category's search path on the CategoryActivity. Each list's adapter type and its
 * listener must match, because every listener casts the item without checking.
 */
package app.zenvivel.categories;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.bus.searchbox.SaveBusFragment;
import app.holiday.HolidayCity;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.util.DateUtil;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.categories.bus.BusFragmentHandler;
import app.zenvivel.categories.bus.BusHistoryAdapter;
import app.zenvivel.categories.bus.HotelHistoryAdapter;
import app.zenvivel.categories.holidays.HolidaysHistoryAdapter;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;

import java.util.Calendar;
import java.util.List;

public class HistoryDrawerHandler {

    private CategoryActivity activity;

    public HistoryDrawerHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects SaveBusFragment items and prepares a bus search from the tapped entry through a new
     * BusFragmentHandler.
     */
    public AdapterView.OnItemClickListener searchBus = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // All four listeners close the drawer before starting their search.
            activity.mDrawerLayout.clearFocus();
            activity.mDrawerLayout.closeDrawers();
            SaveBusFragment bfr = (SaveBusFragment) parent
                    .getItemAtPosition(position);
            searchBus(bfr);
        }
    };
    private AdapterView.OnItemClickListener searchFlight = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            activity.mDrawerLayout.clearFocus();
            activity.mDrawerLayout.closeDrawers();
            FlightSearchRequest fsr = (FlightSearchRequest) parent
                    .getItemAtPosition(position);
            // Only the first sector's departure is checked. A past departure shows an alert and
            // runs no search; otherwise the search runs and then the request is saved to
            // preferences.
            long departureTime = fsr.getSectorInfoList().get(0).getDate().getTime();
            long systemTime = Calendar.getInstance().getTimeInMillis();

            boolean isDepartureBeforeCurrentDate = DateUtil.isFirstDateBeforeSecondDateExcludingTime(
                    departureTime,
                    systemTime,
                    true);
            if (isDepartureBeforeCurrentDate) {
                UIUtilities.showAlert(activity, activity.getString(R.string.error), activity.getString(R.string.departure_before_current_date), activity.getString(R.string.dialog_button_Ok), null);
            } else {
                activity.flightFragment.flightSearchHandler.executeFlightSearchRequest(fsr);
                activity.flightFragment.flightSearchHandler.savePreferences(fsr);
            }

        }
    };
    /**
     * Expects HotelSearchRequest items, the same objects the HOTEL case filled with default rooms.
     */
    AdapterView.OnItemClickListener searchHotel = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            activity.mDrawerLayout.clearFocus();
            activity.mDrawerLayout.closeDrawers();
            HotelSearchRequest bfr = (HotelSearchRequest) parent
                    .getItemAtPosition(position);
            executeHotelSearch(bfr);

        }
    };
    AdapterView.OnItemClickListener searchHolidays = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            activity.mDrawerLayout.clearFocus();
            activity.mDrawerLayout.closeDrawers();
            HolidayCity city = (HolidayCity) parent
                    .getItemAtPosition(position);
            // This is the key the HOLIDAYS case reads, so a tapped city is written back into the
            // history it came from, which putObjetToSet caps at 10 entries.
            String HOLIDAYS_HISTORY_KEY = "holidays_search_history";
            int holiday_history_limit = 10;

            PreferenceManagerHelper.putObjetToSet(view.getContext(), HOLIDAYS_HISTORY_KEY, city, holiday_history_limit);

            Intent intent = new Intent(activity, HolidayPackagesActivity.class);
            // The holiday packages screen receives the city as JSON under the CITY_RESULT extra.
            intent.putExtra("CITY_RESULT", city.getJSON());
            activity.startActivity(intent);

        }
    };

    /**
     * Hides all four lists and the empty-state view, then shows viewId. Because llNoHistory is
     * hidden before viewId is shown, passing llNoHistory itself leaves it visible.
     */
    private void openHistoryList(int viewId) {
        hideAllLayout();
        activity.findViewById(R.id.llNoHistory).setVisibility(View.GONE);
        activity.findViewById(viewId).setVisibility(View.VISIBLE);
    }

    public void initializeDrawerHistory(NavDrawerItem.DRAWER_ACTON activityType) {
        // Preference key for the flight history; the bus, hotel and holiday cases use their own
        // keys.
        String SEPARATOR = "savedHistory";

        // Starts in the empty state with its titles set. Each case returns early on an empty or
        // missing list, so the "no history" text stays until a non-empty list replaces it.
        openHistoryList(R.id.llNoHistory);
        ((TextView) activity.findViewById(R.id.recentSearchesTitle)).setText(R.string.recent_searches);
        ((TextView) activity.findViewById(R.id.noRecentHistoryFound)).setText(R.string.no_history_found);
        switch (activityType) {

            case FLIGHT:
                List<FlightSearchRequest> flightHistoryList = PreferenceManagerHelper.getObjetList(activity, SEPARATOR, FlightSearchRequest.class);
                if (ListUtil.isEmpty(flightHistoryList))
                    return;
                openHistoryList(R.id.list_sliderhistory);
                final ListView flightHistorylist = (ListView) activity
                        .findViewById(R.id.list_sliderhistory);
                HistoryListDrawerAdapter mSliderHistoryAdapter = new HistoryListDrawerAdapter(
                        activity, flightHistoryList);
                flightHistorylist.setAdapter(mSliderHistoryAdapter);
                flightHistorylist.setOnItemClickListener(searchFlight);

                break;

            case BUS:
                String BUS_SEPARATOR = "busHistory";

                List<SaveBusFragment> busHistoryList = PreferenceManagerHelper.getObjetList(activity, BUS_SEPARATOR, SaveBusFragment.class);
                if (ListUtil.isEmpty(busHistoryList))
                    return;
                openHistoryList(R.id.list_busSliderHistory);
                final ListView busHistorylist = (ListView) activity.findViewById(R.id.list_busSliderHistory);

                BusHistoryAdapter busHistoryAdapter = new BusHistoryAdapter(activity,
                        R.layout.history_drawer_layout, busHistoryList);
                busHistorylist.setAdapter(busHistoryAdapter);
                busHistorylist.setOnItemClickListener(searchBus);
                break;
            case HOTEL:

                String HOTEL_HISTORY_KEY = "hotel_search_history_v3";

                List<HotelSearchRequest> hotelHistoryList = PreferenceManagerHelper.getObjetList(activity, HOTEL_HISTORY_KEY, HotelSearchRequest.class);
                if (ListUtil.isEmpty(hotelHistoryList))
                    return;
                // Saved requests with no rooms get the default room configuration before display.
                // These are the same objects the adapter hands to searchHotel, so a tapped search
                // also uses the filled-in rooms.
                for (HotelSearchRequest req : hotelHistoryList) {
                    if (ListUtil.isEmpty(req.getRooms()))
                        req.setDefaultRoomConfig();

                }
                openHistoryList(R.id.list_hotelSliderHistory);
                ListView hotelHistorylist = (ListView) activity
                        .findViewById(R.id.list_hotelSliderHistory);

                HotelHistoryAdapter hotelHistoryAdapter = new HotelHistoryAdapter(activity,
                        R.layout.history_drawer_layout, hotelHistoryList);
                hotelHistorylist.setAdapter(hotelHistoryAdapter);
                hotelHistorylist.setOnItemClickListener(searchHotel);
                break;
            case HOLIDAYS:

                String SEP = "holidays_search_history";

                List<HolidayCity> holidayHistoryList = PreferenceManagerHelper.getObjetList(activity, SEP, HolidayCity.class);
                if (ListUtil.isEmpty(holidayHistoryList))
                    return;
                openHistoryList(R.id.list_holidaysSliderHistory);
                ListView holidayHistorylist = (ListView) activity
                        .findViewById(R.id.list_holidaysSliderHistory);

                HolidaysHistoryAdapter holidayHistoryAdapter = new HolidaysHistoryAdapter(activity,
                        R.layout.holiday_history_layout, holidayHistoryList);
                holidayHistorylist.setAdapter(holidayHistoryAdapter);
                holidayHistorylist.setOnItemClickListener(searchHolidays);
                break;
            // Hides the lists again, while the empty-state view shown at the start stays visible.
            default:
                hideAllLayout();
                break;
        }

    }

    /**
     * Lets openHistoryList show a single list at a time.
     */
    private void hideAllLayout() {
        activity.findViewById(R.id.list_sliderhistory).setVisibility(View.GONE);
        activity.findViewById(R.id.list_busSliderHistory).setVisibility(View.GONE);
        activity.findViewById(R.id.list_hotelSliderHistory).setVisibility(View.GONE);
        activity.findViewById(R.id.list_holidaysSliderHistory).setVisibility(View.GONE);
    }

    private void searchBus(SaveBusFragment bfr) {
        new BusFragmentHandler(activity).prepareBusSearchData(bfr);
    }

    /**
     * The tapped request runs through the hotel fragment's handler with false as the second
     * argument.
     */
    private void executeHotelSearch(HotelSearchRequest request) {
        activity.hotelFragment.mHandler.executeHotelSearch(request, false);
    }
}
