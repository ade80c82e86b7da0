/*
 * Shows one row per saved hotel search in the history drawer. Each row is built from a
 * HotelSearchRequest, showing a title and the check-in and check-out dates without the year,
 * joined by " - ".
 */
package app.zenvivel.categories.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.DateUtil;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;

import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;

import java.util.List;

/**
 * Recent hotel searches in the history drawer: the city (or search text), and the check-in and
 * check-out dates.
 */
public class HotelHistoryAdapter extends ArrayAdapter<HotelSearchRequest> {

    /**
     * The row layout passed in, which must contain tvHistoryTitle and tvHistoryDate.
     */
    private final int resource;

    /**
     * The adapter is backed by the given list of hotel searches.
     */
    public HotelHistoryAdapter(CategoryActivity activity, int resource, List<HotelSearchRequest> searches) {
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
        HotelSearchRequest search = getItem(position);
        // An empty city name falls back to the search text. If that is null too, the title is
        // blank.
        String title = search.getCityName().length() > 0 ? search.getCityName() : search.getQuery();
        ((TextView) convertView.findViewById(R.id.tvHistoryTitle)).setText(title == null ? "" : title);
        // Both dates go through formatDateWithoutYear, so a stay that crosses into a new year
        // shows no year.
        String dates = DateUtil.formatDateWithoutYear(search.getCheckInDate()) + " - "
                + DateUtil.formatDateWithoutYear(search.getCheckOutDate());
        ((TextView) convertView.findViewById(R.id.tvHistoryDate)).setText(dates);
        // The returned row is the reused or newly inflated view.
        return convertView;
    }
}
