/*
 * Groups special service options under a key for Gson, together with the integer flight keys they
 * apply to and any seat-map decks; it is read only through getters.
 */
package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppSSRTypeData implements Serializable {

    @SerializedName("A")
    private String key;

    @SerializedName("B")
    private List<AppSSRInformation> ssrData;

    @SerializedName("C")
    private List<Integer> applicableFlightKeys;

    /**
     * Package-private, unlike the other fields, but Gson still reads and writes it under key D.
     */
    @SerializedName("D")
    List<DeckData> deckData;

    public String getKey() {
        return key;
    }

    public List<AppSSRInformation> getSsrData() {
        return ssrData;
    }

    public List<Integer> getApplicableFlightKeys() {
        return applicableFlightKeys;
    }

    public List<DeckData> getDeckData() {
        return deckData;
    }
}
