package app.common.eventtracker;

import app.util.TrackingKeys;
import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A preference that could not be written or read. The caller's secondary tracker (the put or get
 * kind) is the entry holding the caller's matching value; the key and the exception text sit beside
 * it.
 */
public class TrackPreferenceException extends BaseTrackEvent {

    public TrackPreferenceException(String preferenceKey, String exceptionMessage, EVENT_SECONDARY_TRACKER exceptionKind,
                                    TrackingKeys.EVENT_TRACKER_VALUES exceptionValue) {
        super(EVENT_PRIMARY_TRACKER.PREFERENCE_EXCEPTION);
        put(exceptionKind, exceptionValue.name());
        put(EVENT_SECONDARY_TRACKER.PREFERENCE_KEY, preferenceKey);
        put(EVENT_SECONDARY_TRACKER.EXCEPTION_MESSAGE, exceptionMessage);
    }
}
