package app.zenvivel.login;

import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.Log;

import com.facebook.login.LoginManager;

/**
 * Facebook sign-out for a user who signed in with Facebook.
 */
public class FacebookHandler {

    /**
     * Signs out of the Facebook SDK. Failures thrown here (e.g. an SDK that was never initialised)
     * are only logged.
     */
    public static void callFacebookLogout(BaseDefaultActivity activity) {
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Log.e("Exception ", e.toString());
        }
    }
}
