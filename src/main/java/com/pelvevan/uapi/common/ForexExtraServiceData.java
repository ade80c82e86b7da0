package com.pelvevan.uapi.common;

/**
 * Extra-service data read when ExtraServiceInfo's extraServiceType is FOREX. The app reads no
 * member of it.
 */
public class ForexExtraServiceData extends ExtraServiceData {

	public ForexExtraServiceData() {
	}
}
