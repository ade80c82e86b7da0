/*
 * Turns each stored flight search into a drawer row with two texts, a route line and a date line,
 * built together in one pass over the search's sectors.
 */
package app.zenvivel.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.DateUtil;
import app.via.library.R;

import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;

import java.util.List;

/**
 * Recent flight searches in the history drawer: the route of each search (one line per sector)
 * and its travel dates.
 */
public class HistoryListDrawerAdapter extends ArrayAdapter<FlightSearchRequest> {

    public HistoryListDrawerAdapter(CategoryActivity activity, List<FlightSearchRequest> searches) {
        super(activity, R.layout.history_drawer_item, searches);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list passes no recycled view. Inflating with the parent
        // and false takes the parent's layout params without attaching the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.history_drawer_item, parent, false);
        }
        FlightSearchRequest request = getItem(position);
        StringBuilder route = new StringBuilder();
        StringBuilder dates = new StringBuilder();
        for (SectorInfo sector : request.getSectorInfoList()) {
            // The separators go before every sector but the first. Sectors A to B and then B to C
            // read "A - B, B - C", and their dates are joined by " - ". Route and dates grow in
            // the same loop, so the nth route matches the nth date.
            if (route.length() > 0) {
                route.append(", ");
                dates.append(" - ");
            }
            route.append(sector.getSource().getCode()).append(" - ").append(sector.getDestination().getCode());
            dates.append(DateUtil.formatDateWithoutYear(sector.getDate()));
        }
        ((TextView) convertView.findViewById(R.id.tvHistoryTitle)).setText(route.toString());
        ((TextView) convertView.findViewById(R.id.tvHistoryDate)).setText(dates.toString());
        return convertView;
    }
}
