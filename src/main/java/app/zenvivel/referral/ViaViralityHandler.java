package app.zenvivel.referral;

import android.content.DialogInterface;
import android.content.Intent;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.StringUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.net.URLEncoder;

/**
 * "Refer and earn": the user's referral link and sharing it.
 */
public class ViaViralityHandler {

    /**
     * Request code of the sign-in started from the payment page; the payment page reloads the
     * user's cards and points when it returns.
     */
    private static final int PAYMENT_SIGN_IN_REQUEST = 671;

    private BaseDefaultActivity activity;

    /**
     * Sign-in from the payment page (e.g. to use points): opens the login screen with only the
     * sign-in options.
     */
    public DialogInterface.OnClickListener paymentSignInOnClickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("only_sign_in", true);
            activity.startActivityForResult(intent, PAYMENT_SIGN_IN_REQUEST);
        }
    };

    public ViaViralityHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * The app's store page with the install referrer that ViaCampaignTrackingReceiver reads
     * (utm_source and referral_code), the referrer percent-encoded as one parameter.
     */
    public String getShareUrl(String referralCode) {
        String referrer = "utm_source=refer_and_earn&referral_code=" + (referralCode == null ? "" : referralCode);
        try {
            referrer = URLEncoder.encode(referrer, "UTF-8");
        } catch (Exception e) {
        }
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&referrer=" + referrer;
    }

    /**
     * Shares the configured refer message followed by the user's referral link (the short link
     * made at login, else the long one).
     */
    public void startShareAndEarn() {
        String shareUrl = PreferenceManagerHelper.getString(activity, PreferenceKey.SHARE_REFER_SHORT_URL, "");
        if (StringUtil.isNullOrEmpty(shareUrl)) {
            shareUrl = getShareUrl(PreferenceManagerHelper.getString(activity, PreferenceKey.REFERRAL_CODE, ""));
        }
        String message = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SHARE_AND_EARN_MESSAGE);
        String shareText = StringUtil.isNullOrEmpty(message) ? shareUrl : message + " " + shareUrl;
        UIUtilities.showShareDialog(activity, shareText,
                KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SHARE_AND_EARN_SUBJECT),
                KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.REFER_MESSAGE),
                "");
    }
}
