/*
 * Records a confirmed order of any product. TrackOrderEvent takes the shared order fields, and the
 * order reference, combo flag, country and device context are then added through put.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A confirmed order of any product, with the country and the device's network, language and OS
 * at that moment.
 */
public class TrackConfirmOrder extends TrackOrderEvent {

    public TrackConfirmOrder(String source, String destination, Date departureDate, Date returnDate, String productFlow,
                             String fmnNumber, String amount, String paymentMode, boolean isManualComboBooking, Integer countryCode,
                             String connectionType, String networkOperator, String language, String androidVersion) {
        super(EVENT_PRIMARY_TRACKER.CONFIRM_ORDER, source, destination, departureDate, returnDate, productFlow, amount, paymentMode);
        put(EVENT_SECONDARY_TRACKER.FMN_NUMBER, fmnNumber);
        put(EVENT_SECONDARY_TRACKER.IS_MANUAL_COMBO, isManualComboBooking);
        // The country code is an Integer, so a null code is left out instead of being sent.
        put(EVENT_SECONDARY_TRACKER.COUNTRY_CODE, countryCode);
        // Each of these four String values is left out when null, so an order can reach the
        // trackers with only part of its device context.
        put(EVENT_SECONDARY_TRACKER.CONNECTION_TYPE, connectionType);
        put(EVENT_SECONDARY_TRACKER.NETWORK_OPERATOR, networkOperator);
        put(EVENT_SECONDARY_TRACKER.LANGUAGE, language);
        put(EVENT_SECONDARY_TRACKER.ANDROID_VERSION, androidVersion);
    }
}
