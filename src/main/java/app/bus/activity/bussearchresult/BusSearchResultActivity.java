/*
 * onCreate reads the saved search, builds the request, stores it and posts it;
 * onEndParsingResponse keeps the response and shows the onward list. shownJourneyType and
 * onwardBus are the state shared by the click listener, showJourney and onBackPressed. A click on
 * the onward list remembers the bus and, on a round trip, swaps in the return list; a click on the
 * return list pairs both buses. onBusesSelected writes the choice and both seat map requests to
 * preferences before requesting the onward seat map, and onResume reads the return request back
 * later.
 */
package app.bus.activity.bussearchresult;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.bus.activity.selectseats.BusSeatsMapActivity;
import app.bus.searchbox.BusSourceDestinationObject;
import app.bus.searchbox.SaveBusFragment;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BusDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusSegment;
import com.pelvevan.uapi.v2.bus.common.BusStationDesc;
import com.pelvevan.uapi.v2.bus.common.SectorInfo;
import com.pelvevan.uapi.v2.bus.search.BusSearchRequest;
import com.pelvevan.uapi.v2.bus.search.BusSearchResponse;
import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Bus search results. The search comes as the saved search box (extra "bus_save_fragment", or the
 * stored BUS_FRAGMENT_PAGE). The onward buses are listed first; on a round trip the return buses
 * follow once an onward bus is picked. Picking the last bus opens its seat map (through
 * BusSeatMapHandler); on a round trip the return seat map follows when the onward seats and
 * stops are chosen.
 */
public class BusSearchResultActivity extends BusDefaultActivity implements ResponseParserListener<BusSearchResponse> {

	/**
	 * Read from NTA_VISIBILITY and true when that preference was never stored; public, unlike the
	 * other fields.
	 */
	public boolean isNtaFareVisible;

	private SaveBusFragment saveBusFragment;
	private BusSearchResponse busSearchResponse;
	/**
	 * Starts as ONEWAY, so clicks and back presses act on the onward list until showJourney
	 * switches it.
	 */
	private BusJourneyType shownJourneyType = BusJourneyType.ONEWAY;
	/**
	 * Written on every onward click; on a round trip it waits here until a return bus is picked.
	 */
	private SearchResultJourneyDetail onwardBus;
	private ListView lvBusResults;
	private TextView tvNoResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_search_result);
		UIUtilities.setToolBar(this);
		isNtaFareVisible = PreferenceManagerHelper.getBoolean(this, PreferenceKey.NTA_VISIBILITY, true);
		lvBusResults = (ListView) findViewById(R.id.lvBusResults);
		tvNoResult = (TextView) findViewById(R.id.tvNoBusResult);
		// The listener is a field initialised with the instance, so it already exists when
		// onCreate runs.
		lvBusResults.setOnItemClickListener(busClickListener);
		// Must run before the null check below; an intent extra takes priority over the stored
		// search.
		initializeDataFromIntent();
		if (saveBusFragment == null) {
			UIUtilities.showSnackBar(this, R.string.something_went_wrong);
			// With no search to build a request from, the screen closes instead of posting
			// anything.
			finish();
			return;
		}
		setTitle();
		executeBusSearchRequest();
	}

	@Override
	public void initializeDataFromIntent() {
		String json = getIntent().getStringExtra("bus_save_fragment");
		// The stored BUS_FRAGMENT_PAGE is read only when the intent has no "bus_save_fragment"
		// extra.
		saveBusFragment = json != null ? Util.parseGson(SaveBusFragment.class, json)
				: PreferenceManagerHelper.getObject(this, PreferenceKey.BUS_FRAGMENT_PAGE, SaveBusFragment.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The onward seat map of a round trip hands its choice over when it closes; the return
		// seat map follows.
		if (BusSeatsMapActivity.hasPendingOnwardSelection() && saveBusFragment != null && saveBusFragment.isRoundTrip()) {
			// This request was stored by onBusesSelected; when it is missing no return seat map
			// opens.
			BusSeatMapRequest returnRequest = PreferenceManagerHelper.getObject(this, PreferenceKey.RETURN_BUS_SEAT_MAP_REQUEST, BusSeatMapRequest.class);
			if (returnRequest != null) {
				new BusSeatMapHandler(this).executeBusSeatMapRequest(returnRequest, BusJourneyType.RETURN);
			}
		}
	}

	private void setTitle() {
		// Cities are joined by a two-way arrow on a round trip and a single arrow otherwise, such
		// as "Pune → Goa".
		String title = saveBusFragment.getSource().getCityName() + (saveBusFragment.isRoundTrip() ? " \u21CC " : " \u2192 ")
				+ saveBusFragment.getDestination().getCityName();
		UIUtilities.setActionBarTitle(this, title);
	}

	/**
	 * One segment per leg, keyed by the leg's journey type; the seats searched are adults.
	 */
	public static BusSearchRequest buildBusSearchRequest(SaveBusFragment saveBusFragment) {
		// Segments are keyed by journeyType.name(), the same form showJourney uses to look up
		// results.
		HashMap<String, BusSegment> segments = new HashMap<String, BusSegment>();
		segments.put(BusJourneyType.ONEWAY.name(), new BusSegment(new SectorInfo(getStation(saveBusFragment.getSource()),
				getStation(saveBusFragment.getDestination()), getApiDate(saveBusFragment.getDateOfdeparture()))));
		if (saveBusFragment.isRoundTrip()) {
			// The return leg swaps source and destination and uses the return date.
			segments.put(BusJourneyType.RETURN.name(), new BusSegment(new SectorInfo(getStation(saveBusFragment.getDestination()),
					getStation(saveBusFragment.getSource()), getApiDate(saveBusFragment.getDateOfReturn()))));
		}
		HashMap<PaxType, Integer> passengerCount = new HashMap<PaxType, Integer>();
		// With 3 passengers the count map is {ADULT=3, CHILD=0}.
		passengerCount.put(PaxType.ADULT, saveBusFragment.getNumOfpassengers());
		passengerCount.put(PaxType.CHILD, 0);
		return new BusSearchRequest(segments, passengerCount, "JOURNEY", false);
	}

	private static BusStationDesc getStation(BusSourceDestinationObject city) {
		BusStationDesc station = new BusStationDesc();
		station.setName(city.getCityName());
		// The city id string is sent as the code, and its integer parse via CommonUtil.parseInt as
		// cityId.
		station.setCode(city.getCityCode().getId());
		station.setCityId(CommonUtil.parseInt(city.getCityCode().getId()));
		return station;
	}

	private static String getApiDate(String savedDate) {
		Calendar calendar = DateUtil.getCalendarFromString(savedDate);
		// A date that does not parse into a Calendar is sent exactly as stored; otherwise it is
		// reformatted for the API.
		return calendar == null ? savedDate : DateUtil.getDateForViaApi(calendar.getTimeInMillis());
	}

	private void executeBusSearchRequest() {
		BusSearchRequest request = buildBusSearchRequest(saveBusFragment);
		// The query is stored before the call, so it is kept even if the search then fails.
		PreferenceManagerHelper.putBusSearchQuery(this, Util.getJSON(request));
		// This activity is the listener, so the answer returns through onEndParsingResponse.
		new ViaOkHttpClient<BusSearchResponse>(this, HttpLinks.LINK.BUS_SEARCH, null, this, "", Util.getJSON(request), "").execute();
	}

	@Override
	public void onEndParsingResponse(BusSearchResponse response) {
		busSearchResponse = response;
		showJourney(BusJourneyType.ONEWAY);
	}

	private void showJourney(BusJourneyType journeyType) {
		shownJourneyType = journeyType;
		// A null response, or no entry for this journey, gives an empty adapter and shows the
		// no-result text.
		List<SearchResultJourneyDetail> results = busSearchResponse == null ? null : busSearchResponse.getJourneys().get(journeyType.name());
		if (ListUtil.isEmpty(results)) {
			results = new ArrayList<SearchResultJourneyDetail>();
			tvNoResult.setVisibility(View.VISIBLE);
		} else {
			tvNoResult.setVisibility(View.GONE);
		}
		// A fresh adapter per call replaces the list, so onward and return results never mix.
		lvBusResults.setAdapter(new BusSearchResultAdapter(this, R.layout.bus_search_result_item, results));
		UIUtilities.setActionBarTitle(this, journeyType == BusJourneyType.RETURN
				? getString(R.string.select_return_bus) : getString(R.string.select_onward_bus));
	}

	private final AdapterView.OnItemClickListener busClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SearchResultJourneyDetail selected = (SearchResultJourneyDetail) parent.getItemAtPosition(position);
			if (shownJourneyType == BusJourneyType.ONEWAY) {
				onwardBus = selected;
				// On a round trip an onward click only switches lists; booking waits for the
				// return pick.
				if (saveBusFragment.isRoundTrip()) {
					showJourney(BusJourneyType.RETURN);
					return;
				}
				onBusesSelected(new SelectedBuses(onwardBus, null));
			} else {
				// The return list is shown only after an onward click, so onwardBus is already set
				// here.
				onBusesSelected(new SelectedBuses(onwardBus, selected));
			}
		}
	};

	/**
	 * Stores the picked buses and their seat map requests, then opens the onward seat map.
	 */
	private void onBusesSelected(SelectedBuses selectedBuses) {
		// Clearing the flag first stops onResume from opening a return seat map left over from an
		// earlier choice.
		BusSeatsMapActivity.clearPendingOnwardSelection();
		PreferenceManagerHelper.putObject(this, PreferenceKey.SELECTED_BUSES, selectedBuses);
		// BUS_SEARCH_RESULT holds only the onward bus.
		PreferenceManagerHelper.putObject(this, PreferenceKey.BUS_SEARCH_RESULT, selectedBuses.getOnwardBus());
		PreferenceManagerHelper.putString(this, PreferenceKey.ONWARD_BUS_SUPPLIER_NAME,
				selectedBuses.getOnwardBus().getBusDataList().get(0).getOperatorName());
		BusSeatMapRequest onwardRequest = new BusSeatMapRequest(selectedBuses.getOnwardBus().getKey());
		PreferenceManagerHelper.putObject(this, PreferenceKey.ONWARD_BUS_SEAT_MAP_REQUEST, onwardRequest);
		// On a one-way trip nothing is written under the return keys.
		if (selectedBuses.getReturnBus() != null) {
			PreferenceManagerHelper.putString(this, PreferenceKey.RETURN_BUS_SUPPLIER_NAME,
					selectedBuses.getReturnBus().getBusDataList().get(0).getOperatorName());
			PreferenceManagerHelper.putObject(this, PreferenceKey.RETURN_BUS_SEAT_MAP_REQUEST,
					new BusSeatMapRequest(selectedBuses.getReturnBus().getKey()));
		}
		// Only the onward seat map is requested here; the return one waits for onResume.
		new BusSeatMapHandler(this).executeBusSeatMapRequest(onwardRequest, BusJourneyType.ONEWAY);
	}

	@Override
	public void onBackPressed() {
		// On a round trip, back from the return list goes to the onward list.
		if (shownJourneyType == BusJourneyType.RETURN) {
			showJourney(BusJourneyType.ONEWAY);
			return;
		}
		super.onBackPressed();
	}
}
