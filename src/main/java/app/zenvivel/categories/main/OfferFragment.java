/*
 * Hosts the home offers screen and polls the cached offers until they appear. Once the activity is
 * created, it builds a MainFragmentHandler, binds it to the inflated view and starts a timer that
 * re-runs initialize until the shared isOfferLoaded flag is set or time runs out. If time runs out
 * with nothing loaded, the empty-state message and refresh button are shown. Tapping the home tile
 * opens the profile form on B2B builds and takes the recharge drawer action otherwise.
 */
package app.zenvivel.categories.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.util.UIUtilities;

public class OfferFragment extends Fragment {

	private View fragmentView;
	private MainFragmentHandler mainFragmentHandler;
	public LinearLayout llHomeTile;
	private CountDownTimer offerTimer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.main_fragment_offer, null);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// Cancelling here keeps later ticks from touching the handler's views after they are torn
		// down.
		if (offerTimer != null) {
			offerTimer.cancel();
			offerTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mainFragmentHandler = new MainFragmentHandler((BaseDefaultActivity)getActivity());
		mainFragmentHandler.bindViews(fragmentView);
		initializeOfferScheduler();

		llHomeTile = (LinearLayout)fragmentView.findViewById(R.id.llHomeTile);
		if (UIUtilities.isB2BApp(getContext())){
			llHomeTile.setOnClickListener(userDetailClick);
		}else{
			llHomeTile.setOnClickListener(referAndEarnClick);
		}
	}

	View.OnClickListener referAndEarnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The click can arrive after the fragment is detached, when getActivity returns null.
			if (getActivity() == null) {
				return;
			}
			((CategoryActivity) getActivity()).currentDrawerAction = NavDrawerItem.DRAWER_ACTON.RECHARGE;
			((CategoryActivity) getActivity()).takeDrawerAction();
		}
	};

	View.OnClickListener userDetailClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same detached-fragment guard as the recharge listener.
			if (getActivity() == null) {
				return;
			}
			Intent intentProfile = new Intent(getActivity(), ControlPanelPushPullActivity.class);
			intentProfile.putExtra("form_id", "GET_AGENT_DATA");
			intentProfile.putExtra("form_title", "Profile");
			getActivity().startActivity(intentProfile);
		}
	};

	private void initializeOfferScheduler() {
		mainFragmentHandler.initialize();
		// initialize runs once right away. With a 20000 ms span and a 2000 ms interval the timer
		// then ticks about every two seconds, which gives roughly ten more tries. Calling cancel
		// from onTick stops the timer before onFinish, so the empty state appears only when the
		// full span passes without offers.
		offerTimer = new CountDownTimer(20000, 2000) {

			public void onTick(long millisUntilFinished) {
				if (!MainFragmentHandler.isOfferLoaded) {
					mainFragmentHandler.initialize();
				} else {
					cancel();
				}
			}

			public void onFinish() {
				if (!MainFragmentHandler.isOfferLoaded) {
					mainFragmentHandler.noOffers.setVisibility(View.VISIBLE);
					mainFragmentHandler.refreshButton.setVisibility(View.VISIBLE);
				}
			}

		}.start();
	}
}
