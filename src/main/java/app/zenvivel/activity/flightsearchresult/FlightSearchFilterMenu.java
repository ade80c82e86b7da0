/*
 * Sets up the results screen's right-hand filter drawer. It labels the stop radio buttons, wires
 * Apply and Reset, preselects non-stop when activity.filter is set, and asks the search handler to
 * fill the menu. The activity's flightSearchResultHandler must already exist, because
 * initializeDrawer uses it. Filters take effect when the drawer closes, however it is closed,
 * through the toggle's onDrawerClosed.
 */
package app.zenvivel.activity.flightsearchresult;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconRadioButton;

public class FlightSearchFilterMenu {

    private FlightSearchResultActivity activity;
    private DrawerLayout mDrawerLayout;
    private CharSequence mTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    private LinearLayout llDrawer;
    private Button apply;
    private TextView tvReset;

    public FlightSearchFilterMenu(FlightSearchResultActivity activity) {
        this.activity = activity;
        mTitle = UIUtilities.getActionBarTitle(activity);
        setFilterIconandText();
        initializeDrawer();
    }

    private void initializeDrawer() {
        mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        llDrawer = (LinearLayout) activity.findViewById(R.id.ll_slidermenu);

        apply = (Button) activity.findViewById(R.id.btApply);
        tvReset = (TextView) activity.findViewById(R.id.tvReset);

        apply.setOnClickListener(applyFilter);
        // The handler's listener receives the Reset view, whose tag carries the drawer layout.
        tvReset.setOnClickListener(activity.flightSearchResultHandler.resetFilterListener);
        tvReset.setTag(mDrawerLayout);

        mTitle = getTitle();
        // For a round trip that is not international, the code relabels the onward time filter,
        // shows the return-time section and marks the activity as a domestic round trip.
        if (activity.isReturn && !activity.isInternational) {

            TextView tvOnwardDepartureTime = ((TextView) activity.findViewById(R.id.tvOnwardDepartureTime));
            tvOnwardDepartureTime.setText(activity.getString(R.string.flight_departure_time_onward));
            activity.findViewById(R.id.returnDepartureLayout).setVisibility(View.VISIBLE);
            activity.isDomesticRoundTrip = true;
        }
        // The non-stop choice is set on the handler before populateFilterMenu runs, so the menu is
        // built with that stop filter already in place.
        if (activity.filter) {
            ((RadioButton) activity.findViewById(R.id.rbNonStop)).setChecked(true);
            Tracker.send(activity,Tracker.PRIMARY.FLIGHT_FLOW,Tracker.SECONDORY.SEARCH_DIRECT_FLIGHTS, EnumFactory.UTM_TRACK.FALSE);
            activity.flightSearchResultHandler.setFilterStops(FlightSearchResultHandler.FLIGHT_STOPS.NON_STOP);
        }
        activity.flightSearchResultHandler.populateFilterMenu();
        UIUtilities.setHomeButtonEnabled(activity, true);
        // Both string resources are the app name; the close callback is the single point where
        // filters are applied.
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout, R.drawable.ic_drawer_black, R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View view) {
                activity.flightSearchResultHandler.notifyFilterDataChanged();
            }

            public void onDrawerOpened(View drawerView) {

            }
        };


        // setDrawerListener replaces any earlier listener on this drawer layout.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    private CharSequence getTitle() {
        return mTitle;
    }

    /**
     * The drawer opens at Gravity.RIGHT, so the drawer panel must be placed at the right edge.
     */
    public void toggleFilter() {
        if (mDrawerLayout.isDrawerOpen(llDrawer)) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Apply only logs the event and closes the drawer; the filtering itself runs from
     * onDrawerClosed.
     */
    View.OnClickListener applyFilter = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Tracker.send(activity,Tracker.PRIMARY.FLIGHT_FLOW,Tracker.SECONDORY.FLIGHT_APPLY_FILTER_BUTTON, EnumFactory.UTM_TRACK.FALSE);
            mDrawerLayout.closeDrawers();
        }
    };

    /**
     * Each label is a glyph character, a blank line and the localized text; nothing is done if
     * there is no activity.
     */
    private void setFilterIconandText() {
        if (activity == null) return;
        ((IconRadioButton) activity.findViewById(R.id.rbNoneStop)).setText(
                '\uE631' + "\n\n" + activity.getString(R.string.flights_all));
        ((IconRadioButton) activity.findViewById(R.id.rbNonStop)).setText(
                '\uE62E' + "\n\n" + activity.getString(R.string.flights_non_stop));
        ((IconRadioButton) activity.findViewById(R.id.rbOneStop)).setText(
                '\uE62F' + "\n\n" + activity.getString(R.string.flights_one_stop));
        ((IconRadioButton) activity.findViewById(R.id.rbTwoStop)).setText(
                '\uE630' + "\n\n" + activity.getString(R.string.flights_two_stop));
    }

}
