/*
 * Builds the HOLIDAY_SEND_ENQUIRY event, putting the destination, travel date, package id, the
 * enquirer's name and email, and the order type under their secondary keys.
 */
package app.common.eventtracker;

import app.util.EnumFactory;
import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A holiday package enquiry being sent: destination, travel date, package and the person asking.
 */
public class TrackHolidaySendEnquery extends BaseTrackEvent {

    public TrackHolidaySendEnquery(String destination, Date travelDate, String packageId, String name, String email,
                                   EnumFactory.ORDER_TYPE orderType) {
        super(EVENT_PRIMARY_TRACKER.HOLIDAY_SEND_ENQUIRY);
        put(EVENT_SECONDARY_TRACKER.DESTINATION, destination);
        // The Date object itself is handed to put; it is not formatted here.
        put(EVENT_SECONDARY_TRACKER.TRAVEL_DATE, travelDate);
        put(EVENT_SECONDARY_TRACKER.PACKAGE_ID, packageId);
        put(EVENT_SECONDARY_TRACKER.NAME, name);
        put(EVENT_SECONDARY_TRACKER.EMAIL, email);
        // name() on a null orderType throws NullPointerException after the other entries are put.
        put(EVENT_SECONDARY_TRACKER.ORDER_TYPE, orderType.name());
    }
}
