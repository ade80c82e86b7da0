/*
 * Extends the shared traveller with an insurance number and per-segment booking details, which are
 * kept in a map keyed by an Integer that the caller chooses.
 */
package com.pelvevan.uapi.flight.order;

import com.pelvevan.uapi.common.Traveller;
import com.pelvevan.uapi.flight.book.PaxSegmentBookingDetail;

import java.util.HashMap;

public class BookedFlightTravellerData extends Traveller {
    private String insuranceNumber;

    private HashMap<Integer, PaxSegmentBookingDetail> segmentBookingDetails;

    /**
     * Creates the map on first use, so callers can add entries without setting a map first. A
     * second put with the same key replaces the earlier detail.
     */
    public void putSegmentBookingDetail(Integer key, PaxSegmentBookingDetail paxSegmentBookingDetail){
        if(segmentBookingDetails==null){
            segmentBookingDetails =  new HashMap<>();
        }
        segmentBookingDetails.put(key,paxSegmentBookingDetail);
    }

    public HashMap<Integer, PaxSegmentBookingDetail> getSegmentBookingDetails() {
        return segmentBookingDetails;
    }

    public void setSegmentBookingDetails(HashMap<Integer, PaxSegmentBookingDetail> segmentSeatDetails) {
        this.segmentBookingDetails = segmentSeatDetails;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }
}
