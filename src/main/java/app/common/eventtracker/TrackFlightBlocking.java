package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A flight block request being sent for an itinerary.
 */
public class TrackFlightBlocking extends BaseTrackEvent {

    public TrackFlightBlocking(String itineraryKey) {
        super(EVENT_PRIMARY_TRACKER.FLIGHT_BLOCKING);
        put(EVENT_SECONDARY_TRACKER.ITINERARY_KEY, itineraryKey);
    }
}
