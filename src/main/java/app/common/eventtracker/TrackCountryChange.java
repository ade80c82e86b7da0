/*
 * Records the country the user switched to as the event's only attribute; a null name leaves the
 * event with none.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The country the app was switched to.
 */
public class TrackCountryChange extends BaseTrackEvent {

    public TrackCountryChange(String countryName) {
        super(EVENT_PRIMARY_TRACKER.COUNTRY_CHANGE);
        put(EVENT_SECONDARY_TRACKER.COUNTRY_NAME, countryName);
    }
}
