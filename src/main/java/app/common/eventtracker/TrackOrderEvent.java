package app.common.eventtracker;

import app.util.TrackingKeys;

import java.util.Date;

/**
 * Shared part of the order events sent from the final booking screens: the route, the travel
 * dates, the product flow, the amount and the payment mode. A one-way trip has no return date, so
 * that entry is then missing.
 */
public abstract class TrackOrderEvent extends BaseTrackEvent {

    protected TrackOrderEvent(TrackingKeys.EVENT_PRIMARY_TRACKER event_primary_tracker, String source, String destination,
                              Date departureDate, Date returnDate, String productFlow, String amount, String paymentMode) {
        super(event_primary_tracker);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.SOURCE, source);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.DESTINATION, destination);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.DEPARTURE_DATE, departureDate);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.RETURN_DATE, returnDate);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.PRODUCT_FLOW, productFlow);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT, amount);
        put(TrackingKeys.EVENT_SECONDARY_TRACKER.PAYMENT_MODE, paymentMode);
    }
}
