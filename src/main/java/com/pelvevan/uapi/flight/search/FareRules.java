package com.pelvevan.uapi.flight.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;

/**
 * The fare rules of one journey direction (onward or return), one FareRule per group of segments.
 * The app stores the whole response as JSON and reads it back.
 */
public class FareRules extends BaseResponse {

    /**
     * Null when the answer holds no rules.
     */
    @SerializedName("A")
    private ArrayList<FareRule> fareRules;

    public ArrayList<FareRule> getFareRules() {
        return fareRules;
    }
}
