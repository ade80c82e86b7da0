package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The rating chosen in the rate-us rows: GREAT or BAD.
 */
public class TrackRateUs extends BaseTrackEvent {

    public TrackRateUs(EVENT_SECONDARY_TRACKER rating) {
        super(EVENT_PRIMARY_TRACKER.RATE_US);
        put(EVENT_SECONDARY_TRACKER.RATING, rating.name());
    }
}
