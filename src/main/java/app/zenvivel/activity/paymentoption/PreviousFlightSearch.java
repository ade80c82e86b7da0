package app.zenvivel.activity.paymentoption;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An earlier flight search kept in the preferences as JSON (see
 * ReviewItineraryUtil.checkPreviousFlightSearch): its cities and departure dates as shown to the
 * user. The return date is null for a one-way search.
 */
public class PreviousFlightSearch implements Serializable {

    @SerializedName("sourceCity")
    private String sourceCity;

    @SerializedName("destCity")
    private String destCity;

    @SerializedName("onwardDepDate")
    private String onwardDepDate;

    @SerializedName("returnDepDate")
    private String returnDepDate;

    public String getSourceCity() {
        return sourceCity;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getOnwardDepDate() {
        return onwardDepDate;
    }

    public String getReturnDepDate() {
        return returnDepDate;
    }
}
