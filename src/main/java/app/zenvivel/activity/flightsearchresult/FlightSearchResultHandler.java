/*
 * Sends the flight search request and, when the answer holds onward journeys, stores it on the
 * activity and calls its initializeResult; initializeAdapters creates the list adapters and gives
 * them their first fill. Every refill ends in the three-argument notifySortDataChange, which
 * filters one leg by stop count, puts the journeys in the adapter, builds its tags and sorts it.
 * The stop choice lives in filterStops. The drawer's radio buttons and the reset listener change
 * only that field, and the lists follow it once notifyFilterDataChanged runs. Selection is stored
 * on the journey objects themselves, so the book button and the round-trip total are worked out
 * from whichever journey of each leg is marked selected.
 */
package app.zenvivel.activity.flightsearchresult;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.common.HttpLinks;
import app.flight.util.FlightSearchResultUtil;
import app.util.EnumFactory.JOURNEY_TYPE;
import app.common.PreferenceKey;
import app.util.Util;
import app.zenvivel.util.PreferenceManagerHelper;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.flight.search.FlightSearchResponse;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Runs the flight search for the result screen and fills, filters and sorts its lists. The
 * onward list uses the domestic row adapter (or the split adapter on domestic round trips) and
 * the return list the split adapter.
 */
public class FlightSearchResultHandler extends FlightSearchResultHandlerBase implements ResponseParserListener<FlightSearchResponse> {

    /**
     * Stop-count filter compared with FlightSearchResultUtil.getStopsInInt. ALL lets every journey
     * through whatever its -1 value, and TWO_STOP also takes journeys with more than two stops.
     */
    public enum FLIGHT_STOPS {
        ALL(-1), NON_STOP(0), ONE_STOP(1), TWO_STOP(2);

        public final int stops;

        FLIGHT_STOPS(int stops) {
            this.stops = stops;
        }
    }

    /**
     * The stop choice made in the drawer; clicks change only this field, and the lists reflect it
     * only after applyFilters runs.
     */
    private FLIGHT_STOPS filterStops = FLIGHT_STOPS.ALL;
    private ArrayAdapter<SearchResultJourneyDetail> onwardAdapter;
    private ArrayAdapter<SearchResultJourneyDetail> returnAdapter;
    /**
     * The activity's filterBy as of the last applyFilters; notifyFilterDataChanged compares
     * against it to decide whether the tags need rebuilding.
     */
    private String shownFilterBy;

    /**
     * Clears the stop filter and the departure-time choice and closes the drawer held in the
     * view's tag; closing the drawer applies the filters.
     */
    public View.OnClickListener resetFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((RadioButton) activity.findViewById(R.id.rbNoneStop)).setChecked(true);
            // Set to match the radio button checked just above.
            filterStops = FLIGHT_STOPS.ALL;
            activity.filterBy = FlightSearchResultActivity.FILTER_AIRLINES;
            // The drawer comes from the clicked view's tag; if the tag holds anything else the
            // choices are still reset but no drawer is closed.
            Object drawer = v.getTag();
            if (drawer instanceof DrawerLayout) {
                ((DrawerLayout) drawer).closeDrawers();
            }
        }
    };

    public FlightSearchResultHandler(FlightSearchResultActivity activity) {
        super(activity, null);
        mHandler = this;
    }

    public void executeFlightSearchRequest(FlightSearchRequest request) {
        activity.setProgressDialogMsgId(R.string.processing);
        // The request goes out as JSON in the body; the parsed answer comes back in
        // onEndParsingResponse.
        new ViaOkHttpClient<FlightSearchResponse>(activity, HttpLinks.LINK.FLIGHT_SEARCH, null, this, "",
                Util.getJSON(request), "").execute(false);
    }

    @Override
    public void onEndParsingResponse(FlightSearchResponse response) {
        // A null response and an answer with no onward journeys are treated alike: the no-flights
        // view shows and fsrResponse keeps its earlier value, so notifyFilterDataChanged stays a
        // no-op while it is still null.
        if (response == null || response.getOnwardJourneys() == null || response.getOnwardJourneys().isEmpty()) {
            activity.showNoFlights();
            return;
        }
        // Stored before initializeResult, because notifyFilterDataChanged treats a null
        // fsrResponse as "no answer yet".
        activity.fsrResponse = response;
        activity.initializeResult();
    }

    /**
     * Creates the list adapters and fills them with the unfiltered journeys.
     */
    public void initializeAdapters(ListView lvOnward, ListView lvReturn) {
        // Domestic round trips use the split layout for both legs; any other trip uses the
        // domestic row layout for both adapters.
        if (activity.isDomesticRoundTrip) {
            onwardAdapter = new SplitUIFlightsAdapter(activity, R.layout.flight_search_result_split_ui);
            returnAdapter = new SplitUIFlightsAdapter(activity, R.layout.flight_search_result_split_ui);
        } else {
            onwardAdapter = new DomesticFlightsAdapter(activity, R.layout.list_view_item_domestic_flights);
            returnAdapter = new DomesticFlightsAdapter(activity, R.layout.list_view_item_domestic_flights);
        }
        lvOnward.setAdapter(onwardAdapter);
        // A screen without a return list passes null, so the return adapter is built but attached
        // to nothing.
        if (lvReturn != null) {
            lvReturn.setAdapter(returnAdapter);
        }
        // Passes the stop count the lists are about to be built with; its result is not used here,
        // while notifyFilterDataChanged later uses it to tell whether the count changed.
        alreadyFiltered(filterStops.stops);
        // applyFilters also records shownFilterBy, fills both adapters and builds the tags.
        applyFilters();
    }

    public void setFilterStops(FLIGHT_STOPS stops) {
        filterStops = stops;
    }

    /**
     * Wires the drawer: the stop radio buttons choose the stop filter and the "filter by" labels
     * choose which tags are shown above the list.
     */
    public void populateFilterMenu() {
        // ALL is bound to rbNoneStop, the same button the reset listener and the no-direct-flight
        // fallback check.
        setStopListener(R.id.rbNoneStop, FLIGHT_STOPS.ALL);
        setStopListener(R.id.rbNonStop, FLIGHT_STOPS.NON_STOP);
        setStopListener(R.id.rbOneStop, FLIGHT_STOPS.ONE_STOP);
        setStopListener(R.id.rbTwoStop, FLIGHT_STOPS.TWO_STOP);
        setFilterByListener(R.id.tvAirlinesFilter, FlightSearchResultActivity.FILTER_AIRLINES);
        setFilterByListener(R.id.tvFareTypeFilter, FlightSearchResultActivity.FILTER_FARE_TYPE);
        setFilterByListener(R.id.tvOnwardDepartureTime, FlightSearchResultActivity.FILTER_ONWARD_TIME);
        // The return-time entry is a layout rather than a label; any view works, since only a
        // click listener is set on it.
        setFilterByListener(R.id.returnDepartureLayout, FlightSearchResultActivity.FILTER_RETURN_TIME);
    }

    private void setStopListener(int id, final FLIGHT_STOPS stops) {
        activity.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field changes; the lists are refiltered later by
                // notifyFilterDataChanged.
                filterStops = stops;
            }
        });
    }

    private void setFilterByListener(int id, final String filterBy) {
        activity.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen constant string itself is also written into tvFilterBy.
                activity.filterBy = filterBy;
                TextView tvFilterBy = (TextView) activity.findViewById(R.id.tvFilterBy);
                tvFilterBy.setText(filterBy);
            }
        });
    }

    /**
     * Applies the drawer's choices when it closes. Nothing happens before the search has answered,
     * or when neither the stop filter nor the tag type changed, so a chosen tag stays shown.
     */
    public void notifyFilterDataChanged() {
        // Without this, a drawer closed before the answer arrives or before initializeAdapters has
        // run would reach applyFilters with a null adapter.
        if (activity.fsrResponse == null || onwardAdapter == null) {
            return;
        }
        // alreadyFiltered is evaluated first, so it is consulted on every call, even when the tag
        // type also changed.
        if (alreadyFiltered(filterStops.stops) && activity.filterBy.equals(shownFilterBy)) {
            return;
        }
        applyFilters();
    }

    /**
     * Refills both legs with the journeys that pass the stop filter, rebuilds the tags and
     * reapplies the chosen sort.
     */
    private void applyFilters() {
        // Recorded first, so a later drawer close with the same choices is skipped.
        shownFilterBy = activity.filterBy;
        // Refills the onward leg, then the return leg, under the current filterStops.
        notifySortDataChange(JOURNEY_TYPE.ONWARD_FLIGHT);
        notifySortDataChange(JOURNEY_TYPE.RETURN_FLIGHT);
        // Only a non-stop choice that empties the onward list falls back to all results. An empty
        // one- or two-stop result stays empty. Example: the user picks NON_STOP and every onward
        // journey has one stop, so the count is 0, filterStops goes back to ALL and both legs are
        // refilled.
        if (filterStops == FLIGHT_STOPS.NON_STOP && onwardAdapter.getCount() == 0) {
            showAllResultIfNoDirectFlight();
        }
        // Runs after any fallback, so the tags describe the lists actually shown.
        setFlightTagLayout();
    }

    @Override
    public void showAllResultIfNoDirectFlight() {
        // Reset before alreadyFiltered and the refills so the stored stop count, the radio button
        // and both lists all agree on ALL.
        filterStops = FLIGHT_STOPS.ALL;
        alreadyFiltered(filterStops.stops);
        ((RadioButton) activity.findViewById(R.id.rbNoneStop)).setChecked(true);
        UIUtilities.showToast(activity, activity.getString(R.string.no_direct_flights), false);
        notifySortDataChange(JOURNEY_TYPE.ONWARD_FLIGHT);
        notifySortDataChange(JOURNEY_TYPE.RETURN_FLIGHT);
    }

    @Override
    public ArrayAdapter<SearchResultJourneyDetail> getAdapter(JOURNEY_TYPE journeyType) {
        // Any journey type other than RETURN_FLIGHT maps to the onward adapter.
        return journeyType == JOURNEY_TYPE.RETURN_FLIGHT ? returnAdapter : onwardAdapter;
    }

    @Override
    public List<SearchResultJourneyDetail> getPricedItinerary(JOURNEY_TYPE journeyType) {
        List<SearchResultJourneyDetail> journeys = journeyType == JOURNEY_TYPE.RETURN_FLIGHT ? getReturnPI() : getOnwardPI();
        // Never returns null, so selectJourney and getSelectedJourney loop over the result without
        // a check.
        return journeys == null ? new ArrayList<SearchResultJourneyDetail>() : journeys;
    }

    @Override
    public void notifySortDataChange(ArrayAdapter<SearchResultJourneyDetail> adapter, List<SearchResultJourneyDetail> journeys, JOURNEY_TYPE journeyType) {
        List<SearchResultJourneyDetail> filtered = new ArrayList<SearchResultJourneyDetail>();
        for (SearchResultJourneyDetail journey : journeys) {
            // The segment list is read here without a null check, so every journey reaching this
            // loop is expected to carry one.
            int stops = FlightSearchResultUtil.getStopsInInt(journey.getFlightDataList(), journey.getFlightDataList().size());
            // Example: with TWO_STOP, journeys with 2, 3 or 4 stops all pass; with ONE_STOP only
            // those with exactly 1 pass.
            if (filterStops == FLIGHT_STOPS.ALL || stops == filterStops.stops
                    || (filterStops == FLIGHT_STOPS.TWO_STOP && stops > 2)) {
                filtered.add(journey);
            }
        }
        adapter.clear();
        adapter.addAll(filtered);
        // Tags are built from the filtered journeys only, before sorting.
        setTagMaps(filtered, journeyType);
        // The sort works on the adapter's contents; the single notifyDataSetChanged afterwards
        // redraws the list once.
        sortFlights(adapter, journeyType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void smoothScrollToPosition(JOURNEY_TYPE journeyType) {
        // A layout without the return list gives null, and the scroll is then skipped.
        ListView listView = (ListView) activity.findViewById(journeyType == JOURNEY_TYPE.RETURN_FLIGHT ? R.id.lvReturnFlights : R.id.lvOnwardFlights);
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Bucket of the first segment's departure hour: 0 before 10am, 1 from 10am to 3pm, 2 from 3pm
     * to 8pm, 3 from 8pm. A journey without a departure time gives -1.
     */
    public int getDepartureTimeRange(SearchResultJourneyDetail detail) {
        // A journey with no first segment, no departure detail or no time is put in no bucket.
        if (detail.getFlightDataList() == null || detail.getFlightDataList().isEmpty()
                || detail.getFlightDataList().get(0).getDepartureDetail() == null
                || detail.getFlightDataList().get(0).getDepartureDetail().getTime() == null) {
            return -1;
        }
        // HOUR_OF_DAY is 0 to 23. Example: a 14:45 departure gives 14, which fails the check
        // against 10 and passes the check against 15, so it lands in bucket 1; 20:00 falls through
        // to 3.
        int hour = detail.getFlightDataList().get(0).getDepartureDetail().getTime().get(Calendar.HOUR_OF_DAY);
        if (hour < 10) return 0;
        if (hour < 15) return 1;
        if (hour < 20) return 2;
        return 3;
    }

    /**
     * Marks the clicked journey as the only selected one of its leg and shows the book button once
     * every leg of the trip has a selection.
     */
    public void selectJourney(JOURNEY_TYPE journeyType, SearchResultJourneyDetail selected) {
        ArrayAdapter<SearchResultJourneyDetail> adapter = getAdapter(journeyType);
        // Compared by reference: only the object passed in becomes selected, and every other
        // journey of the leg is unselected, including one selected earlier.
        for (SearchResultJourneyDetail journey : getPricedItinerary(journeyType)) {
            journey.setSelected(journey == selected);
        }
        adapter.notifyDataSetChanged();
        // Trips other than domestic round trips need only an onward selection; a domestic round
        // trip needs both legs.
        if (getSelectedJourney(JOURNEY_TYPE.ONWARD_FLIGHT) != null
                && (!activity.isDomesticRoundTrip || getSelectedJourney(JOURNEY_TYPE.RETURN_FLIGHT) != null)) {
            toggleButtonVisibility();
            if (activity.isDomesticRoundTrip) {
                showSelectedFlightsPrice();
                TextView tvTotal = (TextView) activity.findViewById(R.id.tvItinerayTotalPrice);
                // Both lookups are non-null here because the check above required them on a round
                // trip. Example: onward 4500 plus return 5200 gives 9700, formatted with the
                // activity's currency and the stored country code bit (0 if none is stored).
                double total = getSelectedJourney(JOURNEY_TYPE.ONWARD_FLIGHT).getTotalFare()
                        + getSelectedJourney(JOURNEY_TYPE.RETURN_FLIGHT).getTotalFare();
                tvTotal.setText(Util.formatPrice(total, activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
            }
        } else {
            // Reached while a required leg still lacks a selection, e.g. on a round trip after
            // only the onward flight was picked.
            hideSelectedFlightsPrice();
        }
    }

    public SearchResultJourneyDetail getSelectedJourney(JOURNEY_TYPE journeyType) {
        // Returns the first selected journey in list order, or null when none is selected;
        // selectJourney leaves only one selected per leg.
        for (SearchResultJourneyDetail journey : getPricedItinerary(journeyType)) {
            if (journey.isSelected()) {
                return journey;
            }
        }
        return null;
    }
}
