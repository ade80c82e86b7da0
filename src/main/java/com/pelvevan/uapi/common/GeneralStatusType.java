package com.pelvevan.uapi.common;

/**
 * Outcome status carried by a response component; callers compare it with ==.
 */
public enum GeneralStatusType {
	FAILURE
}
