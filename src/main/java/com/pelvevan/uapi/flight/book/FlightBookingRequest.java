/*
 * Builds a flight booking request on the shared booking fields, starting from an itinerary key and
 * a list of travellers. Markup, missed-saving info, the selected extra service and GST data are
 * optional and set afterwards through setters. The constructor writes inherited public fields
 * directly.
 */
package com.pelvevan.uapi.flight.book;

import com.pelvevan.uapi.common.ExtraServiceData;
import com.pelvevan.uapi.common.ExtraServiceType;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.SelectedExtraServiceData;
import com.pelvevan.uapi.common.book.AbstractBookingRequest;
import com.pelvevan.uapi.common.book.CorporateTravelInfo;
import com.pelvevan.uapi.common.book.MissedSavingInfo;
import com.pelvevan.uapi.common.gst.OrderGstDataUpdateRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightBookingRequest extends AbstractBookingRequest {

    private String itinKey;
    private ArrayList<FlightTravellersData> flightTravellersData;
    /**
     * Boxed, so the markup stays null rather than 0 until setMarkup is called.
     */
    private Double markup;
    private MissedSavingInfo missedSavingInfo;
    private SelectedExtraServiceData selectedExtraService;
    private HashMap<ExtraServiceType, ExtraServiceData> extraServiceMap;
    private OrderGstDataUpdateRequest gstData;

    public void setMarkup(Double markup) {
        this.markup = markup;
    }

    /**
     * Assigns deliveryData, productType and travelInfo straight to the inherited fields. Payment,
     * currency, voucher and the flight extras stay null until their setters run. The traveller
     * list reference is stored as given, not copied.
     */
    public FlightBookingRequest(String itinKey, ArrayList<FlightTravellersData> flightTravellersData, DeliveryData deliveryData, ProductType productType, CorporateTravelInfo travelInfo){
        this.itinKey = itinKey;
        this.flightTravellersData = flightTravellersData;
        this.deliveryData = deliveryData;
        this.productType = productType;
        this.travelInfo = travelInfo;
    }

    public void setSelectedExtraService(SelectedExtraServiceData selectedExtraService) {
        this.selectedExtraService = selectedExtraService;
    }

    public void setItinKey(String itinKey) {
        this.itinKey = itinKey;
    }

    public ArrayList<FlightTravellersData> getFlightTravellersData() {
        return flightTravellersData;
    }

    public void setMissedSavingInfo(MissedSavingInfo missedSavingInfo) {
        this.missedSavingInfo = missedSavingInfo;
    }

    public void setGstData( OrderGstDataUpdateRequest gstData) {
        this.gstData = gstData;
    }
}
