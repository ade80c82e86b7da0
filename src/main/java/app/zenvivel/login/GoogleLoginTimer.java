package app.zenvivel.login;

import app.common.PreferenceKey;
import app.user.additional.UserInformation;
import app.zenvivel.util.PreferenceManagerHelper;

import java.util.TimerTask;

/**
 * Sends the server login for a Google sign-in, and sends it again on every run of the timer until
 * a reply has arrived (LoginHandler then marks GOOGLE_SIGN_IN_SUCCESSFULL and cancels the timer)
 * or the screen is closing. A run while the previous request is still open sends nothing (the
 * link lets one request run at a time).
 */
public class GoogleLoginTimer extends TimerTask {

    private LoginActivity activity;
    private String idToken;
    private String email;

    public GoogleLoginTimer(LoginActivity activity, String idToken, String email) {
        this.activity = activity;
        this.idToken = idToken;
        this.email = email;
    }

    @Override
    public void run() {
        if (activity.isFinishing()
                || PreferenceManagerHelper.getBoolean(activity, PreferenceKey.GOOGLE_SIGN_IN_SUCCESSFULL, false)) {
            cancel();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A Google login: the email, the Google id token, no password and no OTP.
                LoginHandler loginHandler = new LoginHandler(activity);
                loginHandler.executeLoginRequest(UserInformation.LOGIN_TYPE.GOOGLE, email, idToken,
                        null, "", "0", null);
            }
        });
    }
}
