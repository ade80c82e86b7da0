package app.common.passenger;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET_PASSENGER. The saved passengers come back as the same text that SAVE_PASSENGER
 * stored under user_data: a PassengerDetailList in JSON, which the caller parses again.
 */
public class GetPassegerDetailResponseObject extends ApiBaseResponseObject {

    @SerializedName("user_data")
    private String passengerDetailList;

    public String getPassengerDetailList() {
        return passengerDetailList;
    }

    public void setPassengerDetailList(String passengerDetailList) {
        this.passengerDetailList = passengerDetailList;
    }
}
