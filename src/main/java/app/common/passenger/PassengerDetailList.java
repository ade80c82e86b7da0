package app.common.passenger;

import app.common.PassengerDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The saved passengers of a user as one object, turned into text for SAVE_PASSENGER and read back
 * from the GET_PASSENGER reply.
 */
public class PassengerDetailList implements Serializable {

    @SerializedName("passengerDetails")
    private List<PassengerDetail> passengerDetails;

    public PassengerDetailList(List<PassengerDetail> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public List<PassengerDetail> getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(List<PassengerDetail> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }
}
