/*
 * Backs the saved-traveller list. Each row shows one PassengerDetail's title, first name and last
 * name and has its own delete icon. Deleting removes the traveller from PassengerDetailDB and then
 * from this adapter, so the stored list and the shown list change together.
 */
package app.zenvivel.activity.passengerdetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.PassengerDetail;
import app.db.PassengerDetailDB;
import app.via.library.R;

import java.util.List;

/**
 * Rows of the saved travellers list: the traveller's title and name, and a delete icon that
 * removes the traveller from the saved list.
 */
public class PassengerDetailAdapter extends ArrayAdapter<PassengerDetail> {
    private final Activity activity;
    private final int layoutResourceId;

    public PassengerDetailAdapter(Activity activity, int layoutResourceId, List<PassengerDetail> passengers) {
        super(activity, layoutResourceId, passengers);
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row to reuse.
            convertView = LayoutInflater.from(activity).inflate(layoutResourceId, parent, false);
        }
        final PassengerDetail passenger = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tvPassengerName);
        name.setText(passenger.getTitleDisplay(passenger.getPassengerTitle()) + " "
                + passenger.getPassengerFirstName() + " " + passenger.getPassengerLastName());
        ImageView delete = (ImageView) convertView.findViewById(R.id.ivDeletePassengerDetail);
        // Set on every bind, so a recycled row always shows the icon.
        delete.setVisibility(View.VISIBLE);
        // A new listener is attached on each bind and captures this row's passenger, so a recycled
        // row deletes its current traveller and not an earlier one.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored entry is removed first, then the adapter item, so the row disappears
                // only after its deletion has been requested.
                PassengerDetailDB.remove(activity, passenger);
                remove(passenger);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
