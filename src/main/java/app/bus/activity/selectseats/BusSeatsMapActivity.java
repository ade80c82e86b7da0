package app.bus.activity.selectseats;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import app.bus.activity.pickupdroppoints.BusPickupDropPointsHandler;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BusDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.cancellation.BusCancellationPolicyResponse;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapResponse;
import com.pelvevan.uapi.v2.bus.seatmap.SeatInformation;

import java.util.ArrayList;

/**
 * Seat map of one bus leg (extras from BusSeatMapHandler: "bus_seats_map_object",
 * "bus_no_of_searched_seats", "bus_is_roundtrip", "bus_journey_type"). The seat map part
 * (seatsMaprl) lets the user pick seats; "continue" switches to the pickup/drop points part
 * (busStopsrl). The "details" menu item shows the bus's stops and cancellation policy instead.
 * On a round trip the onward leg's choice is handed to the return leg through
 * hasPendingOnwardSelection / the static holder below.
 */
public class BusSeatsMapActivity extends BusDefaultActivity {

	public BusSeatMapResponse busSeatsMapResponse;
	public BusCancellationPolicyResponse busCancellationPolicyResponse;
	public String busJourneyType;
	public boolean isRoundTrip;
	public boolean viewBusDetails;
	public RelativeLayout seatsMaprl;
	public RelativeLayout busStopsrl;
	public MenuItem showDetails;
	public BusStop onwardBoardingPoint;
	public BusStop onwardDropPoint;
	public ArrayList<SeatInformation> onwardSelectedSeats;
	public int noOfSearchedSeats;

	private BusSeatsMapHandler busSeatsMapHandler;
	private BusPickupDropPointsHandler busPickupDropPointsHandler;

	// The onward leg's choice on a round trip, kept until the return leg's screen takes it.
	private static BusStop pendingOnwardBoardingPoint;
	private static BusStop pendingOnwardDropPoint;
	private static ArrayList<SeatInformation> pendingOnwardSeats;

	public static boolean hasPendingOnwardSelection() {
		return pendingOnwardSeats != null;
	}

	public static void clearPendingOnwardSelection() {
		pendingOnwardBoardingPoint = null;
		pendingOnwardDropPoint = null;
		pendingOnwardSeats = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_seats_map);
		UIUtilities.setToolBar(this);
		UIUtilities.setActionBarTitle(this, R.string.title_activity_seatMap);
		seatsMaprl = (RelativeLayout) findViewById(R.id.seatsMaprl);
		busStopsrl = (RelativeLayout) findViewById(R.id.busStopsrl);
		initializeDataFromIntent();
		busSeatsMapHandler = new BusSeatsMapHandler(this);
		busSeatsMapHandler.displaySeatMap();
	}

	@Override
	public void initializeDataFromIntent() {
		busSeatsMapResponse = Util.parseGson(BusSeatMapResponse.class, getIntent().getStringExtra("bus_seats_map_object"));
		noOfSearchedSeats = getIntent().getIntExtra("bus_no_of_searched_seats", 1);
		isRoundTrip = getIntent().getBooleanExtra("bus_is_roundtrip", false);
		busJourneyType = getIntent().getStringExtra("bus_journey_type");
		if (busJourneyType == null) {
			busJourneyType = BusJourneyType.ONEWAY.name();
		}
		if (isRoundTrip && BusJourneyType.RETURN.name().equals(busJourneyType)) {
			onwardBoardingPoint = pendingOnwardBoardingPoint;
			onwardDropPoint = pendingOnwardDropPoint;
			onwardSelectedSeats = pendingOnwardSeats;
			clearPendingOnwardSelection();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The return leg keeps the onward choice it took from the holder, emptied then, for a recreated screen
		outState.putSerializable("bus_boarding_point", onwardBoardingPoint);
		outState.putSerializable("bus_drop_point", onwardDropPoint);
		outState.putSerializable("onward_bus_selected_seats", onwardSelectedSeats);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		onwardBoardingPoint = (BusStop) savedInstanceState.getSerializable("bus_boarding_point");
		onwardDropPoint = (BusStop) savedInstanceState.getSerializable("bus_drop_point");
		onwardSelectedSeats = (ArrayList<SeatInformation>) savedInstanceState.getSerializable("onward_bus_selected_seats");
	}

	/**
	 * Opens the pickup/drop points part, for choosing (details false) or for reading (true).
	 */
	public void showBusStops(boolean details) {
		viewBusDetails = details;
		busPickupDropPointsHandler = new BusPickupDropPointsHandler(this, busSeatsMapHandler);
		busPickupDropPointsHandler.execute();
	}

	public BusPickupDropPointsHandler getBusPickupDropPointsHandler() {
		return busPickupDropPointsHandler;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_bus_seats_map, menu);
		showDetails = menu.findItem(R.id.showDetails);
		showDetails.setVisible(seatsMaprl.getVisibility() == View.VISIBLE);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.showDetails) {
			showBusStops(true);
			return true;
		} else if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// From the stops part, back returns to the seat map.
		if (busStopsrl.getVisibility() == View.VISIBLE) {
			busStopsrl.setVisibility(View.GONE);
			seatsMaprl.setVisibility(View.VISIBLE);
			viewBusDetails = false;
			if (showDetails != null) {
				showDetails.setVisible(true);
			}
			UIUtilities.setActionBarTitle(this, R.string.title_activity_seatMap);
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void finish() {
		// The onward leg of a round trip closes with its choice in the intent (result 460); it is
		// kept for the return leg, which the results screen opens next.
		if (isRoundTrip && BusJourneyType.ONEWAY.name().equals(busJourneyType)
				&& getIntent().hasExtra("bus_selected_seat_list") && !ListUtil.isEmpty(busSeatsMapHandler.selectedSeatsNumber)) {
			pendingOnwardBoardingPoint = Util.parseGson(BusStop.class, getIntent().getStringExtra("bus_boarding_point"));
			pendingOnwardDropPoint = getIntent().hasExtra("bus_drop_point")
					? Util.parseGson(BusStop.class, getIntent().getStringExtra("bus_drop_point")) : null;
			pendingOnwardSeats = new ArrayList<SeatInformation>(busSeatsMapHandler.selectedSeatsNumber);
		}
		super.finish();
	}
}
