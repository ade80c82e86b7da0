package app.zenvivel.login;

import app.common.HttpLinks;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.login.LoginRequest;

/**
 * Asks the server to send a login OTP to the request's email or mobile. On success the login
 * screen swaps the email field for the OTP field, and Sign In then logs in with the OTP.
 */
public class GenerateOTPForLoginHandler implements ResponseParserListener<BaseResponse> {

    private LoginActivity activity;
    private LoginRequest loginRequest;

    public GenerateOTPForLoginHandler(LoginActivity activity, LoginRequest loginRequest) {
        this.activity = activity;
        this.loginRequest = loginRequest;
    }

    public void executeGenerateOtpRequest() {
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.GENERATE_LOGIN_OTP, null,
                this, "", Util.getJSON(loginRequest), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {
        if (!response.getSuccessNewApi()) {
            UIUtilities.showSnackBar(activity, response.getErrorDetail());
        } else {
            UIUtilities.showSnackBar(activity, response.getMessageNewApi());
            activity.showLoginDetails(loginRequest);
        }
    }
}
