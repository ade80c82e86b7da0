package app.zenvivel.login;

import app.common.HttpLinks;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.StringRequest;
import com.pelvevan.uapi.login.OTPType;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks an OTP the user typed for the given flow (the flow goes with the request as "otpType").
 * The server's message or error is shown; once verified the user can repeat the action that
 * asked for it.
 */
public class OtpVerifyHandler implements ResponseParserListener<BaseResponse> {

    private BaseDefaultActivity activity;
    private OTPType otpType;

    public OtpVerifyHandler(BaseDefaultActivity activity, OTPType otpType) {
        this.activity = activity;
        this.otpType = otpType;
    }

    public void executeVerifyOtpRequest(StringRequest stringRequest) {
        Map<String, Object> params = new HashMap<>();
        params.put("otpType", otpType.name());
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.VERIFY_OTP, params,
                this, "", Util.getJSON(stringRequest), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {
        if (!response.getSuccessNewApi()) {
            UIUtilities.showSnackBar(activity, response.getErrorDetail());
            return;
        }
        UIUtilities.showSnackBar(activity, response.getMessageNewApi());
    }
}
