/*
 * Holds round-trip search results as onward, return and combined lists of RTFlightDetails, with a
 * flag for whether combined journeys exist, using the same Gson keys A to D as
 * FlightSearchResponse.
 */
package com.pelvevan.uapi.flight.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.List;

public class RTFlightSearchResponse extends BaseResponse {
    /**
     * No list is initialised, so each getter returns null until its setter runs, and the setters
     * store the given list without copying it.
     */
    @SerializedName("A")
    private List<RTFlightDetails> onwardJourneys;
    @SerializedName("B")
    private List<RTFlightDetails> returnJourneys;
    @SerializedName("C")
    private List<RTFlightDetails> combinedJourneys;
    /**
     * A primitive, so it reads false rather than null when never set.
     */
    @SerializedName("D")
    private boolean hasCombinedJourneys;

    public List<RTFlightDetails> getOnwardJourneys() {
        return onwardJourneys;
    }

    public void setOnwardJourneys(List<RTFlightDetails> onwardJourneys) {
        this.onwardJourneys = onwardJourneys;
    }

    public List<RTFlightDetails> getReturnJourneys() {
        return returnJourneys;
    }

    public void setReturnJourneys(List<RTFlightDetails> returnJourneys) {
        this.returnJourneys = returnJourneys;
    }

    public List<RTFlightDetails> getCombinedJourneys() {
        return combinedJourneys;
    }

    public void setCombinedJourneys(List<RTFlightDetails> combinedJourneys) {
        this.combinedJourneys = combinedJourneys;
    }

    public boolean isHasCombinedJourneys() {
        return hasCombinedJourneys;
    }

    public void setHasCombinedJourneys(boolean hasCombinedJourneys) {
        this.hasCombinedJourneys = hasCombinedJourneys;
    }
}
