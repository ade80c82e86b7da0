package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The payment options screen being opened for a product flow and amount.
 */
public class TrackBookingPaymentOption extends BaseTrackEvent {

    public TrackBookingPaymentOption(String productFlow, String deviceId, String totalAmount) {
        super(EVENT_PRIMARY_TRACKER.BOOKING_PAYMENT_OPTION);
        put(EVENT_SECONDARY_TRACKER.PRODUCT_FLOW, productFlow);
        put(EVENT_SECONDARY_TRACKER.DEVICE_ID, deviceId);
        put(EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT, totalAmount);
    }
}
