package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The pay-offline option being chosen for the amount still to pay.
 */
public class TrackPayOffline extends BaseTrackEvent {

    public TrackPayOffline(String amount) {
        super(EVENT_PRIMARY_TRACKER.PAY_OFFLINE);
        put(EVENT_SECONDARY_TRACKER.AMOUNT, amount);
    }
}
