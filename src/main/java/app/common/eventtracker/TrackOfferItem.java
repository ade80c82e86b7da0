/*
 * Builds the OFFER_ITEM event holding the opened offer's tag and title, the only two entries it
 * adds.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * An offer opened from the offers list.
 */
public class TrackOfferItem extends BaseTrackEvent {

    public TrackOfferItem(String offerTag, String offerTitle) {
        super(EVENT_PRIMARY_TRACKER.OFFER_ITEM);
        put(EVENT_SECONDARY_TRACKER.OFFER_TAG, offerTag);
        put(EVENT_SECONDARY_TRACKER.OFFER_TITLE, offerTitle);
    }
}
