package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A device account whose email belongs to one of the configured travel-company domains.
 */
public class TrackTravelCompanyEmail extends BaseTrackEvent {

    public TrackTravelCompanyEmail(String emailId) {
        super(EVENT_PRIMARY_TRACKER.TRAVEL_COMPANY_EMAIL);
        put(EVENT_SECONDARY_TRACKER.EMAIL, emailId);
    }
}
