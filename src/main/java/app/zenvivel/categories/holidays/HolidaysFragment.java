/*
 * Holiday search screen shown inside CategoryActivity. It inflates the search layout, sets the
 * action bar's visibility, title, material styling and toolbar background, and shows the holiday
 * option menu when the activity already has one. It then passes the view to HolidayHomePageHandler
 * and reports HOLIDAYS as its drawer entry.
 */
package app.zenvivel.categories.holidays;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.holiday.activity.holidaysearch.HolidayHomePageHandler;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.UIUtilities;

public class HolidaysFragment extends DefaultFragment {
    private View mView;
    private CategoryActivity activity;
    public HolidayHomePageHandler holidayHomePageHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_holiday_search, container, false);
        return mView;
    }

    @Override
    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        return NavDrawerItem.DRAWER_ACTON.HOLIDAYS;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a CategoryActivity; any other host throws
        // ClassCastException here.
        activity = (CategoryActivity) getActivity();
        UIUtilities.showActionBar(getBaseDefaultActivity());
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.holidays);
        UIUtilities.setActionBarMaterial(activity);
        activity.findViewById(R.id.toolbar).setBackgroundResource(R.drawable.action_bar_custom);
        // actionMenu is null until the activity's options menu exists; in that case the holiday
        // menu is not shown from here.
        if(activity.actionMenu!=null)
            activity.showHolidayOptionMenu();
        holidayHomePageHandler = new HolidayHomePageHandler(getBaseDefaultActivity(), mView);
        // The handler needs mView, so it can only be built after onCreateView has inflated the
        // layout.
        holidayHomePageHandler.initialize();
    }
}
