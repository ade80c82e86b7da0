package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A failed login: the login type and the error shown. A failure without error text (no response at
 * all) carries the login type only.
 */
public class TrackLoginFailure extends BaseTrackEvent {

    public TrackLoginFailure(String loginType, String errorDetail) {
        super(EVENT_PRIMARY_TRACKER.LOGIN_FAILURE);
        put(EVENT_SECONDARY_TRACKER.LOGIN_TYPE, loginType);
        put(EVENT_SECONDARY_TRACKER.ERROR, errorDetail);
    }
}
