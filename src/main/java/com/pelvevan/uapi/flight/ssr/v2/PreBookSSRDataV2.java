package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * The special services (baggage, seats...) that can be added before booking, grouped by SSR type.
 * The add-on section is shown only when the heap holds at least one type.
 */
public class PreBookSSRDataV2 {

    /**
     * Keyed by the SSRTypeV2 name, as the other maps of the flight API are keyed by enum names, so
     * a kind this app does not know is kept under its own text. Null when the review offers no SSR.
     */
    @SerializedName("A")
    private HashMap<String, List<AppSSRTypeData>> ssrHeap;

    public HashMap<String, List<AppSSRTypeData>> getSsrHeap() {
        return ssrHeap;
    }
}
