/*
 * Extra-service data for insurance, with plans added one at a time through addPlan.
 */
package com.pelvevan.uapi.insurance;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.ExtraServiceData;

import java.util.ArrayList;
import java.util.List;

// Holds an insurance code and its plans
public class InsuranceInfo extends ExtraServiceData {
    /**
     * Gson serializes these two fields under the single-letter keys "A" and "B".
     */
    @SerializedName("A")
    List<InsurancePlan> plans;
    @SerializedName("B")
    String code;

    /**
     * Creates the list on the first call, so getPlans returns null until a plan has been added.
     */
    public void addPlan(InsurancePlan plan) {
        if (plans == null)
            plans = new ArrayList<>();
        plans.add(plan);
    }

    public List<InsurancePlan> getPlans() {
        return plans;
    }

    public String getCode() {
        return code;
    }
}
