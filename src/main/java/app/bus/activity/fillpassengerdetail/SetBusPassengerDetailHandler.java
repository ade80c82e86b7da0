/*
 * The constructor sets either busActivity or guestActivity, and every branch takes the bus path
 * when busActivity is non-null and the guest path otherwise. showPassengers reads the saved list,
 * shows the travellers in a dialog and passes the chosen one to setPassenger. setPassenger records
 * it in that activity's passengerDetailsMap under the first row's tag and asks the activity's
 * handler to fill that row.
 */
package app.bus.activity.fillpassengerdetail;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.bus.activity.passengerdetail.BusPassengerDetailActivity;
import app.bus.activity.passengerdetail.BusPassengerDetailHandler;
import app.common.PassengerDetail;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.hotel.activity.guestdetail.GuestDetailHandler;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.book.BusTravellersData;

import java.util.ArrayList;

/**
 * "My travellers" on a one-passenger form (bus passengers or hotel guests): lists the travellers
 * saved from earlier bookings, and the one picked fills the form's first passenger.
 */
public class SetBusPassengerDetailHandler {

	private final BaseDefaultActivity activity;
	private BusPassengerDetailActivity busActivity;
	private GuestDetailActivity guestActivity;

	public SetBusPassengerDetailHandler(BusPassengerDetailActivity activity) {
		this.activity = activity;
		this.busActivity = activity;
	}

	public SetBusPassengerDetailHandler(GuestDetailActivity activity) {
		this.activity = activity;
		this.guestActivity = activity;
	}

	private ArrayList<PassengerDetail> getSavedPassengers() {
		// guestActivity is read only when busActivity is null, which is the case for the guest
		// constructor.
		return busActivity != null ? busActivity.getLastSavedPassengers() : guestActivity.getLastSavedPassengerList();
	}

	public void showPassengers() {
		final ArrayList<PassengerDetail> passengers = getSavedPassengers();
		// A null or empty list shows a snackbar and opens no dialog.
		if (ListUtil.isEmpty(passengers)) {
			UIUtilities.showSnackBar(activity, R.string.no_saved_travellers);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.title_passenger_list);
		// Dialog rows follow list order, so the index which maps straight to
		// passengers.get(which).
		builder.setItems(PassengerDetail.getPaxArray(passengers), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setPassenger(passengers.get(which));
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.dialog_button_Cancel, null);
		UIUtilities.showDialog(builder);
	}

	private void setPassenger(PassengerDetail passenger) {
		if (busActivity != null) {
			// Index 0 gives "passenger_0", the first bus row; the guest path uses
			// GuestDetailHandler.getTag(0, 0).
			String tag = BusPassengerDetailHandler.getTag(0);
			busActivity.passengerDetailsMap.put(tag, passenger);
			busActivity.getBusPassengerDetailHandler().setPassengerDetail(new BusTravellersData(passenger.getPassengerTitle(),
					passenger.getPassengerFirstName(), passenger.getPassengerLastName(),
					CommonUtil.parseInt(passenger.getPassengerAge(), 0)), tag);
		} else {
			String tag = GuestDetailHandler.getTag(0, 0);
			guestActivity.passengerDetailsMap.put(tag, passenger);
			guestActivity.getmHandler().setPassengerDetail(passenger, tag);
		}
	}
}
