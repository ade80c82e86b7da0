/*
 * Journey sections are created lazily: getSection looks for a child of llBusItinerary tagged with
 * the journey key and inflates bus_itinerary only when none exists. Repeated calls for the same
 * key therefore fill the same section instead of adding another. displayItineraryInformation walks
 * the order's segment map, writing bus data and PNR into each keyed section, and lists the
 * passengers once, taken from the first non-null traveller list met. The passenger lines are
 * rebuilt on every call, while journey sections stay and are overwritten in place.
 */
package app.bus.activity.busfinalbooking;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.v2.bus.book.BusTravellersData;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusSegmentOrderItemsData;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.common.BusUIData;

import java.util.List;
import java.util.Map;

/**
 * Shows a bus booking's itinerary on the booking status and order detail screens: the booking
 * id, one section per journey (operator, bus type, departure and arrival, pickup and drop
 * points, PNR) and the passengers. Sections live in the screen's llBusItinerary, one per journey
 * type name (BusJourneyType.name()), made on first use.
 */
public class DisplayBusItinaryHandler {

	private final BaseDefaultActivity activity;
	/**
	 * Parent of the journey sections; each child carries its journey key string as view tag.
	 */
	private final LinearLayout llBusItinerary;
	private final LinearLayout llPassengers;

	public DisplayBusItinaryHandler(BaseDefaultActivity activity) {
		this.activity = activity;
		// Both layouts are looked up once here, so the handler must be built after the activity's
		// content view is set, or these fields hold null.
		llBusItinerary = (LinearLayout) activity.findViewById(R.id.llBusItinerary);
		llPassengers = (LinearLayout) activity.findViewById(R.id.llBusItineraryPassengers);
	}

	/**
	 * A null or empty id still shows the label, with an empty value instead of the word null.
	 */
	public void setFMNNumber(String fmnNumber) {
		((TextView) activity.findViewById(R.id.tvBusItineraryBookingId)).setText(
				activity.getString(R.string.bus_booking_id, StringUtil.isNullOrEmpty(fmnNumber) ? "" : fmnNumber));
	}

	/**
	 * Fills the itinerary from an order; a null order (no answer yet) leaves the screen as it is.
	 */
	public void displayItineraryInformation(OrderDetail orderDetail) {
		if (orderDetail == null || orderDetail.getItemsData() == null
				|| orderDetail.getItemsData().getBusSegmentOrderItemsDataMap() == null) {
			return;
		}
		// The order's reference id is what appears as the booking id.
		setFMNNumber(orderDetail.getReferenceId());
		Map<String, BusSegmentOrderItemsData> segments = orderDetail.getItemsData().getBusSegmentOrderItemsDataMap();
		List<BusTravellersData> travellers = null;
		// The map key, such as "RETURN", picks the section, so data of different segments under
		// the same key lands in one section.
		for (Map.Entry<String, BusSegmentOrderItemsData> entry : segments.entrySet()) {
			BusSegmentOrderItemsData segment = entry.getValue();
			if (segment == null) {
				continue;
			}
			if (segment.getBusData() != null) {
				setBusDetails(entry.getKey(), segment.getBusData());
			}
			// Without a supplier PNR the PNR line is left with whatever text it already had.
			if (!StringUtil.isNullOrEmpty(segment.getSupplierPNR())) {
				((TextView) getSection(entry.getKey()).findViewById(R.id.tvBusPnr)).setText(
						activity.getString(R.string.bus_pnr, segment.getSupplierPNR()));
			}
			// Only the first non-null traveller list is kept, so passengers are listed once even
			// when a round trip has two segments.
			if (travellers == null) {
				travellers = segment.getBusTravellersData();
			}
		}
		if (travellers != null) {
			inflatePassengerDetail(travellers);
		}
	}

	public void setBusDetails(String journeyType, BusUIData busData) {
		View section = getSection(journeyType);
		((TextView) section.findViewById(R.id.tvBusOperatorName)).setText(busData.getOperatorName());
		((TextView) section.findViewById(R.id.tvBusTypeName)).setText(busData.getBusType());
		((TextView) section.findViewById(R.id.tvBusDepartureArrival)).setText(
				activity.getString(R.string.bus_departure_arrival, busData.getDepartureTimeForDisplay(), busData.getArrivalTimeForDisplay()));
	}

	/**
	 * The stops map must not be null; each stop line is hidden when its type has no entry and
	 * shown otherwise.
	 */
	public void setBusStops(String journeyType, Map<BusStopType, BusStop> stops) {
		View section = getSection(journeyType);
		BusStop pickup = stops.get(BusStopType.PICKUP);
		BusStop drop = stops.get(BusStopType.DROP);
		TextView tvPickup = (TextView) section.findViewById(R.id.tvBusPickupPoint);
		TextView tvDrop = (TextView) section.findViewById(R.id.tvBusDropPoint);
		tvPickup.setVisibility(pickup == null ? View.GONE : View.VISIBLE);
		if (pickup != null) {
			// A pickup without a time prints an empty time rather than null.
			tvPickup.setText(activity.getString(R.string.bus_pickup_point, pickup.getName(), StringUtil.isNullOrEmpty(pickup.getTime()) ? "" : pickup.getTime()));
		}
		tvDrop.setVisibility(drop == null ? View.GONE : View.VISIBLE);
		if (drop != null) {
			tvDrop.setText(activity.getString(R.string.bus_drop_point, drop.getName()));
		}
	}

	public void inflatePassengerDetail(List<BusTravellersData> passengers) {
		llPassengers.removeAllViews();
		Gson gson = new Gson();
		for (BusTravellersData passenger : passengers) {
			// The passenger is turned into a Gson tree so fields are read by their JSON names; a
			// missing or null field prints as an empty string.
			JsonObject data = gson.toJsonTree(passenger).getAsJsonObject();
			TextView tvPassenger = new TextView(activity);
			// These padding values are raw pixels, not density-independent units.
			tvPassenger.setPadding(0, 8, 0, 8);
			tvPassenger.setText(activity.getString(R.string.bus_passenger_line, getString(data, "title"),
					getString(data, "firstName"), getString(data, "lastName"), getString(data, "age")));
			llPassengers.addView(tvPassenger);
		}
	}

	private static String getString(JsonObject data, String name) {
		JsonElement element = data.get(name);
		// getAsString also turns a number, such as an age of 30, into "30".
		return element == null || element.isJsonNull() ? "" : element.getAsString();
	}

	private View getSection(String journeyType) {
		// findViewWithTag matches with equals, so a later call with the same key string finds the
		// section made earlier.
		View section = llBusItinerary.findViewWithTag(journeyType);
		if (section == null) {
			section = LayoutInflater.from(activity).inflate(R.layout.bus_itinerary, llBusItinerary, false);
			section.setTag(journeyType);
			((TextView) section.findViewById(R.id.tvBusJourneyTitle)).setText(
					BusJourneyType.RETURN.name().equals(journeyType) ? R.string.bus_return_journey : R.string.bus_onward_journey);
			llBusItinerary.addView(section);
		}
		return section;
	}
}
