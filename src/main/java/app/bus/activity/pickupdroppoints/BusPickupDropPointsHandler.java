/*
 * Drives the pickup and drop stop step shown inside the seat map activity. execute either loads
 * the cancellation policy first, when the activity only shows bus details, or opens the stop tabs
 * directly; both routes end in displayViewPager. A boarding click moves to the drop tab or
 * completes the choice, and a drop click needs a boarding stop first. The chosen stops go back to
 * the caller for the onward leg of a round trip, or otherwise forward to the passenger detail
 * screen with the seats. In the forward case they are also written to preferences.
 */
package app.bus.activity.pickupdroppoints;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.bus.activity.bussearchresult.SelectedBuses;
import app.bus.activity.passengerdetail.BusPassengerDetailActivity;
import app.bus.activity.selectseats.BusSeatsMapActivity;
import app.bus.activity.selectseats.BusSeatsMapHandler;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.CustomViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pelvevan.uapi.v2.bus.cancellation.BusCancellationPolicyRequest;
import com.pelvevan.uapi.v2.bus.cancellation.BusCancellationPolicyResponse;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;

import java.util.Collection;

/**
 * Shows the pickup and drop points of the selected bus and passes the chosen stops on.
 */
public class BusPickupDropPointsHandler implements ResponseParserListener<BusCancellationPolicyResponse> {

    public CustomViewPager viewPager;

    public BusSeatsMapActivity activity;
    public BusSeatsMapHandler busSeatsMapHandler;
    ProgressDialog pDialog;
    /**
     * Set by a pickup click and kept across tab switches. A drop click is refused while it is
     * null.
     */
    private BusStop boardingPoint;
    /**
     * Stays null when the drop step is skipped, and then no drop extra is sent.
     */
    private BusStop dropPoint;

    public BusPickupDropPointsHandler(BusSeatsMapActivity activity, BusSeatsMapHandler busSeatsMapHandler) {
        this.activity = activity;
        viewPager = (CustomViewPager) activity.busStopsrl.findViewById(R.id.viewPager);
        this.busSeatsMapHandler = busSeatsMapHandler;
    }

    public void execute() {
        activity.showDetails.setVisible(false);
        // In details mode the title shows the operator of the first bus entry. The tabs appear
        // only once the cancellation policy response arrives.
        if (activity.viewBusDetails) {

            SelectedBuses _selectedBuses = PreferenceManagerHelper.getObject(activity, PreferenceKey.SELECTED_BUSES, SelectedBuses.class);
            SearchResultJourneyDetail journeyDetail =null;
                // The return bus is used only when viewing the return leg of a round trip. Every
                // other case shows the onward bus.
                if (activity.isRoundTrip && activity.busJourneyType.equals(BusJourneyType.RETURN.name())) {
                    journeyDetail = _selectedBuses.getReturnBus();
                } else {
                    journeyDetail = _selectedBuses.getOnwardBus();
                }
            UIUtilities.setActionBarTitle(activity, journeyDetail.getBusDataList().get(0).getOperatorName());
                getCancelltionMessage(journeyDetail);

        } else {
            UIUtilities.setActionBarTitle(activity, activity.getString(R.string.select_bus_pickupdroppoint));

            displayViewPager();
        }

    }

    public void displayViewPager() {
        activity.busStopsrl.setVisibility(View.VISIBLE);
        activity.seatsMaprl.setVisibility(View.GONE);
        // Selection mode hides the bottom bar. Details mode wires its button to go back to the
        // seat map.
        if (!activity.viewBusDetails) {
            activity.busStopsrl.findViewById(R.id.llBottom).setVisibility(View.GONE);
        } else {
            activity.busStopsrl.findViewById(R.id.btSelectSeats).setOnClickListener(selectSeats);
        }


        BusPickupDropPointsPagerAdapter busPickupDropPointsPagerAdapter = new BusPickupDropPointsPagerAdapter(activity.getSupportFragmentManager(), activity, this);
        viewPager.setAdapter(busPickupDropPointsPagerAdapter);
        TabLayout mTabLayout = (TabLayout) activity.findViewById(R.id.slidingTabs);
        mTabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default label with the adapter's custom view. This must follow
        // setupWithViewPager, which creates the tabs.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(busPickupDropPointsPagerAdapter.getTabView(i));
        }
    }

    public void busPickupPointClicked(BusStop actRespBusStop) {
        boardingPoint = actRespBusStop;
        // Tab 1 holds the drop list. It opens only when the seat map response requires a drop
        // point and lists at least one drop stop; otherwise the pickup alone completes the choice.
        if (activity.busSeatsMapResponse.getDropPointRequired()
                && !ListUtil.isEmpty((Collection) activity.busSeatsMapResponse.getBusStops().get(BusStopType.DROP)))
            viewPager.setCurrentItem(1);
        else
            onBusStopsSelected();
    }

    public void busDropPointClicked(BusStop actRespBusStop) {
        if (boardingPoint == null) {
            UIUtilities.showSnackBar(activity, R.string.select_boarding_point_first);
            viewPager.setCurrentItem(0);
            return;
        }
        dropPoint = actRespBusStop;
        onBusStopsSelected();
    }

    private void onBusStopsSelected() {
        // A round trip with a ONEWAY journey type marks the onward leg. The stops and seats go
        // back on the launching Intent with result code 460 and this screen closes, so the return
        // leg can be picked next.
        if (activity.isRoundTrip && activity.busJourneyType.equals(BusJourneyType.ONEWAY.name())) {
            Intent intent = activity.getIntent();
            intent.putExtra("bus_boarding_point", Util.getJSON(this.boardingPoint));
            if (this.dropPoint != null) {
                intent.putExtra("bus_drop_point", Util.getJSON(this.dropPoint));
            }
            intent.putExtra("bus_selected_seat_list", new Gson().toJson(busSeatsMapHandler.selectedSeatsNumber));
            activity.setResult(460, intent);
            activity.finish();
        } else {
            openBusPassengerDetailActivity();
        }
    }

    private void openBusPassengerDetailActivity() {
        Intent intent = new Intent(activity, BusPassengerDetailActivity.class);
        intent.putExtra("bus_no_of_seats", busSeatsMapHandler.selectedSeatsNumber.size());
        SelectedBusStops selectedBusStops;
        if (activity.isRoundTrip) {
            // On a round trip the onward stops come from the activity, and this handler's stops
            // belong to the return leg. The seats picked now are sent as return seats.
            selectedBusStops = new SelectedBusStops(activity.onwardBoardingPoint, activity.onwardDropPoint, this.boardingPoint, this.dropPoint);

            intent.putExtra("onward_bus_selected_seats", new Gson().toJson(activity.onwardSelectedSeats));
            intent.putExtra("return_bus_selected_sets", new Gson().toJson(busSeatsMapHandler.selectedSeatsNumber));


            intent.putExtra("bus_boarding_point", Util.getJSON(activity.onwardBoardingPoint));
            if (activity.onwardDropPoint != null) {
                intent.putExtra("bus_drop_point", Util.getJSON(activity.onwardDropPoint));
            }
            intent.putExtra("return_bus_boarding_point", Util.getJSON(this.boardingPoint));
            if (this.dropPoint != null) {
                intent.putExtra("return_bus_drop_point", Util.getJSON(this.dropPoint));
            }

        } else {
            selectedBusStops = new SelectedBusStops(this.boardingPoint, this.dropPoint);

            intent.putExtra("onward_bus_selected_seats", new Gson().toJson(busSeatsMapHandler.selectedSeatsNumber));
            intent.putExtra("bus_boarding_point", Util.getJSON(this.boardingPoint));
            if (this.dropPoint != null) {
                intent.putExtra("bus_drop_point", Util.getJSON(this.dropPoint));
            }

        }
        // Stops are saved before the next screen starts. The onward pickup time is always written,
        // so the onward pickup stop must not be null here.
        storeBusStopsData(selectedBusStops);
        activity.startActivity(intent);
    }

    private void storeBusStopsData(SelectedBusStops selectedBusStops) {
        PreferenceManagerHelper.putObject(activity, PreferenceKey.SELECTED_BUS_STOPS, selectedBusStops);


        PreferenceManagerHelper.putString(activity, PreferenceKey.ONWARD_BUS_PICKUP_TIME, selectedBusStops.getOnwardPickUp().getTime());

        if (selectedBusStops.getReturnPickup() != null) {
            PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_BUS_PICKUP_TIME, selectedBusStops.getReturnPickup().getTime());
        }
    }

    View.OnClickListener selectSeats = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    };


    public void getCancelltionMessage(SearchResultJourneyDetail journeyDetail) {
        BusCancellationPolicyRequest cancellationPolicyRequest = new BusCancellationPolicyRequest(journeyDetail.getKey());



        // The dialog stays up until onEndParsingResponse dismisses it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getString(R.string.loading_cancellation_policy));
        pDialog.show();

        ViaOkHttpClient<BusCancellationPolicyResponse> busCancellationPolicyRequest = new ViaOkHttpClient<>(activity, HttpLinks.LINK.BUS_CANCELLATION_POLICY,
                null, this, "", Util.getJSON(cancellationPolicyRequest), "");
        busCancellationPolicyRequest.execute();
    }

    @Override
    public void onEndParsingResponse(BusCancellationPolicyResponse response) {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        // Stores the policy on the activity, then shows the stop tabs that were held back while it
        // loaded.
        activity.busCancellationPolicyResponse = response;

        displayViewPager();
    }

}
