package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A referral shared by a logged-in user, with the package of the app it was shared through.
 */
public class TrackRefer extends BaseTrackEvent {

    public TrackRefer(String emailId, String sharedThroughPackage) {
        super(EVENT_PRIMARY_TRACKER.REFER);
        put(EVENT_SECONDARY_TRACKER.EMAIL, emailId);
        put(EVENT_SECONDARY_TRACKER.SHARED_VIA, sharedThroughPackage);
    }
}
