package com.pelvevan.uapi.common;

/**
 * Kind of an extra service. The names are also the keys of ExtraServiceInfo's class mapping and of
 * the extra-service maps keyed by name(), so they must not be renamed.
 */
public enum ExtraServiceType {
	LOUNGE, FOREX, CAB, INSURANCE
}
