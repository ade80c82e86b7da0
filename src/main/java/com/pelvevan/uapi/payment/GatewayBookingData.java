/*
 * Read-only pair of a name and a gateway data string, filled by Gson from the short JSON keys "A"
 * and "B".
 */
package com.pelvevan.uapi.payment;

import com.google.gson.annotations.SerializedName;

public class GatewayBookingData {

    public String getName() {
        return name;
    }

    public String getGatewayData() {
        return gatewayData;
    }

    @SerializedName("A")
    String name;

    @SerializedName("B")
    String gatewayData;
}
