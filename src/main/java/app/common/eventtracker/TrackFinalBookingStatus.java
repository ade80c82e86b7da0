/*
 * Builds the FINAL_BOOKING_STATUS tracking event, storing each constructor argument under its own
 * secondary key through the inherited put.
 */
package app.common.eventtracker;

import app.util.EnumFactory;
import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The status an order shows on its final booking screen.
 */
public class TrackFinalBookingStatus extends BaseTrackEvent {

    public TrackFinalBookingStatus(String fmnNumber, String bookingStatus, EnumFactory.ORDER_TYPE orderType, Integer countryCode) {
        super(EVENT_PRIMARY_TRACKER.FINAL_BOOKING_STATUS);
        put(EVENT_SECONDARY_TRACKER.FMN_NUMBER, fmnNumber);
        put(EVENT_SECONDARY_TRACKER.BOOKING_STATUS, bookingStatus);
        // Stores the enum constant's name as text; a null orderType throws NullPointerException
        // here, after the first entries were already put.
        put(EVENT_SECONDARY_TRACKER.ORDER_TYPE, orderType.name());
        put(EVENT_SECONDARY_TRACKER.COUNTRY_CODE, countryCode);
    }
}
