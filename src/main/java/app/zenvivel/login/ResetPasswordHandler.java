package app.zenvivel.login;

import app.common.HttpLinks;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.login.OTPVerificationRequest;

/**
 * Sets a new password with the OTP of the forgot-password flow. On success the sign-in panel
 * opens with the email or mobile filled in, for a login with the new password.
 */
public class ResetPasswordHandler implements ResponseParserListener<BaseResponse> {

    /**
     * The email or mobile the password is reset for.
     */
    public String emailOrMobile;
    private LoginActivity activity;

    public ResetPasswordHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void executeResetPasswordRequest(OTPVerificationRequest otpVerificationRequest) {
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.RESET_PASSWORD, null,
                this, "", Util.getJSON(otpVerificationRequest), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {
        if (!response.getSuccessNewApi()) {
            UIUtilities.showSnackBar(activity, response.getErrorDetail());
            return;
        }
        UIUtilities.showSnackBar(activity, response.getMessageNewApi());
        activity.binding.cbLoginOTP.setChecked(false);
        activity.showLoginDialog();
        activity.binding.etEmail.setText(emailOrMobile);
        activity.binding.etPassword.setText("");
    }
}
