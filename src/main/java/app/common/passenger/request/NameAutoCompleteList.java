/*
 * Gson target for the co-traveller name search reply; the coTravellers JSON array maps to a list
 * of CoTravellers, each holding one suggested name.
 */
package app.common.passenger.request;

import app.common.passenger.CoTravellers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the co-traveller name search (HttpLinks.getNameAutoCompleteApiUrl).
 */
public class NameAutoCompleteList implements Serializable {

    /**
     * Gson leaves this null when the reply has no coTravellers field.
     */
    @SerializedName("coTravellers")
    private List<CoTravellers> coTravellerses;

    public List<CoTravellers> getCoTravellerses() {
        return coTravellerses;
    }

    public void setCoTravellerses(List<CoTravellers> coTravellerses) {
        this.coTravellerses = coTravellerses;
    }
}
