/*
 * A multi-choice dialog lists the saved passengers, pre-ticked from their stored selection. On OK
 * the ticked ones are split by type and handed to the guest form row by row. Each placed passenger
 * is also recorded in the activity's passengerDetailsMap under its row tag.
 */
package app.hotel.activity.guestdetail;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.common.PassengerDetail;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the saved guests for a form of several rooms: the ticked guests fill the guest rows room
 * by room, adults into adult rows and children into child rows, in order.
 */
public class SetHotelMultiPassengerHandler {

    private final GuestDetailActivity activity;
    private final List<RoomConfig> rooms;
    private final ArrayList<PassengerDetail> passengers;

    public SetHotelMultiPassengerHandler(GuestDetailActivity activity, List<RoomConfig> rooms, ArrayList<PassengerDetail> passengers) {
        this.activity = activity;
        this.rooms = rooms;
        this.passengers = passengers;
    }

    public void showPassengers() {
        // This array backs the dialog's ticks and is updated on every click, so OK reads the final
        // state. Cancel leaves the rows as they were.
        final boolean[] selected = PassengerDetail.getPaxSelectedArray(passengers);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_passenger_list);
        builder.setMultiChoiceItems(PassengerDetail.getPaxArray(passengers), selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                selected[which] = isChecked;
            }
        });
        builder.setPositiveButton(R.string.dialog_button_Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fillGuests(selected);
            }
        });
        builder.setNegativeButton(R.string.dialog_button_Cancel, null);
        UIUtilities.showDialog(builder);
    }

    private void fillGuests(boolean[] selected) {
        List<PassengerDetail> adults = new ArrayList<PassengerDetail>();
        List<PassengerDetail> children = new ArrayList<PassengerDetail>();
        for (int i = 0; i < passengers.size(); i++) {
            if (selected[i]) {
                // The types are compared ignoring case, and anything other than the child type
                // counts as an adult.
                if (PaxType.CHILD.getType().equalsIgnoreCase(passengers.get(i).getType())) {
                    children.add(passengers.get(i));
                } else {
                    adults.add(passengers.get(i));
                }
            }
        }
        // With rooms (2 adults, 1 child) and (1 adult), and ticked adults A and B plus child C: A
        // goes to room_0_guest_0, B to room_0_guest_1 and C to room_0_guest_2. room_1_guest_0 is
        // left as it was, since no adult remains. Ticked passengers beyond the available rows are
        // ignored.
        int nextAdult = 0;
        int nextChild = 0;
        for (int r = 0; r < rooms.size(); r++) {
            // guest advances even when no passenger is left, which keeps the tags in step with
            // populate's numbering.
            int guest = 0;
            for (int a = 0; a < rooms.get(r).getAdults(); a++, guest++) {
                if (nextAdult < adults.size()) {
                    fill(adults.get(nextAdult++), GuestDetailHandler.getTag(r, guest));
                }
            }
            for (int c = 0; c < rooms.get(r).getChildren(); c++, guest++) {
                if (nextChild < children.size()) {
                    fill(children.get(nextChild++), GuestDetailHandler.getTag(r, guest));
                }
            }
        }
    }

    private void fill(PassengerDetail passenger, String tag) {
        // The map entry is written before the row is filled, even if the handler then finds no row
        // for this tag.
        activity.passengerDetailsMap.put(tag, passenger);
        activity.getmHandler().setPassengerDetail(passenger, tag);
    }
}
