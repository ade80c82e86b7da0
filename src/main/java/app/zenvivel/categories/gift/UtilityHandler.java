package app.zenvivel.categories.gift;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GenericResponseObject;
import app.util.CommonUtil;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;

/**
 * The referral side of the free recharges: how many of the user's referrals are still free for a
 * recharge, kept under USER_REFERRAL_COUNT_FOR_RECHARGE for the points page.
 */
public class UtilityHandler implements ResponseParserListener<GenericResponseObject> {

    private BaseDefaultActivity activity;

    public UtilityHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * The reply body is the count as plain text; an unreadable count is kept as 0.
     */
    public void getRemainingReferralsForRechrage() {
        ViaOkHttpClient<GenericResponseObject> okHttpClient = new ViaOkHttpClient<>(activity,
                HttpLinks.LINK.REMAINING_REFERRALS_FOR_RECHARGE, null, this, "", "", "");
        okHttpClient.execute();
    }

    @Override
    public void onEndParsingResponse(GenericResponseObject response) {
        String count = response.getResponseString() == null ? "" : response.getResponseString().trim();
        PreferenceManagerHelper.putInt(activity, PreferenceKey.USER_REFERRAL_COUNT_FOR_RECHARGE, CommonUtil.parseInt(count, 0));
    }
}
