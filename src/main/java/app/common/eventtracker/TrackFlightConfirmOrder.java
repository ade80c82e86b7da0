/*
 * Builds the FLIGHT_CONFIRM_ORDER event. The route, dates, flow, amount and payment mode go
 * through the TrackOrderEvent constructor, and this class then adds the order number, the flight
 * details and the manual-combo flag.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A confirmed flight order. The flight details list each flight as "name-code-number,".
 */
public class TrackFlightConfirmOrder extends TrackOrderEvent {

    public TrackFlightConfirmOrder(String source, String destination, Date departureDate, Date returnDate, String productFlow,
                                   String fmnNumber, String amount, String paymentMode, String flightDetails, boolean isManualComboBooking) {
        // super must run first, so the shared order entries are put before the flight-specific
        // ones.
        super(EVENT_PRIMARY_TRACKER.FLIGHT_CONFIRM_ORDER, source, destination, departureDate, returnDate, productFlow, amount, paymentMode);
        put(EVENT_SECONDARY_TRACKER.FMN_NUMBER, fmnNumber);
        put(EVENT_SECONDARY_TRACKER.FLIGHT_DETAILS, flightDetails);
        put(EVENT_SECONDARY_TRACKER.IS_MANUAL_COMBO, isManualComboBooking);
    }
}
