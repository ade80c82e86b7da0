/*
 * Runs a flight search and lets the user pick journeys to review. onCreate parses the request,
 * derives the trip and fare flags, tags the six sort buttons and has the handler start the search.
 * When there are onward results, initializeResult builds the filter menu, shows the return list
 * only for domestic round trips, and wires list taps to record selections in the handler. A tap in
 * the single onward list goes straight to review. On a domestic round trip the book button sends
 * both keys, but only once both journeys are chosen. The filter menu item works only after results
 * are in.
 */
package app.zenvivel.activity.flightsearchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.EnumFactory.JOURNEY_TYPE;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.bookingConfirmation.BookingConfirmationActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.flight.search.FlightSearchResponse;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.ArrayList;

/**
 * Flight search results. The search request comes as JSON in the "searchRequest" extra; the
 * screen runs the search, lists the onward (and on domestic round trips the return) journeys,
 * lets the user sort and filter them, and sends the chosen journeys to the review screen.
 */
public class FlightSearchResultActivity extends BaseDefaultActivity {

    public static final String FILTER_AIRLINES = "Airlines";
    public static final String FILTER_FARE_TYPE = "Fare Type";
    public static final String FILTER_ONWARD_TIME = "Onward Departure Time";
    public static final String FILTER_RETURN_TIME = "Return Departure Time";

    public FlightSearchRequest searchRequest;
    /**
     * Read by initializeResult, so it must hold the answer before that runs; it is not set in this
     * class.
     */
    public FlightSearchResponse fsrResponse;
    public FlightSearchResultHandler flightSearchResultHandler;
    public SectorInfo onwardSectorInfo;
    /**
     * Preselects the non-stop filter (search for direct flights only).
     */
    public boolean filter;
    /**
     * Starts on the airlines filter name.
     */
    public String filterBy = FILTER_AIRLINES;
    /**
     * True when the request has more than one sector, including international round trips; it is
     * passed as is to the review screen.
     */
    public boolean isReturn;
    public boolean isInternational;
    /**
     * False until initializeResult has built the filter menu; it decides between one list and two.
     */
    public boolean isDomesticRoundTrip;
    /**
     * True only for more than one adult, e.g. 2 adults gives true and 1 gives false.
     */
    public boolean showAdultFare;
    /**
     * Defaults to visible when the preference was never stored.
     */
    public boolean isNtaFareVisible;
    /**
     * Defaults to off when the preference was never stored.
     */
    public boolean isShowIncentiveEnabled;

    private FlightSearchFilterMenu filterMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_result);
        UIUtilities.setToolBar(this);
        initializeDataFromIntent();
        // Needs onwardSectorInfo, so it comes after initializeDataFromIntent.
        UIUtilities.setActionBarTitle(this, onwardSectorInfo.getSource().getCode() + " - " + onwardSectorInfo.getDestination().getCode());
        flightSearchResultHandler = new FlightSearchResultHandler(this);
        // The sort buttons get their tags and listener before results can arrive.
        setSortTags();
        findViewById(R.id.bFlightBookingFSR).setOnClickListener(bookClickListener);
        // The search starts last, after the handler and all listeners are in place.
        flightSearchResultHandler.executeFlightSearchRequest(searchRequest);
    }

    @Override
    public void initializeDataFromIntent() {
        // The extra must hold a request with at least one sector, since the following lines use it
        // without a check.
        searchRequest = Util.parseGson(FlightSearchRequest.class, getIntent().getStringExtra("searchRequest"));
        filter = getIntent().getBooleanExtra("filter", false);
        onwardSectorInfo = searchRequest.getSectorInfoList().get(0);
        // A request with two sectors gives isReturn true.
        isReturn = searchRequest.getSectorInfoList().size() > 1;
        // Taken from the request for now; initializeResult replaces it with the response's flag
        // when that flag is present.
        isInternational = !searchRequest.isDomestic();
        showAdultFare = searchRequest.getPaxCount(PaxType.ADULT) > 1;
        isNtaFareVisible = PreferenceManagerHelper.getBoolean(this, PreferenceKey.NTA_VISIBILITY, true);
        isShowIncentiveEnabled = PreferenceManagerHelper.getBoolean(this, PreferenceKey.IS_SHOW_INCENTIVE_ENABLED, false);
    }

    /**
     * Each sort button carries its leg and next direction; price starts increasing.
     */
    private void setSortTags() {
        // The time, duration and price buttons of each leg; each id must exist in the layout,
        // since setSortTag uses the view it finds without a check.
        int[] onward = {R.id.rbOnwardTimeSorting, R.id.rbOnwardDurationSorting, R.id.rbOnwardPriceSorting};
        int[] ret = {R.id.rbReturnTimeSorting, R.id.rbReturnDurationSorting, R.id.rbReturnPriceSorting};
        for (int id : onward) {
            setSortTag(id, JOURNEY_TYPE.ONWARD_FLIGHT);
        }
        for (int id : ret) {
            setSortTag(id, JOURNEY_TYPE.RETURN_FLIGHT);
        }
    }

    private void setSortTag(int id, JOURNEY_TYPE journeyType) {
        View view = findViewById(id);
        // Each button gets its own SortCriteria object, so no two buttons share one.
        view.setTag(new SortCriteria(journeyType, true));
        view.setOnClickListener(sortClickListener);
    }

    View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The handler gets the clicked view itself, which carries its criteria in the tag.
            flightSearchResultHandler.sortFlights(v);
        }
    };

    /**
     * Called by the handler once the search has answered with at least one onward journey.
     */
    public void initializeResult() {
        // A null flag in the response keeps the value derived from the request.
        if (fsrResponse.getIsDomestic() != null) {
            isInternational = !fsrResponse.getIsDomestic();
        }
        // The filter menu sets isDomesticRoundTrip and, with filter, the non-stop choice.
        filterMenu = new FlightSearchFilterMenu(this);
        ListView lvOnward = (ListView) findViewById(R.id.lvOnwardFlights);
        ListView lvReturn = (ListView) findViewById(R.id.lvReturnFlights);
        // The return list and its sort bar stay hidden for one-way and international trips.
        lvReturn.setVisibility(isDomesticRoundTrip ? View.VISIBLE : View.GONE);
        findViewById(R.id.llReturnSorting).setVisibility(isDomesticRoundTrip ? View.VISIBLE : View.GONE);
        // Passing null for the return list leaves only the onward adapter.
        flightSearchResultHandler.initializeAdapters(lvOnward, isDomesticRoundTrip ? lvReturn : null);
        lvOnward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The journey is taken from the onward adapter at the tapped position.
                SearchResultJourneyDetail journey = flightSearchResultHandler.getAdapter(JOURNEY_TYPE.ONWARD_FLIGHT).getItem(position);
                flightSearchResultHandler.selectJourney(JOURNEY_TYPE.ONWARD_FLIGHT, journey);
                // With a single list a tap goes straight to review; a domestic round trip waits
                // for the book button.
                if (!isDomesticRoundTrip) {
                    startReview();
                }
            }
        });
        lvReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResultJourneyDetail journey = flightSearchResultHandler.getAdapter(JOURNEY_TYPE.RETURN_FLIGHT).getItem(position);
                // A return tap only records the choice; the book button moves on.
                flightSearchResultHandler.selectJourney(JOURNEY_TYPE.RETURN_FLIGHT, journey);
            }
        });
    }

    public void showNoFlights() {
        TextView tvEmpty = (TextView) findViewById(R.id.tvNoFlights);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startReview();
        }
    };

    /**
     * Sends the keys of the selected journeys to the review screen.
     */
    private void startReview() {
        SearchResultJourneyDetail onward = flightSearchResultHandler.getSelectedJourney(JOURNEY_TYPE.ONWARD_FLIGHT);
        // With no onward journey chosen, nothing happens and no message is shown.
        if (onward == null) {
            return;
        }
        ArrayList<String> flightKeys = new ArrayList<String>();
        flightKeys.add(onward.getKey());
        // With the onward journey chosen but no return, it returns without navigating; with both,
        // the keys go onward first, then return.
        if (isDomesticRoundTrip) {
            SearchResultJourneyDetail returnJourney = flightSearchResultHandler.getSelectedJourney(JOURNEY_TYPE.RETURN_FLIGHT);
            if (returnJourney == null) {
                return;
            }
            flightKeys.add(returnJourney.getKey());
        }
        Intent intent = new Intent(this, BookingConfirmationActivity.class);
        intent.putStringArrayListExtra("flightKeys", flightKeys);
        // isReturn, not isDomesticRoundTrip, is sent, so the review screen asks for return fare
        // rules on any return trip.
        intent.putExtra("isReturn", isReturn);
        intent.putExtra("isInternational", isInternational);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.flight_search_result_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before results the filter menu is null, so the filter item falls through to the home
        // check and then to the default handling.
        if (item.getItemId() == R.id.action_filter && filterMenu != null) {
            filterMenu.toggleFilter();
            return true;
        }
        // The toolbar's home button closes the results.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
