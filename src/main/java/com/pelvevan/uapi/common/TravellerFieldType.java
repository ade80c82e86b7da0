package com.pelvevan.uapi.common;

/**
 * Traveller form fields the server can switch on or off. Their names (name() and the default
 * toString()) are the keys of UserTravellerData's travellerField map, so keep the default toString.
 */
public enum TravellerFieldType {
	BOOKING_REASON,
	DEPARTMENT,
	EMPLOYEE_ID,
	MISSED_SAVING_REASON,
	REDEEM_POINT
}
