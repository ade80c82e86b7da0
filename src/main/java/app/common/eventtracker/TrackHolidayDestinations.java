/*
 * Builds the HOLIDAY_DESTINATIONS event with the listed destination and the order type's enum
 * name.
 */
package app.common.eventtracker;

import app.util.EnumFactory;
import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * The holiday destination whose packages are listed.
 */
public class TrackHolidayDestinations extends BaseTrackEvent {

    public TrackHolidayDestinations(String destination, EnumFactory.ORDER_TYPE orderType) {
        super(EVENT_PRIMARY_TRACKER.HOLIDAY_DESTINATIONS);
        put(EVENT_SECONDARY_TRACKER.DESTINATION, destination);
        // A null orderType throws NullPointerException here, after the destination entry is
        // already put.
        put(EVENT_SECONDARY_TRACKER.ORDER_TYPE, orderType.name());
    }
}
