/*
 * Holds the passengers of one booking as a Gson-mapped list read from the JSON key "A". The
 * no-argument constructor starts it empty, and the setter replaces the list.
 */
package app.bus.bookingStatus.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The passengers of a bus booking.
 */
public class GBusPassengerDetailListResponse extends ApiBaseResponseObject {

    @SerializedName("A")
    private ArrayList<GBusPassengerDetailResponse> passengerDetailList;

    public GBusPassengerDetailListResponse() {
        super();
        // Starts empty, so a reply without the key still gives callers a list to iterate; the
        // setter can later store null.
        passengerDetailList = new ArrayList<GBusPassengerDetailResponse>();
    }

    public ArrayList<GBusPassengerDetailResponse> getPassengerDetailList() {
        return passengerDetailList;
    }

    public void setPassengerDetailList(ArrayList<GBusPassengerDetailResponse> passengerDetailList) {
        this.passengerDetailList = passengerDetailList;
    }
}
