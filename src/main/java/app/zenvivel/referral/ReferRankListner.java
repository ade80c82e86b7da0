/*
 * Sends the signed-in user's email id, under the key emailId, to the REFER_RANK link through
 * ViaOkHttpClient. The client calls back onEndParsingResponse with the parsed ReferRankObject,
 * which writes both counts to preferences through the same activity. executeReferRankRequest has
 * to run first, and the activity is the listener's only state.
 */
package app.zenvivel.referral;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.ReferRankObject;
import app.user.additional.UserInformation;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * After login: fetches the user's rank among referrers and how many installs their referrals
 * brought, and keeps both (REFER_RANK, REFER_INSTALL). Runs without a progress dialog.
 */
public class ReferRankListner implements ResponseParserListener<ReferRankObject> {

    private BaseDefaultActivity activity;

    public ReferRankListner(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    public void executeReferRankRequest(UserInformation userInformation) {
        Map<String, Object> params = new HashMap<>();
        params.put("emailId", userInformation.getEmailId());
        // Passing this as the listener is what routes the parsed reply to onEndParsingResponse
        // below; the request data travels only in the params map.
        ViaOkHttpClient<ReferRankObject> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.REFER_RANK, params,
                this, "", "", "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(ReferRankObject response) {
        PreferenceManagerHelper.putInt(activity, PreferenceKey.REFER_RANK, response.getReferRank());
        PreferenceManagerHelper.putInt(activity, PreferenceKey.REFER_INSTALL, response.getNumberOfInstalls());
    }
}
