/*
 * Records a confirmed bus order. The fields shared by all orders go to TrackOrderEvent, and the
 * bus reference, operator names and combo flag are added through put, which leaves out null
 * values.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A confirmed bus order. The operator names hold one operator, or "onward / return" for a round
 * trip.
 */
public class TrackBusConfirmOrder extends TrackOrderEvent {

    public TrackBusConfirmOrder(String source, String destination, Date departureDate, Date returnDate, String productFlow,
                                String fmnNumber, String amount, String paymentMode, String operatorNames, boolean isManualComboBooking) {
        super(EVENT_PRIMARY_TRACKER.BUS_CONFIRM_ORDER, source, destination, departureDate, returnDate, productFlow, amount, paymentMode);
        put(EVENT_SECONDARY_TRACKER.FMN_NUMBER, fmnNumber);
        put(EVENT_SECONDARY_TRACKER.OPERATOR_NAME, operatorNames);
        // The boolean is boxed here, so it is never dropped the way a null FMN number or operator
        // name is.
        put(EVENT_SECONDARY_TRACKER.IS_MANUAL_COMBO, isManualComboBooking);
    }
}
