/*
 * Verifies an OTP by sending a sign-in request and, on success, opens the reset-PIN screen.
 * executeLoginRequest puts the OTP into the request via setOtp and registers this handler as both
 * parser and failure listener. A success with data dismisses the given dialog and starts
 * ResetPinActivity with the stored flag. An error detail shows a snackbar; otherwise a
 * login-failure toast appears.
 */
package app.zenvivel.login;

import android.app.Dialog;
import android.content.Intent;

import app.common.HttpLinks;
import app.user.additional.UserInformation;
import app.user.login.SignInResponseObject;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseFailedListener;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.categories.controlpanel.ResetPinActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.login.SignInRequest;

public class ResetPinOtpHandler implements ResponseParserListener<SignInResponseObject>, ResponseFailedListener  {

    public BaseDefaultActivity activity;
    private Dialog dialog;
    public Boolean flag;
    public UserInformation ui;

    public ResetPinOtpHandler(BaseDefaultActivity activity,Dialog dialog,Boolean flag) {
        this.activity = activity;
        this.dialog=dialog;
        this.flag=flag;
    }

    public void executeLoginRequest(UserInformation.LOGIN_TYPE loginType, String email_mobile, String password, String appCountryCode, String socialLoginUniqueId, String deviceToken, String profileImage) {
        SignInRequest signInRequest = new SignInRequest(password, loginType.name(), email_mobile, appCountryCode, deviceToken, profileImage, email_mobile);
        // The socialLoginUniqueId argument carries the OTP here; email_mobile fills two request
        // fields.
        signInRequest.setOtp(socialLoginUniqueId);
        ViaOkHttpClient<SignInResponseObject> signInRequestTask = new ViaOkHttpClient<>(activity, HttpLinks.LINK.SIGN_IN, null,this,
                "", Util.getJSON(signInRequest), "",this);
        signInRequestTask.execute();
    }

    @Override
    public void onEndParsingResponse(SignInResponseObject response) {
        // Prints the whole response as JSON to standard output before the null check.
        System.out.println("RESPONSE: "+new Gson().toJson(response));
        if (response == null){
            return;
        }

        // An error detail takes priority over the success flag. A success without data falls
        // through to the failure toast.
        if(!StringUtil.isNullOrEmpty(response.getErrorDetail())){
            UIUtilities.showSnackBar(activity, response.getErrorDetail());
        }else if(response.getSuccessNewApi() && !StringUtil.isNullOrEmpty(response.getDataNewApi())){
            dialog.dismiss();

            Intent intent = new Intent(activity, ResetPinActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("flag",flag);
            activity.startActivity(intent);

        }else{
            UIUtilities.showToast(activity, activity.getString(R.string.login_failure));
        }
    }

    @Override
    public void onFailedResponse(boolean isOkHttpRequestCancelled) {
        // The alert appears only when neither the activity nor this call cancelled the request.
        if (!activity.isCancelOkHttpRequest() && !isOkHttpRequestCancelled)
            activity.showAlert(null);
    }
}
