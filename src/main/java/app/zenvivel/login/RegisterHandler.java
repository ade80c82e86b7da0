/*
 * Sends sign-up requests and drives the OTP dialog that follows for registration.
 * executeRegisterRequest records the request and a flow flag. onEndParsingResponse uses success,
 * the flag, the B2C check and the stored country code to choose between the OTP dialog, a direct
 * login and an alert. The dialog's verify button resubmits the same request with the entered OTP
 * and flag "1". Its resend link, revealed after a 60-second countdown, starts a fresh handler with
 * flag "0". registerDialogAlert tracks the current dialog so later responses and resend can cancel
 * it.
 */
package app.zenvivel.login;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.user.additional.UserInformation;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.ViaCTAButton;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.login.SignUpRequest;

public class RegisterHandler implements ResponseParserListener<BaseResponse> {
    private LoginActivity activity;
    /**
     * Both refer to the same object after executeRegisterRequest, so an OTP set on verify also
     * travels in later resend requests.
     */
    private SignUpRequest signUpRequest,signUpRequestForResendOTP;
    private AlertDialog registerDialogAlert = null;
    /**
     * "0" marks a submission that may still need an OTP; "1" marks an OTP verification submission.
     */
    private String flag="0";

    public RegisterHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void executeRegisterRequest(SignUpRequest signUpRequest, String flagFlow) {
        this.signUpRequest = signUpRequest;
        this.signUpRequestForResendOTP = signUpRequest;
        flag=flagFlow;

        ViaOkHttpClient<BaseResponse> httpClient =
                new ViaOkHttpClient<>(activity, HttpLinks.LINK.USER_REGISTER, null,this,
                        "", Util.getJSON(signUpRequest), "");

        httpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {

        // A null response ends with a generic failure alert and no snackbar.
        if (response == null) {
            UIUtilities.showConfirmationAlert(activity, R.string.alert, "Registration failed", R.string.dialog_button_Cancel, null);
            return;
        }

        // An error detail takes priority over the success flag.
        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            UIUtilities.showConfirmationAlert(activity, R.string.alert, response.getErrorDetail(), R.string.dialog_button_Cancel, null);
            return;
        }

        // Defaults to the text "null", which never equals "IN", so an unset country skips every
        // OTP path.
        String appCountryCode = PreferenceManagerHelper.getString(activity, PreferenceKey.APP_COUNTRY_CODE, "null");

        if (response.getSuccessNewApi()) {
            activity.closeRegisterDialogAlert();

            // Only a first submission in the B2C app for India gets the OTP dialog with a running
            // timer. A flag-"1" success or any other region logs in at once with the request's
            // email and password.
            if (flag.equals("0") && UIUtilities.isB2CApp(activity) && appCountryCode.equalsIgnoreCase("IN")) {
                showOTPDialog(activity, true);
            } else {
                if (registerDialogAlert != null) {
                    registerDialogAlert.cancel();
                }
                LoginHandler loginHandler = new LoginHandler(activity);
                loginHandler.executeLoginRequest(UserInformation.LOGIN_TYPE.VIA, signUpRequest.getEmail(), null, signUpRequest.getPassword(), "", "0", null);
            }

        } else {

            // On failure in B2C India the dialog reopens without a timer, so its resend link stays
            // hidden. Elsewhere an alert is shown and the snackbar below is skipped.
            if (UIUtilities.isB2CApp(activity) && appCountryCode.equalsIgnoreCase("IN")) {
                if (registerDialogAlert != null) {
                    registerDialogAlert.cancel();
                }
                showOTPDialog(activity, false);
            } else {
                UIUtilities.showConfirmationAlert(activity, R.string.alert, "Registration failed", R.string.dialog_button_Cancel, null);
                return;
            }
        }

        // Reached by both success paths and by the India failure path.
        UIUtilities.showSnackBar(activity, response.getMessageNewApi());
    }

    /**
     * Builds the OTP dialog in code. timerStatus true starts a 60-second countdown that reveals
     * resend when it ends. false shows 00:00:00 and keeps resend hidden.
     */
    private void showOTPDialog(final LoginActivity activity, final boolean timerStatus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(Html.fromHtml(activity.getString(R.string.enter_the_otp)));

        final EditText etOTP = new EditText(activity);
        etOTP.setHint(R.string.enter_otp);
        etOTP.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etOTP.setLongClickable(false);

        // suppress the copy/paste action mode on the OTP field
        etOTP.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the action mode from being created, so no selection menu
                // appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        etOTP.setLongClickable(false);
        etOTP.setTextIsSelectable(false);


        final TextView otpTime = new TextView(activity);
        otpTime.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        otpTime.setHint("00:00:00");
        otpTime.setLongClickable(false);

        final TextView resendButton = new TextView(activity);
        resendButton.setVisibility(View.GONE);

        if (timerStatus) {
            CountDownTimer newTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, padded to two digits: for example, 5,300 ms
                    // displays 00:00:05. The leading spaces push the text right.
                    otpTime.setText(("                                  00:00:" + String.format("%02d", millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    otpTime.setText("                                  00:00:00");
                    resendButton.setVisibility(View.VISIBLE);
                }
            };
            newTimer.start();
        }else
        {
            otpTime.setText("                                  00:00:00");
        }

        resendButton.setText(TextUtils.concat("             ", Html.fromHtml("Didn’t receive the OTP? <font color=\"red\"> RESEND OTP</font>")));
        resendButton.setTextColor(activity.getResources().getColor(R.color.black));

        final Button verifyOTP = new ViaCTAButton(activity);
        verifyOTP.setText(R.string.verify_otp);
        verifyOTP.setTextColor(activity.getResources().getColor(R.color.white));

        LinearLayout dialodLayout = new LinearLayout(activity);
        dialodLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 10, 20, 20);
        dialodLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        dialodLayout.addView(etOTP, layoutParams);
        dialodLayout.addView(otpTime, layoutParams);
        dialodLayout.addView(resendButton, layoutParams);
        layoutParams.setMargins(0, 10, 0, 30);
        dialodLayout.addView(verifyOTP, layoutParams);
        dialodLayout.setPadding(20, 10, 20, 40);
        builder.setView(dialodLayout);
        builder.setCancelable(true);
        verifyOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimmed input. Blank input shows an error and a snackbar instead of
                // resubmitting.
                String enterdOTP = etOTP.getText().toString().trim();
                if (!StringUtil.isNullOrEmpty(enterdOTP)) {
                    signUpRequest.setOneTimePassword(enterdOTP);
                    // Flag "1" makes a successful response go straight to login.
                    RegisterHandler.this.executeRegisterRequest(signUpRequest, "1");
                } else {
                    etOTP.setError("Please Enter OTP");
                    UIUtilities.showSnackBar(activity, "Please Enter OTP");
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh handler starts with no dialog of its own, so this handler's dialog is
                // cancelled here.
                new RegisterHandler(activity).executeRegisterRequest(signUpRequestForResendOTP, "0");
                if (registerDialogAlert != null) {
                    registerDialogAlert.cancel();
                }
            }
        });
        // Stored so onEndParsingResponse and the resend link can cancel this dialog later.
        registerDialogAlert = builder.create();
        UIUtilities.showDialogWithGreenDivider(activity, registerDialogAlert);
    }
}
