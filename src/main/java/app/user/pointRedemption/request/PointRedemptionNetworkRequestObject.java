package app.user.pointRedemption.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * TOP_UP_VALIDATE_ACTION request: the top-up request, whose points are to be redeemed, as JSON.
 */
@SuppressWarnings("serial")
public class PointRedemptionNetworkRequestObject implements Serializable {

    @SerializedName("data")
    private String data;

    public PointRedemptionNetworkRequestObject(String data) {
        this.data = data;
    }

    public Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        return map;
    }
}
