package app.zenvivel.referral;

import android.app.Activity;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.user.additional.UserInformation;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.JsonObject;
import com.pelvevan.uapi.base.BaseResponse;

/**
 * Claims the referral ("Refer and earn" sign-up): sends the invitee code, the mobile number the
 * OTP went to and that OTP for the signed-in user. Once the server credits it, the claim is
 * remembered (REFER_CLAIMED) and the login screen closes with RESULT_OK; a refused claim shows the
 * server's error.
 */
public class TransactionResponseListner implements ResponseParserListener<BaseResponse> {

    private LoginActivity activity;

    public TransactionResponseListner(LoginActivity activity) {
        this.activity = activity;
    }

    public void executeTranscationRequest(UserInformation userInformation) {
        JsonObject request = new JsonObject();
        request.addProperty("referrerCode", PreferenceManagerHelper.getString(activity, PreferenceKey.REFERRER_CODE, ""));
        request.addProperty("mobile", PreferenceManagerHelper.getString(activity, PreferenceKey.MOBILE_NUMBER, ""));
        request.addProperty("otp", userInformation.getOtp());
        request.addProperty("emailId", userInformation.getEmailId());
        request.addProperty("deviceId", UIUtilities.getDeviceId(activity));
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.REFER_AND_EARN_CLAIM, null,
                this, "", request.toString(), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {
        if (response == null) {
            UIUtilities.showConfirmationAlert(activity, R.string.alert, R.string.something_went_wrong_try_again_login_logout,
                    R.string.dialog_button_Ok, null);
            return;
        }
        if (!response.getSuccessNewApi()) {
            UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.alert), response.getErrorDetail(),
                    activity.getString(R.string.dialog_button_Ok), null, true);
            return;
        }
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.REFER_CLAIMED, true);
        UIUtilities.showToast(activity, response.getMessageNewApi());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
