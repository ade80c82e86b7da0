package app.flight.searchboxdiscounted.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One journey of a round-trip result in the discounted search box: its flight key, carrier,
 * whether the fare is combined, whether it is a return journey, its fare and its key. The two
 * flags are kept as the strings "true" or "false".
 */
public class FlightDetail implements Serializable {
    @SerializedName("flightKey")
    private String flightKey;
    @SerializedName("carrier")
    private String carrier;
    @SerializedName("isCombined")
    private String isCombined;
    @SerializedName("isReturn")
    private String isReturn;
    @SerializedName("fare")
    private double fare;
    @SerializedName("key")
    private String key;

    public FlightDetail(String flightKey, String carrier, String isCombined, String isReturn, double fare, String key) {
        this.flightKey = flightKey;
        this.carrier = carrier;
        this.isCombined = isCombined;
        this.isReturn = isReturn;
        this.fare = fare;
        this.key = key;
    }

    public String getFlightKey() {
        return flightKey;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getIsCombined() {
        return isCombined;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public double getFare() {
        return fare;
    }

    public String getKey() {
        return key;
    }
}
