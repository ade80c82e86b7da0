package com.pelvevan.uapi.order;

import com.pelvevan.uapi.common.Conditions;

/**
 * Conditions attached to a flight order.
 */
public class FlightOrderDetailConditions extends Conditions {

    private Boolean isVoucherApplicable;

    /**
     * An unset flag reads as false.
     */
    public boolean isVoucherApplicable() {
        return isVoucherApplicable != null && isVoucherApplicable;
    }
}
