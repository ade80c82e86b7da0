package app.zenvivel.login;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.StringUtil;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.profile.AccountResponse;

/**
 * At start-up of the agent (B2B) and corporate apps: reloads the signed-in user's account, so the
 * stored profile, deposit balance and desk/points flags are current. A session the server no
 * longer accepts ends in the logout dialog. Nothing is sent while nobody is signed in.
 */
public class RefreshUserHandler implements ResponseParserListener<AccountResponse> {

    private BaseDefaultActivity activity;

    public RefreshUserHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    public void executeRefreshUser() {
        if (UIUtilities.getUserInformationByLoginStatus(activity) == null) {
            return;
        }
        ViaOkHttpClient<AccountResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.ACCOUNT_DETAILS, null,
                this, "", "", "");
        okHttpClient.execute(true);
    }

    @Override
    public void onEndParsingResponse(AccountResponse response) {
        if (response == null) {
            return;
        }
        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            activity.showLogoutDialog(response.getErrorDetail());
            return;
        }
        UIUtilities.setProfileResponseObject(activity, response);
        PreferenceManagerHelper.putString(activity, PreferenceKey.DEPOSIT_AMOUNT, response.getDepositBalance());
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_DESK, response.isDeskUser());
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_POINT_REDEEM_APPLICABLE,
                response.isPointApplicable(UIUtilities.isB2BApp(activity)));
    }
}
