/*
 * Fills the page in two steps: first from stored preferences, then from the network. init reads
 * the recharge referral count and the chosen gift at once, wires the referred-friends row, and
 * starts an HttpRequestTask. That task's parsed reply returns through onEndParsingResponse to set
 * the total earning. showLoginDetail and hideLoginDetail toggle the user block separately from
 * init, so the caller decides when each runs. All views are looked up inside the single page view
 * given to the constructor.
 */
package app.zenvivel.referral;

import android.view.View;
import android.widget.TextView;

import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.renvirix.GiftObject;
import app.user.additional.UserInformation;
import app.user.points.ReferralSummaryListObject;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.categories.renvirix.RechargeReferralDetailsHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

/**
 * The points page of the gifts screen (view is the page): what the user's referrals have earned
 * (USER_EARNING_DETAILS), the referrals still free for a recharge, the gift picked on the gifts
 * page with the referrals it needs, and the list of referred friends. The user's own details
 * (name and referral code) are shown while the page is visible.
 */
public class ReferralSummaryHandler implements ResponseParserListener<ReferralSummaryListObject> {

    private BaseDefaultActivity activity;
    private View view;

    public ReferralSummaryHandler(BaseDefaultActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void init() {
        // Defaults to 0 when nothing is stored, and the same count feeds both the referral line
        // and the gift line below.
        int referrals = PreferenceManagerHelper.getInt(activity, PreferenceKey.USER_REFERRAL_COUNT_FOR_RECHARGE, 0);
        ((TextView) view.findViewById(R.id.tvReferralCount)).setText(activity.getString(R.string.referrals_for_recharge, referrals));

        TextView tvSelectedGift = (TextView) view.findViewById(R.id.tvSelectedGift);
        GiftObject gift = PreferenceManagerHelper.getObject(activity, PreferenceKey.SELECTED_GIFT_ID, GiftObject.class);
        // With no stored gift the line is hidden instead of keeping old text. For example, a gift
        // needing 10 referrals with 4 stored passes the title, 10 and 4 to
        // selected_gift_referrals.
        if (gift == null) {
            tvSelectedGift.setVisibility(View.GONE);
        } else {
            tvSelectedGift.setVisibility(View.VISIBLE);
            tvSelectedGift.setText(activity.getString(R.string.selected_gift_referrals, gift.getGiftTitle(),
                    gift.getReferralCount(), referrals));
        }

        view.findViewById(R.id.tvReferredFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new handler, so every click starts a fresh fetch.
                new RechargeReferralDetailsHandler(activity).fetchRechargeReferralDetails();
            }
        });
        new HttpRequestTask<ReferralSummaryListObject>(HttpLinks.LINK.USER_EARNING_DETAILS, activity, this, "").startMyTask();
    }

    public void showLoginDetail() {
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
        View loginDetail = view.findViewById(R.id.llLoginDetail);
        // With no user for the current login status, the block is hidden and the name and code are
        // left unfilled.
        if (userInformation == null) {
            loginDetail.setVisibility(View.GONE);
            return;
        }
        ((TextView) view.findViewById(R.id.tvUserName)).setText(userInformation.getFullName());
        ((TextView) view.findViewById(R.id.tvReferralCode)).setText(
                PreferenceManagerHelper.getString(activity, PreferenceKey.REFERRAL_CODE, ""));
        loginDetail.setVisibility(View.VISIBLE);
    }

    public void hideLoginDetail() {
        view.findViewById(R.id.llLoginDetail).setVisibility(View.GONE);
    }

    /**
     * Formats the total as INR whatever the screen's currency, using the stored country bit (0 if
     * unset).
     */
    @Override
    public void onEndParsingResponse(ReferralSummaryListObject response) {
        ((TextView) view.findViewById(R.id.tvTotalEarning)).setText(Util.formatPrice(response.getTotalAmount(),
                CurrencyObject.getINRCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
    }
}
