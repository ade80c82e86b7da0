/*
 * Shows one row per saved bus search in the history drawer. Each row is built from a
 * SaveBusFragment, showing "source - destination" and the departure string exactly as it was
 * saved.
 */
package app.zenvivel.categories.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.bus.searchbox.SaveBusFragment;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;

import java.util.List;

/**
 * Recent bus searches in the history drawer: source and destination city, and the travel date.
 */
public class BusHistoryAdapter extends ArrayAdapter<SaveBusFragment> {

    /**
     * The row layout passed in, which must contain tvHistoryTitle and tvHistoryDate.
     */
    private final int resource;

    /**
     * The adapter is backed by the given list of searches.
     */
    public BusHistoryAdapter(CategoryActivity activity, int resource, List<SaveBusFragment> searches) {
        super(activity, resource, searches);
        this.resource = resource;
    }

    /**
     * The row for one saved search, reusing an old row view when one is offered.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only rewritten, never inflated again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        SaveBusFragment search = getItem(position);
        // A missing city shows as an empty name, so a search without a source shows " - " followed
        // by the destination.
        String source = search.getSource() == null ? "" : search.getSource().getCityName();
        String destination = search.getDestination() == null ? "" : search.getDestination().getCityName();
        ((TextView) convertView.findViewById(R.id.tvHistoryTitle)).setText(source + " - " + destination);
        ((TextView) convertView.findViewById(R.id.tvHistoryDate)).setText(search.getDateOfdeparture());
        // The date is the saved departure text, unchanged.
        return convertView;
    }
}
