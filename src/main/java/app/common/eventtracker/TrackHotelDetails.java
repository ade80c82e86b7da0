/*
 * Builds the HOTEL_DETAILS event from one hotel's id, name, lowest price, star rating, stay dates,
 * city, party size, region, location and campaign flag, each put under its own secondary key.
 */
package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A hotel's detail screen with its lowest price, the stay and the party searched for.
 */
public class TrackHotelDetails extends BaseTrackEvent {

    public TrackHotelDetails(String hotelId, String hotelName, Double minPrice, String starRating, Date checkInDate,
                             Date checkOutDate, String city, int rooms, int adults, int children, String regionId,
                             String hotelLocation, boolean isHotelCampaign) {
        super(EVENT_PRIMARY_TRACKER.HOTEL_DETAILS);
        put(EVENT_SECONDARY_TRACKER.HOTEL_ID, hotelId);
        put(EVENT_SECONDARY_TRACKER.HOTEL_NAME, hotelName);
        // minPrice is a boxed Double, so unlike the int counts below it can arrive as null.
        put(EVENT_SECONDARY_TRACKER.MIN_PRICE, minPrice);
        put(EVENT_SECONDARY_TRACKER.STAR_RATING, starRating);
        put(EVENT_SECONDARY_TRACKER.CHECK_IN_DATE, checkInDate);
        put(EVENT_SECONDARY_TRACKER.CHECK_OUT_DATE, checkOutDate);
        put(EVENT_SECONDARY_TRACKER.CITY, city);
        // rooms, adults and children are primitive ints and so always carry a number, e.g. 1 room
        // with 2 adults and 0 children for a couple's search.
        put(EVENT_SECONDARY_TRACKER.ROOMS, rooms);
        put(EVENT_SECONDARY_TRACKER.ADULTS, adults);
        put(EVENT_SECONDARY_TRACKER.CHILDREN, children);
        put(EVENT_SECONDARY_TRACKER.REGION_ID, regionId);
        put(EVENT_SECONDARY_TRACKER.HOTEL_LOCATION, hotelLocation);
        put(EVENT_SECONDARY_TRACKER.IS_HOTEL_CAMPAIGN, isHotelCampaign);
    }
}
