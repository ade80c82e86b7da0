package app.hotel.hotelfinalbooking.response;

/**
 * Booking information of one booked room; the app reads none of its content.
 */
public class HotelRoomBookingInformation {
}
