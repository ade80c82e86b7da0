/*
 * Holds the flight search box of the home screen. It inflates the layout, sets up the action bar,
 * builds a FlightSearchBoxHandler once the activity exists, and fills the form from the last
 * search. Calendar results come back here and are passed to the handler by request code.
 */
package app.zenvivel.categories.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.via.library.R;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.UIUtilities;

/**
 * The flight search box of the home screen. {@link FlightSearchBoxHandler} holds the form.
 */
public class FlightFragment extends DefaultFragment {

    /**
     * The inflated layout, kept until onActivityCreated gives it to the handler.
     */
    private View mView;
    /**
     * Public so that other code can reach the form handler.
     */
    public FlightSearchBoxHandler flightSearchHandler;

    /**
     * Only inflates the layout and titles the action bar; the form is wired later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every view id that the handler looks up.
        mView = inflater.inflate(R.layout.category_flight_fragment, container, false);
        UIUtilities.showActionBar(getBaseDefaultActivity());
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.flight);
        return mView;
    }

    /**
     * Runs once the activity exists, which the handler needs for its context.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler is created here rather than in onCreateView because it needs
        // getBaseDefaultActivity().
        flightSearchHandler = new FlightSearchBoxHandler(getBaseDefaultActivity());
        // Passing this fragment makes the calendar picker report back to onActivityResult below.
        flightSearchHandler.initializeUIElements(mView, this);
        // Must follow initializeUIElements, since loading writes into the views it looks up.
        flightSearchHandler.loadFromPreferences();
    }

    /**
     * Request codes 450 and 465 carry the picked onward and return date as "calendarDate".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The date is applied whenever data comes back; a result without "calendarDate" gives 0.
        if (data != null) {
            // The picked date arrives in epoch milliseconds.
            long date = data.getLongExtra("calendarDate", 0);
            // An onward pick can also move the return date, as described in setPickedOnwardDate.
            if (requestCode == FlightSearchBoxHandler.ONWARD_DATE_REQUEST) {
                flightSearchHandler.setPickedOnwardDate(date);
            } else if (requestCode == FlightSearchBoxHandler.RETURN_DATE_REQUEST) {
                flightSearchHandler.setPickedReturnDate(date);
            }
        }
        // The superclass still receives every result, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells the navigation drawer which entry is active.
     */
    @Override
    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        return NavDrawerItem.DRAWER_ACTON.FLIGHT;
    }
}
