/*
 * Builds the bus search screen inside a CategoryActivity. onCreateView inflates the layout and
 * sets the action bar, and onActivityCreated then creates the BusFragmentHandler, gives it the
 * views and loads saved values from preferences. Pickers return through onActivityResult, and each
 * request code hands its result to one handler setter. Dates come as a long "calendarDate" extra,
 * and cities come as a Gson-parsed JSON string in the "CITY_RESULT" extra.
 */
package app.zenvivel.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bus.searchbox.BusSourceDestinationObject;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.categories.bus.BusFragmentHandler;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;

/**
 * This fragment class extends {@link DefaultFragment} and will be used as a
 * base to create fragment to show the bus search screen using
 * {@link #activity}
 * 
 * @see {@link DefaultFragment}
 * 
 */

public class BusFragment extends DefaultFragment {

	private View mView;
	public BusFragmentHandler busFragmentHandler = null;
	private CategoryActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.category_bus_fragment, container,
				false);
		UIUtilities.showActionBar(getBaseDefaultActivity());
		UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.bus);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This cast throws ClassCastException if the host activity is not a CategoryActivity.
		activity = (CategoryActivity) getBaseDefaultActivity();
		busFragmentHandler = new BusFragmentHandler(this);
		busFragmentHandler.initializeUIElements(mView);
		UIUtilities.setActionBarMaterial(activity, R.drawable.app_bar_buses);
		// Saved values are loaded only after initializeUIElements has given the handler the views.
		busFragmentHandler.loadFromPreferences();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// onward date picked
		case 450:
			if (data != null) {
				// A missing extra yields 0, which is passed on unchanged.
				long date = data.getLongExtra("calendarDate", 0);
				busFragmentHandler.setPickedOnwardDate(date);
			}
			break;
		// return date picked
		case 465:
			if (data != null) {
				long date = data.getLongExtra("calendarDate", 0);
				busFragmentHandler.setPickedReturnDate(date);
			}
			break;

		// source city picked
		case 900:
			if (data != null) {
				String sourceList = (String) data.getExtras().get("CITY_RESULT");
				// A null or empty string skips parsing, so the current city stays as it was.
				if (!StringUtil.isNullOrEmpty(sourceList)) {
					Gson gson = new Gson();
					final BusSourceDestinationObject sourceCity= gson.fromJson(sourceList,
							BusSourceDestinationObject.class);
					// fromJson may still return null, for example for the JSON text "null", so the
					// setter is guarded.
					if (sourceCity != null)
						busFragmentHandler.setSourceString(sourceCity);
				}
			}
			break;
		// destination city picked
		case 901:
			if (data != null) {
				String destinationList = (String) data.getExtras()
						.get("CITY_RESULT");
				if (!StringUtil.isNullOrEmpty(destinationList)) {
					Gson gson = new Gson();
					final BusSourceDestinationObject destinationCity= gson.fromJson(destinationList,
							BusSourceDestinationObject.class);
					if (destinationCity != null)
						busFragmentHandler.setDestinationString(destinationCity);
				}
			}
			break;
		}

		// Every request code, matched or not, is also forwarded to the superclass after local
		// handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
		// Tells the navigation drawer that this fragment is its BUS entry.
		return NavDrawerItem.DRAWER_ACTON.BUS;
	}
}
