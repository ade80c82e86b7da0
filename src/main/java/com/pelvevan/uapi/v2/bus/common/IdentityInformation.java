package com.pelvevan.uapi.v2.bus.common;

/**
 * Identity document of the lead passenger sent with a bus block request. No caller fills its
 * details yet.
 */
public class IdentityInformation {
}
