package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;

import java.util.List;

/**
 * The flights picked from a search and opened for review: the search (route, dates, travellers,
 * cabin), the flights as "name-code-number," lists, the fare and the keys of the itinerary and the
 * review, with the device's OS, network and language.
 */
public class TrackSearchedFlightSelected extends BaseTrackEvent {

    public TrackSearchedFlightSelected(FlightSearchRequest searchQuery, boolean isRefundable, String flightDetails,
                                       String onwardFlights, String returnFlights, double totalFare, String itineraryKey,
                                       String reviewKey, String androidVersion, String connectionType, String networkOperator,
                                       String language) {
        super(EVENT_PRIMARY_TRACKER.SEARCHED_FLIGHT_SELECTED);
        if (searchQuery != null) {
            // The first sector gives the route and the departure; a second one (round trip) the
            // return date.
            List<SectorInfo> sectors = searchQuery.getSectorInfoList();
            if (sectors != null && !sectors.isEmpty()) {
                SectorInfo onward = sectors.get(0);
                put(EVENT_SECONDARY_TRACKER.SOURCE, onward.getSource() != null ? onward.getSource().getCode() : null);
                put(EVENT_SECONDARY_TRACKER.DESTINATION, onward.getDestination() != null ? onward.getDestination().getCode() : null);
                put(EVENT_SECONDARY_TRACKER.DEPARTURE_DATE, onward.getDate());
                if (sectors.size() > 1) {
                    put(EVENT_SECONDARY_TRACKER.RETURN_DATE, sectors.get(1).getDate());
                }
            }
            put(EVENT_SECONDARY_TRACKER.ADULTS, searchQuery.getPaxCount(PaxType.ADULT));
            put(EVENT_SECONDARY_TRACKER.CHILDREN, searchQuery.getPaxCount(PaxType.CHILD));
            put(EVENT_SECONDARY_TRACKER.INFANTS, searchQuery.getPaxCount(PaxType.INFANT));
            put(EVENT_SECONDARY_TRACKER.CABIN_CLASS, searchQuery.getCabinClass());
        }
        put(EVENT_SECONDARY_TRACKER.IS_REFUNDABLE, isRefundable);
        put(EVENT_SECONDARY_TRACKER.FLIGHT_DETAILS, flightDetails);
        put(EVENT_SECONDARY_TRACKER.ONWARD_FLIGHTS, onwardFlights);
        put(EVENT_SECONDARY_TRACKER.RETURN_FLIGHTS, returnFlights);
        put(EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT, totalFare);
        put(EVENT_SECONDARY_TRACKER.ITINERARY_KEY, itineraryKey);
        put(EVENT_SECONDARY_TRACKER.REVIEW_KEY, reviewKey);
        put(EVENT_SECONDARY_TRACKER.ANDROID_VERSION, androidVersion);
        put(EVENT_SECONDARY_TRACKER.CONNECTION_TYPE, connectionType);
        put(EVENT_SECONDARY_TRACKER.NETWORK_OPERATOR, networkOperator);
        put(EVENT_SECONDARY_TRACKER.LANGUAGE, language);
    }
}
