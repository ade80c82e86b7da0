package com.pelvevan.uapi.v2.hotels.common;

/**
 * Agent-side prices of a hotel rate. No caller reads its amounts yet.
 */
public class AgentPricing {
}
