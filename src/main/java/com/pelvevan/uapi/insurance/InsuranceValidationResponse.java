package com.pelvevan.uapi.insurance;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.Traveller;

import java.util.List;

/**
 * The insurance quote for the passengers of InsuranceValidationRequest. fee is a primitive, so a
 * quote without one reads as 0.0.
 */
public class InsuranceValidationResponse extends BaseResponse {
    double fee;
    String correlationId;
    List<Traveller> passengers;

    public double getFee() {
        return fee;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public List<Traveller> getPassengers() {
        return passengers;
    }
}
