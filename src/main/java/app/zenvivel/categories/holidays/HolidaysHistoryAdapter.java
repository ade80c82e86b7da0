/*
 * Maps each HolidayCity in the given list to a row whose tvHolidayCity text is the city name, and
 * reuses recycled rows when they are offered.
 */
package app.zenvivel.categories.holidays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.holiday.HolidayCity;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;

import java.util.List;

/**
 * Recently searched holiday destinations in the history drawer.
 */
public class HolidaysHistoryAdapter extends ArrayAdapter<HolidayCity> {

    private final int resource;

    /**
     * The list goes to ArrayAdapter, which keeps it as its backing data. A change made to it
     * outside the adapter needs notifyDataSetChanged before the drawer shows it.
     */
    public HolidaysHistoryAdapter(CategoryActivity activity, int resource, List<HolidayCity> cities) {
        super(activity, resource, cities);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvHolidayCity)).setText(getItem(position).getCityName());
        return convertView;
    }
}
