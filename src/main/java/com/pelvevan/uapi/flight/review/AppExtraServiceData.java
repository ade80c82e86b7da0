package com.pelvevan.uapi.flight.review;

/**
 * The data of one extra service offered at review, keyed in FlightReviewResponse by the
 * ExtraServiceType name. The app reads no member of it.
 */
public class AppExtraServiceData {

    public AppExtraServiceData() {
    }
}
