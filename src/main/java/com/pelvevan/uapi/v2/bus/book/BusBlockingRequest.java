/*
 * Carries a seat-blocking request for one itinerary, with single-letter Gson keys in place of the
 * field names. The blocking data maps each BusJourneyType to that journey's travellers and stops.
 * The two constructors differ only in whether identity is set. Identity and the retry flags can be
 * filled after construction through their setters, so a caller builds the request and then adds
 * them before it is sent.
 */
package com.pelvevan.uapi.v2.bus.book;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseRequest;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.IdentityInformation;

import java.util.HashMap;

public class BusBlockingRequest extends BaseRequest {

    @SerializedName("A")
    private String itineraryKey;
    /**
     * Holds one entry per journey type. The map passed in is stored as is, not copied, so later
     * changes the caller makes to it show up in the request.
     */
    @SerializedName("B")
    private HashMap<BusJourneyType,BusSegmentBlockRequestData> segmentBlockingData;
    @SerializedName("C")
    private IdentityInformation identity;
    @SerializedName("D")
    private String mobile;
    @SerializedName("E")
    private String email;
    /**
     * Both constructors leave this null. Only setIsRetryForFailedBlocking fills it, so a request
     * that never calls that setter sends no retry flags.
     */
    @SerializedName("F")
    private HashMap<BusJourneyType,Boolean> isRetryForFailedBlocking;

    public BusBlockingRequest(String itineraryKey,
                              HashMap<BusJourneyType, BusSegmentBlockRequestData> segmentBlockingData,
                              IdentityInformation identity, String mobile, String email) {
        super();
        this.itineraryKey = itineraryKey;
        this.segmentBlockingData = segmentBlockingData;
        this.identity = identity;
        this.mobile = mobile;
        this.email = email;
    }

    /**
     * Leaves identity null. Call setIdentity afterwards if the request needs it.
     */
    public BusBlockingRequest(String itineraryKey,
                              HashMap<BusJourneyType, BusSegmentBlockRequestData> segmentBlockingData,
                              String mobile, String email) {
        super();
        this.itineraryKey = itineraryKey;
        this.segmentBlockingData = segmentBlockingData;
        this.mobile = mobile;
        this.email = email;
    }

    public String getItineraryKey() {
        return itineraryKey;
    }

    public HashMap<BusJourneyType, BusSegmentBlockRequestData> getSegmentBlockingData() {
        return segmentBlockingData;
    }

    public IdentityInformation getIdentity() {
        return identity;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setIdentity(IdentityInformation identity) {
        this.identity = identity;
    }

    public void setIsRetryForFailedBlocking(HashMap<BusJourneyType, Boolean> isRetryForFailedBlocking) {
        this.isRetryForFailedBlocking = isRetryForFailedBlocking;
    }
}
