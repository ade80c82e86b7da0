package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Calendar;

/**
 * A bus whose seat map came back empty, with the search it was found in.
 */
public class TrackBusNoLongerAvailable extends BaseTrackEvent {

    public TrackBusNoLongerAvailable(String searchKey, String operatorName, Integer availableSeats, String source,
                                     String destination, Calendar journeyDate, String busId, boolean isRoundTrip, String journeyType) {
        super(EVENT_PRIMARY_TRACKER.BUS_NO_LONGER_AVAILABLE);
        put(EVENT_SECONDARY_TRACKER.SEARCH_KEY, searchKey);
        put(EVENT_SECONDARY_TRACKER.OPERATOR_NAME, operatorName);
        put(EVENT_SECONDARY_TRACKER.AVAILABLE_SEATS, availableSeats);
        put(EVENT_SECONDARY_TRACKER.SOURCE, source);
        put(EVENT_SECONDARY_TRACKER.DESTINATION, destination);
        // The date comes from a stored text; one that did not parse is left out.
        put(EVENT_SECONDARY_TRACKER.DEPARTURE_DATE, journeyDate != null ? journeyDate.getTime() : null);
        put(EVENT_SECONDARY_TRACKER.BUS_ID, busId);
        put(EVENT_SECONDARY_TRACKER.IS_ROUND_TRIP, isRoundTrip);
        put(EVENT_SECONDARY_TRACKER.JOURNEY_TYPE, journeyType);
    }
}
