package app.zenvivel.login.saveuserinfo;

import app.common.HttpLinks;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.logout.LogoutFragment;

import com.pelvevan.uapi.base.BaseResponse;

/**
 * "Sign out" on the profile page: ends the session at the server (the user is known by the
 * request's headers), then signs out on the device the way the app type does it.
 */
public class LogoutHandler implements ResponseParserListener<BaseResponse> {

    private CategoryActivity activity;
    private LogoutFragment logoutFragment;

    public LogoutHandler(CategoryActivity activity, LogoutFragment logoutFragment) {
        this.activity = activity;
        this.logoutFragment = logoutFragment;
    }

    public void execute() {
        ViaOkHttpClient<BaseResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.USER_LOGOUT, null,
                this, "", "", "");
        okHttpClient.execute();
    }

    /**
     * Any reply, also an unreadable one, ends the session on the device.
     */
    @Override
    public void onEndParsingResponse(BaseResponse response) {
        logoutFragment.logoutAccordingToAppType(activity);
    }
}
