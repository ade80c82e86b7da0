/*
 * Response carrying the cancellation policy text, cancellation details, and the bus stops grouped
 * into lists by stop type, with single-letter Gson keys. Each stop type holds a list of stops
 * here, unlike the single BusStop per type in a block request. No setters exist, so the values
 * arrive only through deserialization.
 */
package com.pelvevan.uapi.v2.bus.cancellation;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;

import java.util.ArrayList;
import java.util.HashMap;

public class BusCancellationPolicyResponse extends BaseResponse {

    @SerializedName("A")
    private String cancellationPolicy;

    @SerializedName("B")
    private HashMap<BusStopType, ArrayList<BusStop>> busStops;

    @SerializedName("C")
    private String cancellationDetails;

    public BusCancellationPolicyResponse(){

    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public HashMap<BusStopType, ArrayList<BusStop>> getBusStops() {
        return busStops;
    }
}
