package app.user.login.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * OTP generation and user-info requests: the request (a GenerateOtpRequest or a user-info request)
 * as JSON.
 */
@SuppressWarnings("serial")
public class OtpGenerateNetworkRequestObject implements Serializable {

    @SerializedName("data")
    private String data;

    public OtpGenerateNetworkRequestObject(String data) {
        this.data = data;
    }
}
