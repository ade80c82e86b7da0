package app.user.login.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

/**
 * GENERATE_OTP_GSON request: the mobile number the OTP is sent to (sent as JSON through getJSON).
 */
@SuppressWarnings("serial")
public class GenerateOtpRequest extends ApiBaseRequestObject {

    @SerializedName("mobile")
    private String mobile;

    public GenerateOtpRequest(String mobile) {
        this.mobile = mobile;
    }
}
