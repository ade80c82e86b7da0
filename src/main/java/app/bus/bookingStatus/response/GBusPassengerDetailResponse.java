/*
 * Describes one passenger in a status reply: name, title, age and seat number as strings under
 * keys A to D. It also has a helper that joins title and name for display. Two convenience
 * constructors cover replies with and without a seat number.
 */
package app.bus.bookingStatus.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class GBusPassengerDetailResponse extends ApiBaseResponseObject {

    public GBusPassengerDetailResponse() {
        super();
    }

    public GBusPassengerDetailResponse(String passengerTitle, String passengerName, String passengerAge, String passengerSeatNumber) {
        super();
        this.passengerTitle = passengerTitle;
        this.passengerName = passengerName;
        this.passengerAge = passengerAge;
        this.passengerSeatNumber = passengerSeatNumber;
    }

    /**
     * Leaves the seat number at its empty-string default rather than null.
     */
    public GBusPassengerDetailResponse(String passengerTitle, String passengerName, String passengerAge) {
        super();
        this.passengerTitle = passengerTitle;
        this.passengerName = passengerName;
        this.passengerAge = passengerAge;
    }

    @SerializedName("A")
    private String passengerName;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    /**
     * Joins title and name with one space; for example, title Mr and name Sam give "Mr Sam". A
     * null part prints as the text "null", following Java string concatenation.
     */
    public String getPassengerNameDisplay() {
        return getPassengerTitle() + " " + getPassengerName();
    }

    @SerializedName("B")
    private String passengerTitle;

    public String getPassengerTitle() {
        return passengerTitle;
    }

    public void setPassengerTitle(String passengerTitle) {
        this.passengerTitle = passengerTitle;
    }

    @SerializedName("C")
    private String passengerAge;

    public String getPassengerAge() {
        return passengerAge;
    }

    public void setPassengerAge(String passengerAge) {
        this.passengerAge = passengerAge;
    }

    /**
     * The empty default survives Gson parsing when key D is absent, because Gson builds the object
     * through the no-argument constructor, which runs this initializer.
     */
    @SerializedName("D")
    private String passengerSeatNumber = "";

    public String getPassengerSeatNumber() {
        return passengerSeatNumber;
    }

    public void setPassengerSeatNumber(String passengerSeatNumber) {
        this.passengerSeatNumber = passengerSeatNumber;
    }
}
