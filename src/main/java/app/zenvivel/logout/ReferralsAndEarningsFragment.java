/*
 * onCreateView fills the referral code from stored preferences, or an empty string when none is
 * stored, and wires the refer and referred-friends actions. onActivityCreated then starts the
 * earnings request, and its reply writes the total into the text view that onCreateView kept.
 */
package app.zenvivel.logout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.user.points.ReferralSummaryListObject;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem.DRAWER_ACTON;
import app.zenvivel.categories.renvirix.RechargeReferralDetailsHandler;
import app.zenvivel.util.PreferenceManagerHelper;

/**
 * "Referrals and earnings" (also the points transactions row): the signed-in user's referral code,
 * what referrals have earned so far (USER_EARNING_DETAILS), the friends referred, and the refer
 * action.
 */
public class ReferralsAndEarningsFragment extends DefaultFragment implements ResponseParserListener<ReferralSummaryListObject> {

    private TextView tvTotalEarning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refer_and_earn, container, false);
        // Kept in a field because the earnings reply arrives later, in onEndParsingResponse.
        tvTotalEarning = (TextView) view.findViewById(R.id.tvTotalEarning);
        ((TextView) view.findViewById(R.id.tvReferralCode)).setText(
                PreferenceManagerHelper.getString(getActivity(), PreferenceKey.REFERRAL_CODE, ""));
        view.findViewById(R.id.bReferAndEarn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseDefaultActivity().startReferAction("NavDrawerItem");
            }
        });
        view.findViewById(R.id.tvReferredFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new handler is built on each tap, so each tap fetches the referral details
                // again.
                new RechargeReferralDetailsHandler(getBaseDefaultActivity()).fetchRechargeReferralDetails();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here rather than in onCreateView because it needs the hosting
        // activity; it is sent again whenever the fragment's activity is created anew.
        new HttpRequestTask<ReferralSummaryListObject>(HttpLinks.LINK.USER_EARNING_DETAILS, getBaseDefaultActivity(), this, "").startMyTask();
    }

    @Override
    public DRAWER_ACTON getDisplayNavDrawer() {
        // Tells the drawer which entry this fragment belongs to.
        return DRAWER_ACTON.REFERRALS_AND_EARNINGS;
    }

    @Override
    public void onEndParsingResponse(ReferralSummaryListObject response) {
        // The reply may arrive after the fragment has left the screen.
        if (getBaseDefaultActivity() == null || tvTotalEarning == null) {
            // Returning here drops the reply and leaves the total unset.
            return;
        }
        // The currency is always INR; the stored country bit decides the formatting and reads as 0
        // when no value is stored.
        tvTotalEarning.setText(Util.formatPrice(response.getTotalAmount(), CurrencyObject.getINRCurrencyObject(),
                PreferenceManagerHelper.getInt(getBaseDefaultActivity(), PreferenceKey.COUNTRY_CODE_BIT, 0)));
    }
}
