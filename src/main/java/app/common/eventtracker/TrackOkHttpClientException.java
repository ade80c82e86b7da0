package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A request that could not be built or queued, named by its endpoint.
 */
public class TrackOkHttpClientException extends BaseTrackEvent {

    public TrackOkHttpClientException(String linkName) {
        super(EVENT_PRIMARY_TRACKER.OKHTTP_CLIENT_EXCEPTION);
        put(EVENT_SECONDARY_TRACKER.API_NAME, linkName);
    }
}
