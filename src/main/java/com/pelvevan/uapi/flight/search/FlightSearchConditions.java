package com.pelvevan.uapi.flight.search;

import com.pelvevan.uapi.common.Conditions;

/**
 * The display conditions of a flight search result (net fare, incentive), as in Conditions.
 */
public class FlightSearchConditions extends Conditions {

    public FlightSearchConditions() {
    }
}
