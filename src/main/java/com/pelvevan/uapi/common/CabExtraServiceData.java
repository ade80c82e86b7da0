package com.pelvevan.uapi.common;

/**
 * Extra-service data read when ExtraServiceInfo's extraServiceType is CAB. The app reads no
 * member of it.
 */
public class CabExtraServiceData extends ExtraServiceData {

	public CabExtraServiceData() {
	}
}
