/*
 * Binds bus stops to list rows showing each stop's name and time. In details mode every row shows
 * a location icon. In selection mode each row shows a radio button, checked only for the row at
 * selectedIndex. Rows are recycled through a ViewHolder kept in the view's tag, so a row is
 * inflated only when no recycled view is offered.
 */
package app.bus.activity.pickupdroppoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import app.bus.activity.selectseats.BusSeatsMapActivity;
import app.via.library.R;
import app.zenvivel.views.IconTextView;

import com.pelvevan.uapi.v2.bus.common.BusStop;

import java.util.List;

/**
 * UI helper used to populate and show the data in the {@code ListView} as expected
 */
public class PickupDropPointsAdapter extends ArrayAdapter<BusStop> {

    BusSeatsMapActivity context;

    /**
     * -1 leaves every radio button unchecked. A new value takes effect as rows are next bound,
     * since the setter does not refresh the list.
     */
    private int selectedIndex = -1;

    public PickupDropPointsAdapter(BusSeatsMapActivity context, int textViewResourceId, List<BusStop> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder row;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bus_pickupdroppoint_cell, null);
            row = new ViewHolder(convertView);
            convertView.setTag(row);
        } else {

            row = (ViewHolder) convertView.getTag();
        }
        BusStop busStop = getItem(position);

        IconTextView iconTextView = (IconTextView) convertView.findViewById(R.id.iconLocation);
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radiobutton);

        // Both branches set visibility explicitly, and selection mode sets the checked state every
        // time. A recycled row may still carry another position's state.
        if (context.viewBusDetails) {
            iconTextView.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        } else {
            radioButton.setVisibility(View.VISIBLE);
            iconTextView.setVisibility(View.GONE);
            if (selectedIndex == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }

        row.busStopName.setText(busStop.getName());
        row.time.setText(busStop.getTime());

        return convertView;
    }

    /**
     * Class that holds reference to the views associated with this adapter.
     */
    static class ViewHolder {
        TextView busStopName;
        TextView time;

        public ViewHolder(View view) {
            bindViews(view);
        }

        private void bindViews(View view) {
            busStopName = (TextView) view.findViewById(R.id.busstopname);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
