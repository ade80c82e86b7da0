/*
 * Builds the seat map of BusSeatsMapActivity as nested LinearLayouts of buttons, one vertical
 * block per deck with a horizontal row per grid row, and keeps the user's picks in
 * selectedSeatsNumber, which the activity also reads. displaySeatMap must run first, since it
 * looks up the summary text view that every later update writes. Picking is capped at the number
 * of seats searched, and Continue goes ahead only with exactly that many, storing them as JSON in
 * preferences before opening the pickup/drop points.
 */
package app.bus.activity.selectseats;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.seatmap.DeckData;
import com.pelvevan.uapi.v2.bus.seatmap.SeatInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws the seat map of BusSeatsMapActivity, one block per deck with one row of seats per grid
 * row, and keeps the seats the user picks (at most the number of seats searched). "Continue"
 * needs exactly that many seats and then opens the pickup/drop points.
 */
public class BusSeatsMapHandler {

	public ArrayList<SeatInformation> selectedSeatsNumber = new ArrayList<SeatInformation>();

	private final BusSeatsMapActivity activity;
	private TextView tvSelectedSeats;

	public BusSeatsMapHandler(BusSeatsMapActivity activity) {
		this.activity = activity;
	}

	public void displaySeatMap() {
		activity.seatsMaprl.setVisibility(View.VISIBLE);
		activity.busStopsrl.setVisibility(View.GONE);
		tvSelectedSeats = (TextView) activity.findViewById(R.id.tvSelectedSeats);
		LinearLayout llDecks = (LinearLayout) activity.findViewById(R.id.llSeatDecks);
		// Clearing first keeps a second call from stacking the decks twice.
		llDecks.removeAllViews();
		if (activity.busSeatsMapResponse != null && !ListUtil.isEmpty(activity.busSeatsMapResponse.getDeckData())) {
			for (DeckData deck : activity.busSeatsMapResponse.getDeckData()) {
				if (!ListUtil.isEmpty(deck.getSeats())) {
					llDecks.addView(createDeckView(deck.getSeats()));
				}
			}
		}
		activity.findViewById(R.id.btContinueSeats).setOnClickListener(continueClickListener);
		updateSelectedSeatsText();
	}

	/**
	 * Works on a sorted copy so the response's list keeps its order; seats lacking a configuration
	 * compare as equal to any seat.
	 */
	private View createDeckView(List<SeatInformation> seats) {
		List<SeatInformation> ordered = new ArrayList<SeatInformation>(seats);
		Collections.sort(ordered, new Comparator<SeatInformation>() {
			@Override
			public int compare(SeatInformation first, SeatInformation second) {
				if (first.getSeatConfiguration() == null || second.getSeatConfiguration() == null) {
					return 0;
				}
				return first.getSeatConfiguration().compareTo(second.getSeatConfiguration());
			}
		});
		LinearLayout deckLayout = new LinearLayout(activity);
		deckLayout.setOrientation(LinearLayout.VERTICAL);
		deckLayout.setPadding(0, 16, 0, 16);
		LinearLayout row = null;
		int rowIndex = Integer.MIN_VALUE;
		for (SeatInformation seat : ordered) {
			int seatRow = seat.getSeatConfiguration() == null ? 0 : seat.getSeatConfiguration().getyPosition();
			// A new row starts whenever the y position differs from the previous seat's, so rows
			// are runs of equal y in sorted order: y values 0,0,1,1,1 give rows of 2 and 3 seats.
			// A seat without configuration counts as row 0.
			if (row == null || seatRow != rowIndex) {
				row = new LinearLayout(activity);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_HORIZONTAL);
				deckLayout.addView(row);
				rowIndex = seatRow;
			}
			row.addView(createSeatView(seat));
		}
		return deckLayout;
	}

	private View createSeatView(final SeatInformation seat) {
		final Button seatView = new Button(activity);
		seatView.setText(seat.getSeatNumber());
		seatView.setTag(seat);
		// A null booked flag counts as free; booked seats are disabled and grey, so they cannot be
		// picked.
		boolean booked = seat.getBooked() != null && seat.getBooked();
		seatView.setEnabled(!booked);
		seatView.setBackgroundColor(booked ? Color.LTGRAY : Color.WHITE);
		seatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSeatClicked(seat, seatView);
			}
		});
		return seatView;
	}

	private void onSeatClicked(SeatInformation seat, View seatView) {
		// A tap on a picked seat unpicks it. With 2 seats searched and 2 picked, a tap on a third
		// seat only shows a message.
		if (selectedSeatsNumber.contains(seat)) {
			selectedSeatsNumber.remove(seat);
			seatView.setBackgroundColor(Color.WHITE);
		} else if (selectedSeatsNumber.size() >= activity.noOfSearchedSeats) {
			UIUtilities.showSnackBar(activity, R.string.you_can_not_select_more_seats);
		} else {
			selectedSeatsNumber.add(seat);
			seatView.setBackgroundColor(activity.getResources().getColor(R.color.bus_seat_selected));
		}
		updateSelectedSeatsText();
	}

	private void updateSelectedSeatsText() {
		StringBuilder seats = new StringBuilder();
		double fare = 0;
		for (SeatInformation seat : selectedSeatsNumber) {
			if (seats.length() > 0) {
				seats.append(", ");
			}
			seats.append(seat.getSeatNumber());
			// Seats without fare details add nothing to the total; seats A1 at 500 and A2 at 450
			// show "A1, A2" with 950.
			if (seat.getFareDetails() != null) {
				fare += seat.getFareDetails().getTotalFare();
			}
		}
		tvSelectedSeats.setText(activity.getString(R.string.bus_selected_seats, seats.toString(),
				Util.formatPrice(fare, activity.getCurrencyObject(),
				PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));
	}

	private final View.OnClickListener continueClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Exactly the searched count is required: with 3 searched and 2 picked, the message
			// asks for 3.
			if (selectedSeatsNumber.size() != activity.noOfSearchedSeats) {
				UIUtilities.showSnackBar(activity, activity.getResources().getQuantityString(R.plurals.bus_select_seats,
						activity.noOfSearchedSeats, activity.noOfSearchedSeats));
				return;
			}
			PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_SELECTED_SEAT, Util.getJSON(selectedSeatsNumber));
			activity.showBusStops(false);
		}
	};
}
