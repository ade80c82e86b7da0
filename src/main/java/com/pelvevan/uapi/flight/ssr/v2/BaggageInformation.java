/*
 * Baggage variant of a special service option, adding description, unit, quantity and a
 * description-available flag under keys C to F. These are the same keys AppSSRInformation uses for
 * those fields, so the same JSON can fill either class.
 */
package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.flight.common.BaggageUnit;

public class BaggageInformation extends AbstractSSRInformation {

    @SerializedName("C")
    private String desc;

    @SerializedName("D")
    private BaggageUnit unit;

    @SerializedName("E")
    private Integer quantity;

    @SerializedName("F")
    private Boolean isDescAvailable;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BaggageUnit getUnit() {
        return unit;
    }

    public void setUnit(BaggageUnit unit) {
        this.unit = unit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Boolean getIsDescAvailable() {
        return isDescAvailable;
    }

    public void setIsDescAvailable(Boolean isDescAvailable) {
        this.isDescAvailable = isDescAvailable;
    }
}
