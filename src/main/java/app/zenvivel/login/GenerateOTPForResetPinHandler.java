/*
 * Requests a reset-PIN OTP and collects it from the user. executeGenerateOtpRequest posts the
 * stored LoginRequest as JSON, and the reply comes back to onEndParsingResponse. On success a
 * non-cancelable dialog asks for the code. A non-empty code is handed, with the request's email or
 * mobile, the dialog and the flag, to ResetPinOtpHandler for verification.
 */
package app.zenvivel.login;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.common.HttpLinks;
import app.user.additional.UserInformation;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.login.LoginRequest;

public class GenerateOTPForResetPinHandler implements ResponseParserListener<BaseResponse> {

    private BaseDefaultActivity activity;
    private LoginRequest lr;
    /**
     * Not read here; passed unchanged to each ResetPinOtpHandler.
     */
    private Boolean flag;

    public GenerateOTPForResetPinHandler(BaseDefaultActivity activity, LoginRequest lr, Boolean flag) {

        this.activity = activity;
        this.lr = lr;
        this.flag = flag;
    }

    public void executeGenerateOtpRequest() {

        // This handler is the parser listener, so the parsed BaseResponse arrives at
        // onEndParsingResponse.
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.GENERATE_LOGIN_OTP, null,
                this, "", Util.getJSON(lr), "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(BaseResponse response) {

        // On failure only the error detail is shown and no OTP dialog opens.
        if (!response.getSuccessNewApi()) {

            UIUtilities.showSnackBar(activity, response.getErrorDetail());
        } else {

            UIUtilities.showSnackBar(activity, response.getMessageNewApi());
            showLoginDetails(response, lr);
        }
    }

    public void showLoginDetails(final BaseResponse response, final LoginRequest lr) {

        final Dialog dialog = new Dialog(activity);

        dialog.setContentView(R.layout.otp_layout);
        // Cancel is off, so back presses and outside taps do not dismiss the dialog; it is passed
        // on to the verifier together with the code.
        dialog.setCancelable(false);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        Button btnOtp = dialog.findViewById(R.id.btnOk);

        TextView msgText = dialog.findViewById(R.id.txtMessage);
        msgText.setText(response.getMessageNewApi());
        final EditText edtOTP = dialog.findViewById(R.id.edtOTP);

        btnOtp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String otp = edtOTP.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // toast instead of calling the server.
                if (StringUtil.isNullOrEmpty(otp) || otp.isEmpty()) {

                    Toast.makeText(activity, "please enter otp", Toast.LENGTH_SHORT).show();
                } else {
                    verifyOtpApi(otp, lr, dialog);
                }
            }
        });
        dialog.show();
    }

    private void verifyOtpApi(String otp, LoginRequest lr, Dialog dialog) {

        // Verification calls ResetPinOtpHandler with login type VIA, the request's email or
        // mobile, the typed OTP and fixed literal values for the other arguments.
        new ResetPinOtpHandler(activity, dialog, flag).executeLoginRequest(UserInformation.LOGIN_TYPE.VIA, lr.getEmailOrMobile(),
                null, "", otp, "0", null);
    }
}
