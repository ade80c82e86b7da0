package com.pelvevan.uapi.v2.bus.common;

/**
 * A kind of identity document the operator accepts. No caller reads its details yet.
 */
public class IdentityType {
}
