/*
 * Requests a bus seat map and reacts to the reply, either opening the seat selection screen or
 * reporting that the bus is unavailable. executeBusSeatMapRequest stores the journey type in a
 * field and sends the request; onEndParsingResponse, the listener callback, reads that field, so
 * it must be set before the request runs. The callback also reads the saved search and chosen
 * result from preferences. On failure it records a tracking event and offers to rerun the saved
 * search.
 */
package app.bus.activity.bussearchresult;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.bus.activity.selectseats.BusSeatsMapActivity;
import app.bus.searchbox.SaveBusFragment;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackBusNoLongerAvailable;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapRequest;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapResponse;

import java.util.Calendar;

public class BusSeatMapHandler implements ResponseParserListener<BusSeatMapResponse> {

	BaseDefaultActivity m_activity;
	BusJourneyType busJourneyType;
	public BusSeatMapHandler(BaseDefaultActivity m_activity) {
		this.m_activity = m_activity;
	}

	/**
	 * In the India B2B app, or in the B2C app on the India flow, the request is rebuilt from just
	 * its key with "JOURNEY"; otherwise the caller's request is sent unchanged.
	 */
	public void executeBusSeatMapRequest(BusSeatMapRequest seatsRequest, BusJourneyType busJourneyType){
		String key = seatsRequest.getKey();
		BusSeatMapRequest b2bAdjustedRequest = UIUtilities.isINB2BApp(m_activity.getApplicationContext())
				? new BusSeatMapRequest(key, "JOURNEY") : seatsRequest;
		BusSeatMapRequest requestToSend = UIUtilities.isB2CApp(m_activity)
				&& CountryWiseFeatureController.isIndiaAppFlow(m_activity)
				? new BusSeatMapRequest(key, "JOURNEY") : b2bAdjustedRequest;
		this.busJourneyType = busJourneyType;
		// The request body is the JSON of the chosen request, and this handler is the callback for
		// the reply.
		new ViaOkHttpClient<BusSeatMapResponse>(m_activity, HttpLinks.LINK.BUS_SEAT_MAP, null, this, "", Util.getJSON(requestToSend), "").execute();
	}

	@Override
	public void onEndParsingResponse(BusSeatMapResponse response) {

		final SaveBusFragment savedBusInstance = PreferenceManagerHelper.getObject(m_activity, PreferenceKey.BUS_FRAGMENT_PAGE, SaveBusFragment.class);
		final SearchResultJourneyDetail searchResultJourneyDetail = PreferenceManagerHelper.getObject(m_activity, PreferenceKey.BUS_SEARCH_RESULT, SearchResultJourneyDetail.class);

		// Since the deck list is non-empty, this passes when the first deck has seats or when
		// there are two or more decks and the second has seats; a saved search is also required
		// for the extras below.
		if(response != null && !ListUtil.isEmpty(response.getDeckData()) &&
				( !ListUtil.isEmpty(response.getDeckData().get(0).getSeats()) ||
						(response.getDeckData().size() != 1 && (response.getDeckData().size() <= 1 || !ListUtil.isEmpty(response.getDeckData().get(1).getSeats()))) ) && savedBusInstance != null){
			Intent seatMapIntent = new Intent(m_activity, BusSeatsMapActivity.class);
			seatMapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			seatMapIntent.putExtra("bus_seats_map_object", Util.getJSON(response));
			seatMapIntent.putExtra("bus_no_of_searched_seats", savedBusInstance.getNumOfpassengers());
			seatMapIntent.putExtra("bus_selected_source", savedBusInstance.getSource().getCityCode().getId());
			seatMapIntent.putExtra("bus_selected_destination", savedBusInstance.getDestination().getCityCode().getId());
			seatMapIntent.putExtra("bus_is_roundtrip", savedBusInstance.isRoundTrip());
			// The journey type stored by executeBusSeatMapRequest is passed on by enum name.
			seatMapIntent.putExtra("bus_journey_type", busJourneyType.name());
			m_activity.startActivity(seatMapIntent);
		}else{
			if(searchResultJourneyDetail != null && savedBusInstance != null){
				String source, destination;
				Calendar calendar;
				// For a round trip the event uses source to destination with the departure date;
				// otherwise the cities are swapped and the return date is used.
				if(savedBusInstance.isRoundTrip()){
					source = savedBusInstance.getSource().getCityName();
					destination = savedBusInstance.getDestination().getCityName();
					calendar = DateUtil.getCalendarFromString(savedBusInstance.getDateOfdeparture());
				}else {
					source = savedBusInstance.getDestination().getCityName();
					destination = savedBusInstance.getSource().getCityName();
					calendar = DateUtil.getCalendarFromString(savedBusInstance.getDateOfReturn());
				}

				// Operator, seat count and bus id come from the result's first bus entry, so it
				// must have one.
				TrackBusNoLongerAvailable events = new TrackBusNoLongerAvailable(searchResultJourneyDetail.getKey(),searchResultJourneyDetail.getBusDataList().get(0).getOperatorName(), searchResultJourneyDetail.getBusDataList().get(0).getAvailableSeats(),
						source, destination, calendar, "" + searchResultJourneyDetail.getBusDataList().get(0).getBusId(), savedBusInstance.isRoundTrip(), busJourneyType.name());
				TrackingEventHandler.trackEvent(m_activity, events.getEvent_primary_tracker(), events.getEventMap());
			}

			// With a saved search the user can retry via OK, which reruns that search; without one
			// only a plain error alert is shown.
			if(savedBusInstance != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
				builder.setMessage(m_activity.getString(R.string.bus_seat_map_error));
				builder.setTitle(m_activity.getString(R.string.error));
				builder.setPositiveButton(m_activity.getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						executeBusSearchRequest(savedBusInstance);
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				UIUtilities.showDialog(builder);
			}else {
				UIUtilities.showAlert(m_activity, m_activity.getString(R.string.error),
						m_activity.getResources().getString(R.string.bus_seat_map_error), m_activity.getString(R.string.dialog_button_Ok), null);
			}
		}
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing search result screen in the
	 * task, and the saved search is passed as JSON.
	 */
	private void executeBusSearchRequest(SaveBusFragment savedBusInstance) {
		Intent busSearchResultIntent = new Intent(m_activity, BusSearchResultActivity.class);
		busSearchResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		busSearchResultIntent.putExtra("bus_save_fragment",
				Util.getJSON(savedBusInstance));
		m_activity.startActivity(busSearchResultIntent);
	}
}
