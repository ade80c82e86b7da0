/*
 * Wraps JSON text that is already serialized, so that Gson writes it as the single string field
 * "data".
 */
package app.user.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * SAVE_DEVICE_INFO request: the DeviceInfoRequestObject as JSON.
 */
@SuppressWarnings("serial")
public class SaveDeviceInfoNetworkRequestObject implements Serializable {

    @SerializedName("data")
    private String data;

    /**
     * The text is kept as given, with no check for null or empty.
     */
    public SaveDeviceInfoNetworkRequestObject(String data) {
        this.data = data;
    }
}
