package app.hotel.hotelsearch.request;

/**
 * The contact part of a hotel booking request; nothing in the app fills or reads it.
 */
public class HotelPassengerContactDetails {
}
