/*
 * Lets the user tick saved travellers in a multi-choice dialog and copies the ticked ones into the
 * passenger rows of BusPassengerDetailActivity. One boolean array is shared by the tick listener,
 * which holds the count at the number of seats, and by the OK handler, which walks it in list
 * order and fills rows from the first tag onward.
 */
package app.bus.activity.passengerdetail;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.common.PassengerDetail;
import app.util.CommonUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.book.BusTravellersData;

import java.util.ArrayList;

/**
 * Offers the saved travellers for a form of several bus passengers: the user ticks up to the
 * number of seats, and the ticked travellers fill the passenger rows in order.
 */
public class SetBusMultiPassengerHandler {

	private final BusPassengerDetailActivity activity;
	private final int requiredPassengers;
	private final ArrayList<PassengerDetail> passengers;

	public SetBusMultiPassengerHandler(BusPassengerDetailActivity activity, int requiredPassengers, ArrayList<PassengerDetail> passengers) {
		this.activity = activity;
		this.requiredPassengers = requiredPassengers;
		this.passengers = passengers;
	}

	public void showPassengers() {
		// The array must match the labels from getPaxArray index for index, since fillPassengers
		// reads the array and the passenger list by the same index.
		final boolean[] selected = PassengerDetail.getPaxSelectedArray(passengers);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getQuantityString(R.plurals.select_travellers, requiredPassengers, requiredPassengers));
		builder.setMultiChoiceItems(PassengerDetail.getPaxArray(passengers), selected, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				// The dialog has already stored the new tick in the array, so the count includes
				// it; with 2 seats, a third tick gives 3 > 2 and is undone in both the array and
				// the list view.
				if (isChecked && countSelected(selected) > requiredPassengers) {
					selected[which] = false;
					((AlertDialog) dialog).getListView().setItemChecked(which, false);
					UIUtilities.showToast(activity, activity.getResources().getQuantityString(R.plurals.select_travellers,
							requiredPassengers, requiredPassengers));
					return;
				}
				selected[which] = isChecked;
			}
		});
		builder.setPositiveButton(R.string.dialog_button_Ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				fillPassengers(selected);
			}
		});
		builder.setNegativeButton(R.string.dialog_button_Cancel, null);
		UIUtilities.showDialog(builder);
	}

	private static int countSelected(boolean[] selected) {
		int count = 0;
		for (boolean isSelected : selected) {
			if (isSelected) {
				count++;
			}
		}
		return count;
	}

	private void fillPassengers(boolean[] selected) {
		int row = 0;
		// Stops once every seat has a traveller, even if more are ticked. Example: ticks on
		// travellers 1 and 3 give traveller 1 the tag of row 0 and traveller 3 that of row 1.
		for (int i = 0; i < passengers.size() && row < requiredPassengers; i++) {
			if (!selected[i]) {
				continue;
			}
			PassengerDetail passenger = passengers.get(i);
			String tag = BusPassengerDetailHandler.getTag(row++);
			activity.passengerDetailsMap.put(tag, passenger);
			// An age that does not parse becomes 0.
			activity.getBusPassengerDetailHandler().setPassengerDetail(new BusTravellersData(passenger.getPassengerTitle(),
					passenger.getPassengerFirstName(), passenger.getPassengerLastName(),
					CommonUtil.parseInt(passenger.getPassengerAge(), 0)), tag);
		}
	}
}
