package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * An error from the flight API while repricing or booking, with the searched route, dates and
 * carriers. A one-way trip has no return date, so that entry is then missing.
 */
public class TrackFlightApiError extends BaseTrackEvent {

    /**
     * @param label onward and return carriers joined by "-"
     */
    public TrackFlightApiError(String error, Date departureDate, Date returnDate, String source, String destination,
                               String onwardCarriers, String returnCarriers, String label) {
        super(EVENT_PRIMARY_TRACKER.FLIGHT_API_ERROR);
        put(EVENT_SECONDARY_TRACKER.ERROR, error);
        put(EVENT_SECONDARY_TRACKER.DEPARTURE_DATE, departureDate);
        put(EVENT_SECONDARY_TRACKER.RETURN_DATE, returnDate);
        put(EVENT_SECONDARY_TRACKER.SOURCE, source);
        put(EVENT_SECONDARY_TRACKER.DESTINATION, destination);
        put(EVENT_SECONDARY_TRACKER.ONWARD_CARRIERS, onwardCarriers);
        put(EVENT_SECONDARY_TRACKER.RETURN_CARRIERS, returnCarriers);
        put(EVENT_SECONDARY_TRACKER.LABEL, label);
    }
}
