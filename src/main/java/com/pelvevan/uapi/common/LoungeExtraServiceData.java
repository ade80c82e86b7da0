package com.pelvevan.uapi.common;

/**
 * Extra-service data read when ExtraServiceInfo's extraServiceType is LOUNGE. The app reads no
 * member of it.
 */
public class LoungeExtraServiceData extends ExtraServiceData {

	public LoungeExtraServiceData() {
	}
}
