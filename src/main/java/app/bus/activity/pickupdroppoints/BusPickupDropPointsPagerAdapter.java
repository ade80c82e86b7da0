/*
 * Supplies the pages of the pickup/drop points pager on BusSeatsMapActivity: a pickup list, a drop
 * list and, only while the activity's viewBusDetails flag is set, a cancellation policy page. Each
 * page is a PointsFragment that gets its position as the "page" argument and reads the activity's
 * seat map and cancellation responses itself. A tap on a point marks it in the list and passes the
 * stop to the activity's BusPickupDropPointsHandler, unless the pager is in details mode, where
 * the lists are read-only.
 */
package app.bus.activity.pickupdroppoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.bus.activity.selectseats.BusSeatsMapActivity;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the pickup/drop points pager: the pickup points, the drop points and, when the bus
 * details are shown, the cancellation policy. A tap on a point goes to the handler.
 */
public class BusPickupDropPointsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page positions; the cancellation page is last so that getCount can drop it by returning 2.
     */
    private static final int PAGE_PICKUP = 0;
    private static final int PAGE_DROP = 1;
    private static final int PAGE_CANCELLATION = 2;

    private final BusSeatsMapActivity activity;

    public BusPickupDropPointsPagerAdapter(FragmentManager fm, BusSeatsMapActivity activity, BusPickupDropPointsHandler handler) {
        // Only the visible page's fragment is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The position goes into the arguments rather than into a constructor, so a fragment the
        // system recreates still knows its page.
        PointsFragment fragment = new PointsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        // Three pages in details mode, two when choosing points.
        return activity.viewBusDetails ? 3 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(getTitleId(position));
    }

    private static int getTitleId(int position) {
        switch (position) {
            case PAGE_PICKUP:
                return R.string.bus_boarding_points;
            case PAGE_DROP:
                return R.string.bus_drop_points;
            default:
                // Position 2 and anything beyond it land here.
                return R.string.bus_cancellation_policy;
        }
    }

    /**
     * The custom view of the pager's tab at this position: its title.
     */
    public View getTabView(int position) {
        TextView tabView = new TextView(activity);
        tabView.setText(getPageTitle(position));
        tabView.setAllCaps(true);
        return tabView;
    }

    /**
     * Takes the stops of the type from the seat map response and, only when that has none of the
     * type, from the cancellation policy response; with neither it returns a new empty list, so
     * callers need no null check.
     */
    private static List<BusStop> getStops(BusSeatsMapActivity activity, BusStopType type) {
        List<BusStop> stops = null;
        if (activity.busSeatsMapResponse != null && activity.busSeatsMapResponse.getBusStops() != null) {
            stops = activity.busSeatsMapResponse.getBusStops().get(type);
        }
        if (stops == null && activity.busCancellationPolicyResponse != null && activity.busCancellationPolicyResponse.getBusStops() != null) {
            stops = activity.busCancellationPolicyResponse.getBusStops().get(type);
        }
        return stops == null ? new ArrayList<BusStop>() : stops;
    }

    /**
     * One page: the list of points of its type, or the cancellation policy text.
     */
    public static class PointsFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The host must be BusSeatsMapActivity, as the fragment reads its responses and
            // handler directly.
            final BusSeatsMapActivity activity = (BusSeatsMapActivity) getActivity();
            final int page = getArguments().getInt("page");
            View view = inflater.inflate(R.layout.fragment_bus_pickupdroppoints, container, false);
            ListView lvPoints = (ListView) view.findViewById(R.id.lvBusPoints);
            TextView tvMessage = (TextView) view.findViewById(R.id.tvBusPointsMessage);
            if (page == PAGE_CANCELLATION) {
                lvPoints.setVisibility(View.GONE);
                String policy = activity.busCancellationPolicyResponse == null ? null
                        : activity.busCancellationPolicyResponse.getCancellationPolicy();
                // The policy is HTML and is rendered to plain text; a null or empty policy shows a
                // fixed message instead.
                tvMessage.setText(StringUtil.isNullOrEmpty(policy) ? getString(R.string.bus_no_cancellation_policy)
                        : UIUtilities.fromHtml(policy).toString());
                return view;
            }
            final List<BusStop> stops = getStops(activity, page == PAGE_PICKUP ? BusStopType.PICKUP : BusStopType.DROP);
            // The message view shows the no-points text only when the list is empty.
            tvMessage.setVisibility(stops.isEmpty() ? View.VISIBLE : View.GONE);
            tvMessage.setText(R.string.bus_no_points);
            final PickupDropPointsAdapter adapter = new PickupDropPointsAdapter(activity, R.layout.bus_pickupdroppoint_cell, stops);
            lvPoints.setAdapter(adapter);
            lvPoints.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // In details mode the list is only for reading, so taps neither mark nor send
                    // a point.
                    if (activity.viewBusDetails) {
                        return;
                    }
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    BusPickupDropPointsHandler handler = activity.getBusPickupDropPointsHandler();
                    if (page == PAGE_PICKUP) {
                        // The position indexes the same list the adapter was built from, so it
                        // names the tapped stop.
                        handler.busPickupPointClicked(stops.get(position));
                    } else {
                        handler.busDropPointClicked(stops.get(position));
                    }
                }
            });
            return view;
        }
    }
}
