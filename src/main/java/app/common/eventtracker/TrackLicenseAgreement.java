package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The answer to the licence dialog: LICENSE_AGREE, LICENSE_DECLINE or CLOSE_APP.
 */
public class TrackLicenseAgreement extends BaseTrackEvent {

    public TrackLicenseAgreement(EVENT_SECONDARY_TRACKER licenseAction) {
        super(EVENT_PRIMARY_TRACKER.LICENSE_AGREEMENT);
        put(EVENT_SECONDARY_TRACKER.LICENSE_ACTION, licenseAction.name());
    }
}
