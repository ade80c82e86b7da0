/*
 * Requests one-time passwords for the refer-and-earn or forgot-password flow and reads incoming
 * SMS to fill the code in. The OTPType given to the constructor decides which execute method runs.
 * It also decides how server responses and SMS bodies are handled. A request method stores the
 * email or mobile, and for refer-and-earn also a start time. onEndParsingResponse then reports the
 * result and, for forgot-password on LoginActivity, keeps the OTP field of the dialog it opens.
 * onReceive, when registered, unregisters itself at once, scans the SMS PDUs for a code and writes
 * it into that field, preferences or the activity.
 */
package app.zenvivel.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackOtpRequest;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.login.request.GenerateOtpRequest;
import app.user.login.request.OtpGenerateNetworkRequestObject;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.login.saveuserinfo.SaveUserInfoCleverTapHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.Log;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.login.LoginRequest;
import com.pelvevan.uapi.login.OTPType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpGenerateHandler extends BroadcastReceiver implements ResponseParserListener<BaseResponse> {

    BaseDefaultActivity activity;
    /**
     * Holds the body of the latest SMS part seen by onReceive. For refer-and-earn it is replaced
     * by a localized "your OTP" sentence once a code is extracted.
     */
    private String message = "";
    /**
     * EditText returned by LoginActivity.showOTPDialog after a successful forgot-password
     * response. It stays null until then, and onReceive skips filling it while null.
     */
    private EditText otpForForgotPassword;
    private OTPType otpType;
    private String emailOrMobile;
    /**
     * Wall-clock millis at the start of a refer-and-earn request; trackReferAndEarnOtpReceived
     * subtracts it to report delivery time.
     */
    private long otpStartTime;


    public OtpGenerateHandler(BaseDefaultActivity activity, OTPType otpType) {
        this.activity = activity;
        this.otpType = otpType;
    }

    public void executeReferAndEarnRequest(String mobileNO) {
        // Silently ignored unless the handler was built for REFER_AND_EARN, so each handler serves
        // one flow.
        if (otpType != OTPType.REFER_AND_EARN) return;

        this.emailOrMobile = mobileNO;
        // Tracking runs first, so otpStartTime is set before the request goes out.
        TrackReferAndEarnOptStartRequest();
        HttpRequestTask otpGenerateRequestTask = new HttpRequestTask(HttpLinks.LINK.GENERATE_OTP_GSON, activity, OtpGenerateHandler.this,"");
        GenerateOtpRequest generateOtpRequest = new GenerateOtpRequest(mobileNO);
        // Wraps the JSON of the mobile-number request into the task's form body.
        otpGenerateRequestTask.setNameValuePairListFromNetworkRequestObject(new OtpGenerateNetworkRequestObject(generateOtpRequest.getJSON()));

        // Execute Request
        otpGenerateRequestTask.startMyTask();
    }

    public void executeForgotPasswordRequest(LoginRequest loginRequest) {
        if (otpType != OTPType.FORGOT_PASSWORD) return;

        // Saves the entered email or mobile with a pass code and account id chosen by the
        // application's countryBit. The cast requires the application context to be B2CIndiaApp.
        new SaveUserInfoCleverTapHandler(activity, loginRequest.getEmailOrMobile(),
                CountryWiseFeatureHandler.getCleverTapPassCode(((B2CIndiaApp) activity.getApplicationContext()).countryBit),
                CountryWiseFeatureHandler.getCleverTapAccountId(((B2CIndiaApp) activity.getApplicationContext()).countryBit)
        ).execute();

        ViaOkHttpClient<BaseResponse> httpClient =
                new ViaOkHttpClient<>(activity, HttpLinks.LINK.FORGOT_PASSWORD, null,this,
                        "", Util.getJSON(loginRequest), "");
        // Kept so onEndParsingResponse can pass it to the OTP dialog and tracking can use it.
        emailOrMobile = loginRequest.getEmailOrMobile();
        httpClient.execute();

    }

    /**
     * Posts SEND_OTP with empty bodies and no OTPType check, so the response is handled by
     * whatever type this handler holds.
     */
    public void executeSendOTPRequest() {
        ViaOkHttpClient<BaseResponse> httpClient =
                new ViaOkHttpClient<>(activity, HttpLinks.LINK.SEND_OTP, null,this,
                        "", "", "");
        httpClient.execute();
    }

    private void TrackReferAndEarnOptStartRequest() {
        otpStartTime = System.currentTimeMillis();
        TrackOtpRequest trackOtpRequest = new TrackOtpRequest(emailOrMobile, activity.getString(R.string.get_otp));
        TrackingEventHandler.trackEvent(activity, trackOtpRequest.getEvent_primary_tracker(), trackOtpRequest.getEventMap());
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {

        // Only FRAUD_PREVENTION and FORGOT_PASSWORD react; for REFER_AND_EARN or any other type
        // the response is ignored here.
        switch (otpType) {
            case FRAUD_PREVENTION:
                if (!response.getSuccessNewApi()) {

                    // A server error detail is shown as a snackbar; without one, a too-many-tries
                    // alert with an OK button is shown instead.
                    if(!StringUtil.isNullOrEmpty(response.getErrorDetail()))
                        UIUtilities.showSnackBar(activity, response.getErrorDetail());
                    else
                        UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.too_many_tries));

                    return;
                }

                UIUtilities.showSnackBar(activity, response.getMessageNewApi());
                UIUtilities.showOTPDialog((activity));
                break;

            case FORGOT_PASSWORD:
                if (!response.getSuccessNewApi()) {

                    if(!StringUtil.isNullOrEmpty(response.getErrorDetail()))
                        UIUtilities.showSnackBar(activity, response.getErrorDetail());
                    else
                        UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.too_many_tries));

                    return;
                }

                UIUtilities.showSnackBar(activity, response.getMessageNewApi());
                // Only LoginActivity offers this dialog; its returned EditText is the field
                // onReceive later fills.
                if (activity instanceof LoginActivity)
                    otpForForgotPassword = ((LoginActivity) activity).showOTPDialog("", emailOrMobile);
                break;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters on the first broadcast, so only one SMS batch is processed per registration.
        activity.unregisterReceiver(this);
        final Bundle bundle = intent.getExtras();
        try {
            String otpText = "";
            if (bundle != null) {
                // A multipart SMS arrives as several PDUs, each parsed in turn. A missing pdus
                // extra leaves pduArray null, and the length access then throws into the catch
                // below.
                final Object[] pduArray = (Object[]) bundle.get("pdus");
                SmsMessage[] message = new SmsMessage[pduArray.length];
                // Shared across all PDUs, so once one part matches it stays true for the rest of
                // the batch.
                boolean detect = false;
                for (int i = 0; i < pduArray.length; i++) {
                    byte[] pduArrayItem = (byte[]) pduArray[i];
                    message[i] = SmsMessage.createFromPdu(pduArrayItem);
                    OtpGenerateHandler.this.message = message[i].getDisplayMessageBody();
                    // The lower-cased copy is only for keyword matching; digit extraction uses the
                    // original body.
                    String tempMsg = message[i].getDisplayMessageBody().toLowerCase();
                    switch (otpType) {
                        case REFER_AND_EARN:
                            // Keywords come from the key-value store under OTP_DETECTION. The
                            // first keyword found in the message marks it as an OTP SMS and logs
                            // the received event.
                            String[] otpDetectionList = KeyValueDatabase.getValues(context, GKeyValueDatabase.KEY.OTP_DETECTION);
                            for (int k = 0; k < otpDetectionList.length; k++) {
                                if (tempMsg.contains(otpDetectionList[k])) {
                                    detect = true;
                                    trackReferAndEarnOtpReceived();
                                    break;
                                }
                            }
                            if (detect && this.activity != null) {
                                int cnt = 0;
                                // Counts digit runs, stopping at two. For example, "Code 4821
                                // valid" gives 1 and is accepted, while "Code 4821 for 10 min"
                                // gives 2 and is rejected.
                                Pattern p = Pattern.compile("\\d+");
                                Matcher m = p.matcher(message[i].getDisplayMessageBody());
                                // count digit groups, stopping once more than one is found
                                while (m.find()) {
                                    cnt += 1;
                                    if (cnt > 1)
                                        break;
                                }

                                // only a message with a single number is taken as the OTP
                                if (cnt == 1) {
                                    otpText = message[i].getDisplayMessageBody();
                                    p = Pattern.compile("\\D+");
                                    m = p.matcher(otpText);
                                    // Strips every non-digit, so "Code 4821 valid" becomes "4821".
                                    otpText = m.replaceAll("");
                                    this.message = activity.getString(R.string.your_otp_for_ayment_is) + " " + otpText;
                                }
                            }
                            break;
                        case FORGOT_PASSWORD:
                            // The code must be the first word. For example, "123456 is your code"
                            // yields 123456, while "code 123456" sets nothing because the first
                            // word is not all digits.
                            String[] strArray = tempMsg.split(" ");

                            String regex = "\\d+";
                            if (strArray[0].matches(regex) == true) {
                                otpText = strArray[0];
                                detect = true;
                            }
                            break;
                    }
                }
                // Acts once, after all PDUs, using the last otpText any part set. For
                // refer-and-earn, detect can be true while otpText is still empty if no part had
                // exactly one number.
                if (detect) {
                    switch (otpType) {
                        case FORGOT_PASSWORD:
                            // Fills the dialog field, locks it against editing and adds a
                            // valid-tick icon; nothing happens if the dialog was never opened.
                            if (otpForForgotPassword != null) {
                                otpForForgotPassword.setText(otpText);
                                otpForForgotPassword.setFocusable(false);
                                otpForForgotPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickvalid, 0);
                            }
                            break;
                        case REFER_AND_EARN:
                            // Persists the code under OTP_NUMBER and also hands it to
                            // LoginActivity when that is the host.
                            PreferenceManagerHelper.putString(activity, PreferenceKey.OTP_NUMBER, otpText);
                            if (activity instanceof LoginActivity)
                                ((LoginActivity) activity).setOtpMassege(otpText);
                            break;
                    }
                }
            }
        } // try ends here
        catch (Exception e) {
            // Any parsing failure is logged and swallowed inside the receiver.
            Log.e("SmsReceiver", "Exception smsReceiver" + e);
        }

    }

    private void trackReferAndEarnOtpReceived() {
        // Elapsed whole seconds, truncated: for example, 12,900 ms gives 12.
        long gernaratedOtpTime = (System.currentTimeMillis() - otpStartTime) / 1000;
        //Track OtpFetchRequest in primary Tacker
        TrackOtpRequest trackOtpRequest = new TrackOtpRequest(emailOrMobile, activity.getString(R.string.recevied_otp) + " " + gernaratedOtpTime + " sec");
        TrackingEventHandler.trackEvent(activity, trackOtpRequest.getEvent_primary_tracker(), trackOtpRequest.getEventMap());

        // Also reports the raw start and end millis as a timing under GENERATE_OTP.
        Tracker.sendTiming(activity, "GENERATE_OTP", "", "success", otpStartTime, System.currentTimeMillis());
    }

}
