/*
 * Builds the ROOM_NO_LONGER_AVAILABLE event naming the hotel by its numeric id and the itinerary
 * that was repriced.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

/**
 * A room found sold out on repricing.
 */
public class TrackRoomNoLongerAvailable extends BaseTrackEvent {

    public TrackRoomNoLongerAvailable(Integer hotelId, String itineraryKey) {
        super(EVENT_PRIMARY_TRACKER.ROOM_NO_LONGER_AVAILABLE);
        // hotelId is put as a boxed Integer, not as text.
        put(EVENT_SECONDARY_TRACKER.HOTEL_ID, hotelId);
        put(EVENT_SECONDARY_TRACKER.ITINERARY_KEY, itineraryKey);
    }
}
