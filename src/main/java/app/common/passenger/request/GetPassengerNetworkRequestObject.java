package app.common.passenger.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * GET_PASSENGER and SAVE_PASSENGER request: the action (FETCH_INFO or SAVE_INFO) and its request
 * (a GetSavedPassengerDetailRequest or SavePassengerDetailRequest) as JSON.
 */
public class GetPassengerNetworkRequestObject implements Serializable {

    @SerializedName("action")
    private String action;

    @SerializedName("data")
    private String data;

    public GetPassengerNetworkRequestObject(String action, String data) {
        this.action = action;
        this.data = data;
    }
}
