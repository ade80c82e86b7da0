package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A hotel or room reported sold out by the hotel API, with the stay that was asked for.
 */
public class TrackHotelApiError extends BaseTrackEvent {

    /**
     * @param regionId    the searched region (or the hotel id when the room screen reports it)
     * @param roomDetails rooms, adults, children and ages of the search; may be empty
     * @param label       hotel name and id (and itinerary key) identifying the case
     */
    public TrackHotelApiError(String error, Date checkInDate, Date checkOutDate, String hotelName, String city,
                              String regionId, String roomDetails, String label) {
        super(EVENT_PRIMARY_TRACKER.HOTEL_API_ERROR);
        put(EVENT_SECONDARY_TRACKER.ERROR, error);
        put(EVENT_SECONDARY_TRACKER.CHECK_IN_DATE, checkInDate);
        put(EVENT_SECONDARY_TRACKER.CHECK_OUT_DATE, checkOutDate);
        put(EVENT_SECONDARY_TRACKER.HOTEL_NAME, hotelName);
        put(EVENT_SECONDARY_TRACKER.CITY, city);
        put(EVENT_SECONDARY_TRACKER.REGION_ID, regionId);
        put(EVENT_SECONDARY_TRACKER.ROOM_DETAILS, roomDetails);
        put(EVENT_SECONDARY_TRACKER.LABEL, label);
    }
}
