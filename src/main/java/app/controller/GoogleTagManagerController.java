package app.controller;

import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;
import app.zenvivel.activity.bookingConfirmation.BookingConfirmationActivity;
import app.zenvivel.activity.finalbooking.FinalBookingStatusActivity;
import app.zenvivel.tracker.TrackingEventHandler;

import com.pelvevan.uapi.flight.common.FareDetails;
import com.pelvevan.uapi.flight.common.FareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.order.NewBaseOrderItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marketing data-layer events of the flight funnel: the flight chosen for review and the
 * completed booking (conversion). Each is pushed as one tracking event through
 * TrackingEventHandler, which hands it to the analytics services the app runs.
 */
public class GoogleTagManagerController {

	private GoogleTagManagerController() {
	}

	/**
	 * A booked flight order: route of the onward journey, travel dates as the search stored
	 * them, the flights and the amount paid.
	 */
	public static void pushConversionDataLayer(FinalBookingStatusActivity activity, NewBaseOrderItemData itemsData,
			String dateFrom, String dateTo, double totalPrice) {
		Map<EVENT_SECONDARY_TRACKER, Object> dataLayer = new HashMap<>();
		List<FlightData> flights = itemsData == null ? null : itemsData.getFlights();
		putRoute(dataLayer, flights);
		dataLayer.put(EVENT_SECONDARY_TRACKER.DEPARTURE_DATE, dateFrom == null ? "" : dateFrom);
		dataLayer.put(EVENT_SECONDARY_TRACKER.RETURN_DATE, dateTo == null ? "" : dateTo);
		dataLayer.put(EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT, totalPrice);
		dataLayer.put(EVENT_SECONDARY_TRACKER.PRODUCT_FLOW, EnumFactory.PRODUCT_FLOW.AIRORDER.name());
		TrackingEventHandler.trackEvent(activity, EVENT_PRIMARY_TRACKER.FLIGHT_CONVERSION, dataLayer);
	}

	/**
	 * The flight selected for review: route and dates of the search and the total fare.
	 */
	public static void pushSelectedDataLayer(BookingConfirmationActivity activity, FareDetails fares,
			FlightSearchRequest searchQuery) {
		Map<EVENT_SECONDARY_TRACKER, Object> dataLayer = new HashMap<>();
		ArrayList<SectorInfo> sectors = searchQuery == null ? null : searchQuery.getSectorInfoList();
		if (!ListUtil.isEmpty(sectors)) {
			SectorInfo onward = sectors.get(0);
			dataLayer.put(EVENT_SECONDARY_TRACKER.SOURCE, onward.getSource() == null ? "" : StringUtil.r(onward.getSource().getCode()));
			dataLayer.put(EVENT_SECONDARY_TRACKER.DESTINATION, onward.getDestination() == null ? "" : StringUtil.r(onward.getDestination().getCode()));
			dataLayer.put(EVENT_SECONDARY_TRACKER.DEPARTURE_DATE,
					onward.getDate() == null ? "" : DateUtil.getDateForViaApi(onward.getDate().getTime()));
			if (sectors.size() > 1 && sectors.get(1).getDate() != null) {
				dataLayer.put(EVENT_SECONDARY_TRACKER.RETURN_DATE, DateUtil.getDateForViaApi(sectors.get(1).getDate().getTime()));
			} else {
				dataLayer.put(EVENT_SECONDARY_TRACKER.RETURN_DATE, "");
			}
		}
		dataLayer.put(EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT, getTotalFare(fares));
		dataLayer.put(EVENT_SECONDARY_TRACKER.PRODUCT_FLOW, EnumFactory.PRODUCT_FLOW.AIRORDER.name());
		TrackingEventHandler.trackEvent(activity, EVENT_PRIMARY_TRACKER.FLIGHT_SELECTED, dataLayer);
	}

	/**
	 * Source = departure of the first onward flight, destination = arrival of the last onward
	 * flight, flight details = "carrier-number" of every flight, comma separated.
	 */
	private static void putRoute(Map<EVENT_SECONDARY_TRACKER, Object> dataLayer, List<FlightData> flights) {
		if (ListUtil.isEmpty(flights)) {
			return;
		}
		FlightData first = null;
		FlightData lastOnward = null;
		StringBuilder details = new StringBuilder();
		for (FlightData flight : flights) {
			if (!flight.isReturn()) {
				if (first == null) {
					first = flight;
				}
				lastOnward = flight;
			}
			if (details.length() > 0) {
				details.append(", ");
			}
			details.append(flight.getCarrier() == null ? "" : flight.getCarrier().getCode())
					.append('-').append(flight.getFlightNumber());
		}
		if (first != null && first.getDepartureDetail() != null) {
			dataLayer.put(EVENT_SECONDARY_TRACKER.SOURCE, StringUtil.r(first.getDepartureDetail().getCode()));
		}
		if (lastOnward != null && lastOnward.getArrivalDetail() != null) {
			dataLayer.put(EVENT_SECONDARY_TRACKER.DESTINATION, StringUtil.r(lastOnward.getArrivalDetail().getCode()));
		}
		dataLayer.put(EVENT_SECONDARY_TRACKER.FLIGHT_DETAILS, details.toString());
	}

	/**
	 * The TOTAL entry of the fare's totals, or 0 when there is none.
	 */
	private static double getTotalFare(FareDetails fares) {
		if (fares == null || fares.getTotalFareDetail() == null) {
			return 0;
		}
		FareValue total = fares.getTotalFareDetail().get(FareType.TOTAL.name());
		return total == null || total.getAmount() == null ? 0 : total.getAmount();
	}
}
