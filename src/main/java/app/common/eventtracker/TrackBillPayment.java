package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A bill payment or recharge being entered or paid, described by one text: the biller's name, or
 * the number, operator, circle and amount of the recharge.
 */
public class TrackBillPayment extends BaseTrackEvent {

    public TrackBillPayment(String billPaymentDetail) {
        super(EVENT_PRIMARY_TRACKER.BILL_PAYMENT);
        put(EVENT_SECONDARY_TRACKER.BILL_PAYMENT_DETAIL, billPaymentDetail);
    }
}
