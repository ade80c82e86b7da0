package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * An operator the user could not find in the bill payment list, as typed, with the device that
 * asked. A device id that was never stored is left out.
 */
public class TrackBillPaymentCategoryNotFound extends BaseTrackEvent {

    public TrackBillPaymentCategoryNotFound(String operatorName, String deviceId) {
        super(EVENT_PRIMARY_TRACKER.BILL_PAYMENT_CATEGORY_NOT_FOUND);
        put(EVENT_SECONDARY_TRACKER.OPERATOR_NAME, operatorName);
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
    }
}
