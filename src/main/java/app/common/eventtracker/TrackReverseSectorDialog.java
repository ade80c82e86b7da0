package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The warning shown when a booking goes the reverse way of an earlier search, with that earlier
 * route and dates. A one-way search has no return date, so that entry is then missing.
 */
public class TrackReverseSectorDialog extends BaseTrackEvent {

    public TrackReverseSectorDialog(String source, String destination, String onwardDate, String returnDate) {
        super(EVENT_PRIMARY_TRACKER.REVERSE_SECTOR_DIALOG);
        put(EVENT_SECONDARY_TRACKER.SOURCE, source);
        put(EVENT_SECONDARY_TRACKER.DESTINATION, destination);
        put(EVENT_SECONDARY_TRACKER.DEPARTURE_DATE, onwardDate);
        put(EVENT_SECONDARY_TRACKER.RETURN_DATE, returnDate);
    }
}
