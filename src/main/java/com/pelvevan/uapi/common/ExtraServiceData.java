package com.pelvevan.uapi.common;

/**
 * Base of the data of one extra service (lounge, forex, cab, insurance). ExtraServiceInfo chooses
 * the subclass from its extraServiceType.
 */
public class ExtraServiceData {

	public ExtraServiceData() {
	}
}
