package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A payment type and sub-type (wallet, bank...) being selected, with the amount still to pay.
 */
public class TrackPaymentMedium extends BaseTrackEvent {

    public TrackPaymentMedium(String paymentType, String paymentSubType, String productFlow, String deviceId, String amount) {
        super(EVENT_PRIMARY_TRACKER.PAYMENT_MEDIUM);
        put(EVENT_SECONDARY_TRACKER.PAYMENT_MODE, paymentType);
        put(EVENT_SECONDARY_TRACKER.PAYMENT_SUB_MODE, paymentSubType);
        put(EVENT_SECONDARY_TRACKER.PRODUCT_FLOW, productFlow);
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
        put(EVENT_SECONDARY_TRACKER.AMOUNT, amount);
    }
}
