package com.pelvevan.uapi.common;

/**
 * The product a request, order or payment belongs to. Sent and read by name.
 */
public enum ProductType {
	FLIGHT,
	HOTEL,
	BUS,
	HOLIDAYS,
	INSURANCE,
	TOPUP,
	DTH,
	ERECHARGE,
	BILLPAYMENT,
	MONEY_TRANSFER,
	PAY_AT_HOTEL,
	VIA_HOTEL_BLOCKED
}
