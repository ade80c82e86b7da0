/*
 * Value object that holds the inputs for validating an insurance choice: a code, an itinerary key,
 * passengers and the start and return dates.
 */
package com.pelvevan.uapi.insurance;

import com.pelvevan.uapi.common.Traveller;

import java.util.Date;
import java.util.List;

public class InsuranceValidationRequest {
    String code;
    String itinerarykey;
    /**
     * The wildcard lets a list of any Traveller subtype be passed in, but nothing except null can
     * be added to it through this field.
     */
    List<? extends Traveller> passengers;
    Date returnDate;
    Date startDate;

    /**
     * Stores every argument as given, with no checks.
     */
    public InsuranceValidationRequest(String code, String itinerarykey, List<? extends Traveller> passengers, Date returnDate, Date startDate) {
        this.code = code;
        this.itinerarykey = itinerarykey;
        this.passengers = passengers;
        this.returnDate = returnDate;
        this.startDate = startDate;
    }
}
