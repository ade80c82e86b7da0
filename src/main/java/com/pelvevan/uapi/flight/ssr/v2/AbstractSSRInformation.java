package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of one SSR offer (a baggage allowance, a seat): its code and price. It uses the keys A and
 * B, as AppSSRInformation does; the subclasses continue from C.
 */
public abstract class AbstractSSRInformation implements Serializable {

    @SerializedName("A")
    private String code;

    @SerializedName("B")
    private Double amount;
}
