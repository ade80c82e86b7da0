package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * The charged event of a finished order. TrackingEventHandler sends it to CleverTap with
 * CHARGED_ID (the order reference) and TOTAL_AMOUNT, so both are always set here.
 */
public class TrackChargedOrder extends TrackOrderEvent {

    /**
     * @param chargedId   the order (FMN) or top-up reference
     * @param itemDetails what was bought: the flights, the bus operators or the top-up operator
     */
    public TrackChargedOrder(String source, String destination, Date departureDate, Date returnDate, String productFlow,
                             String chargedId, String amount, String paymentMode, String itemDetails, boolean isManualComboBooking) {
        super(EVENT_PRIMARY_TRACKER.CHARGED_EVENT, source, destination, departureDate, returnDate, productFlow, amount, paymentMode);
        put(EVENT_SECONDARY_TRACKER.CHARGED_ID, chargedId);
        put(EVENT_SECONDARY_TRACKER.ITEM_DETAILS, itemDetails);
        put(EVENT_SECONDARY_TRACKER.IS_MANUAL_COMBO, isManualComboBooking);
    }
}
