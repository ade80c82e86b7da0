/*
 * Shows the user's earning summary, with a button that starts share-and-earn through
 * ViaViralityHandler. A static field points to the most recent instance whose activity was
 * created; it is set in onActivityCreated and cleared in onDestroy, so other code can reach the
 * live ReferralSummaryHandler through getInstance. The handler is built from the inflated view, so
 * onCreateView must run before onActivityCreated. Changes in the fragment's visibility show or
 * hide the handler's login detail once the handler exists.
 */
package app.zenvivel.categories.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.via.library.R;
import app.zenvivel.categories.renvirix.UtilityBaseFragment;
import app.zenvivel.referral.ReferralSummaryHandler;
import app.zenvivel.referral.ViaViralityHandler;
import app.zenvivel.util.UIUtilities;

public  class    PointsFragment extends UtilityBaseFragment {
    private    Button bStartEarning;
    private ReferralSummaryHandler mHandler;
    private View mView;
    /**
     * Null before any instance reaches onActivityCreated and after that instance is destroyed;
     * callers of getInstance must handle null.
     */
    private static PointsFragment pointsFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.user_earning, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pointsFragment = this;
        mHandler = new ReferralSummaryHandler(getBaseDefaultActivity(), mView);
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.via_cash_summary);
        initializeUIElementAndRender();
        mHandler.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the field when it still refers to this fragment, so an older instance being
        // destroyed does not drop a newer one that has already registered.
        if (pointsFragment == this) {
            pointsFragment = null;
        }
    }

    public static PointsFragment getInstance() {
        return pointsFragment;
    }

    public ReferralSummaryHandler getPointsHandler() {
        return mHandler;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onActivityCreated, while mHandler is still null, so the
        // call is ignored until the handler exists.
        if(mHandler != null) {
            if (isVisibleToUser) {
                mHandler.showLoginDetail();
            } else {
                mHandler.hideLoginDetail();
            }
        }
    }

    private void initializeUIElementAndRender() {
        bStartEarning=(Button)mView.findViewById(R.id.bReferAndEarn);
        bStartEarning.setOnClickListener(startEarningOnClickListner);
    }

    /**
     * Each click builds a new ViaViralityHandler from the current activity, so nothing is held
     * between clicks.
     */
    View.OnClickListener startEarningOnClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViaViralityHandler handler = new ViaViralityHandler(getBaseDefaultActivity());
            handler.startShareAndEarn();
        }
    };
}
