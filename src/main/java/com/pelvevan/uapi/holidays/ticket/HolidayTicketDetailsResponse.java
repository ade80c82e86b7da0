/*
 * Gathers everything shown on a holiday booking ticket: the journey summary, travellers, grouped
 * components, hotels, extras, itinerary, terms, arrival instructions and payment details. It has
 * only getters and no setters, so another part of the program fills its package-private fields.
 * Each getter returns the stored object or collection itself, so a change made through a returned
 * list or map alters this response.
 */
package com.pelvevan.uapi.holidays.ticket;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.holidays.common.AbstractComponent;
import com.pelvevan.uapi.holidays.common.HolidaysBookingExtrasDetails;
import com.pelvevan.uapi.holidays.common.HolidaysTicketJourneyDetails;
import com.pelvevan.uapi.holidays.common.PackageArrivalInstructions;
import com.pelvevan.uapi.holidays.common.PackageItineraryDescription;
import com.pelvevan.uapi.holidays.common.PackageTerms;
import com.pelvevan.uapi.profile.Profile;

import java.util.List;
import java.util.Map;

public class HolidayTicketDetailsResponse extends BaseResponse {

    HolidaysTicketJourneyDetails journeyDetails;
    List<Profile> travellerDetails;
    /**
     * Component lists grouped under string keys; a key that has no entry makes get return null,
     * not an empty list.
     */
    Map<String, List<AbstractComponent>> components;
    /**
     * One entry per hotel on the ticket, each with its own dates and contacts.
     */
    List<HolidaysTicketHotelDetails> hotelDetails;
    List<HolidaysBookingExtrasDetails> extrasDetails;
    List<PackageItineraryDescription> itinDesc;
    PackageTerms packageTerms;
    PackageArrivalInstructions arrivalInstructions;
    PackageTicketPaymentDetails paymentDetails;
    /**
     * Boxed Double, so it is null when never set; callers that unbox it to a primitive double
     * would throw a NullPointerException.
     */
    Double packageConversionRate;

    public HolidaysTicketJourneyDetails getJourneyDetails() {
        return journeyDetails;
    }

    public List<Profile> getTravellerDetails() {
        return travellerDetails;
    }

    public Map<String, List<AbstractComponent>> getComponents() {
        return components;
    }

    public List<HolidaysTicketHotelDetails> getHotelDetails() {
        return hotelDetails;
    }

    public List<HolidaysBookingExtrasDetails> getExtrasDetails() {
        return extrasDetails;
    }

    public List<PackageItineraryDescription> getItinDesc() {
        return itinDesc;
    }

    public PackageTerms getPackageTerms() {
        return packageTerms;
    }

    public PackageArrivalInstructions getArrivalInstructions() {
        return arrivalInstructions;
    }

    public PackageTicketPaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public Double getPackageConversionRate() {
        return packageConversionRate;
    }

}
