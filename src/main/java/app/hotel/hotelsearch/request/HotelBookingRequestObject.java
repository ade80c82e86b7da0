/*
 * Builds the body of a hotel booking request that Gson turns into JSON, pairing one contact record
 * and a session identifier with passenger lists grouped by room. The outer list of
 * passengerDetails has one inner list per room, and the room, adult and child counts are all
 * derived from it. Booking mode and type can only be written, and payment type stays at its
 * default.
 */
package app.hotel.hotelsearch.request;

import app.common.request.BaseRequestObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @brief This class is request object for a hotel booking
 */
public class HotelBookingRequestObject extends BaseRequestObject {
    @SerializedName("contactDetails")
    private HotelPassengerContactDetails contactDetails;

    /**
     * The outer list is per room and each inner list holds that room's travellers. For example,
     * types [[A, A], [A, C]] give 2 rooms, 3 adults and 1 child.
     */
    @SerializedName("passengerDetails")
    private ArrayList<ArrayList<HotelPassengerDetail>> passengerDetails;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("booking_mode")
    private String bookingMode;

    @SerializedName("bookingType")
    private String bookingType;

    /**
     * Defaults to "CC" and has no setter, so requests built here send that value under the
     * payment-type key.
     */
    @SerializedName("payment-type")
    private String paymentType = "CC";


    /**
     * Leaves passengerDetails null, so it must be set before any counting method runs or that
     * method throws a NullPointerException.
     */
    public HotelBookingRequestObject() {
    }

    public HotelBookingRequestObject(HotelPassengerContactDetails contactDetails, ArrayList<ArrayList<HotelPassengerDetail>> passengerDetails, String sessionId) {
        this.contactDetails = contactDetails;
        this.passengerDetails = passengerDetails;
        this.sessionId = sessionId;
    }

    public HotelPassengerContactDetails getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(HotelPassengerContactDetails contactDetails) {
        this.contactDetails = contactDetails;
    }

    public ArrayList<ArrayList<HotelPassengerDetail>> getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(ArrayList<ArrayList<HotelPassengerDetail>> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public int getNumberOfRooms() {
        return passengerDetails.size();
    }

    /**
     * Counts travellers in all rooms whose type equals "A", ignoring case. Any other type is
     * skipped, and a traveller with a null type throws.
     */
    public int getNumberOfAdults() {
        int adultCount = 0;
        for (ArrayList<HotelPassengerDetail> traveler : passengerDetails) {
            for (HotelPassengerDetail travIndividual : traveler) {
                if (travIndividual.getType().equalsIgnoreCase("A")) {
                    adultCount++;
                }
            }
        }
        return adultCount;
    }

    public int getNumberOfChilds() {
        int childCount = 0;


        for (ArrayList<HotelPassengerDetail> traveler : passengerDetails) {
            for (HotelPassengerDetail trvIndividual : traveler) {
                // Matches "C" case-insensitively, so "c" counts too. Types that are neither "A"
                // nor "C" are in neither count.
                if (trvIndividual.getType().equalsIgnoreCase("C")) {
                    childCount++;
                }
            }
        }
        return childCount;
    }

    public void setBookingMode(String bookingMode) {
        this.bookingMode = bookingMode;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }
}
