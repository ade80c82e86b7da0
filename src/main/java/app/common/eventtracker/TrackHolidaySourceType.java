package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * How the user went on from a holiday package: "Enquiry" or "Book Now".
 */
public class TrackHolidaySourceType extends BaseTrackEvent {

    public TrackHolidaySourceType(String sourceType) {
        super(EVENT_PRIMARY_TRACKER.HOLIDAY_SOURCE_TYPE);
        put(EVENT_SECONDARY_TRACKER.SOURCE_TYPE, sourceType);
    }
}
