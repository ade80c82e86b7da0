/*
 * Adapter for a name auto-complete field that asks the server for matching co-travellers and shows
 * each name in a one-line row. The Filter from getFilter runs performFiltering off the main thread
 * and calls autocomplete. autocomplete builds the URL from the typed text and the nameType given
 * at construction, fetches it synchronously and parses the reply into CoTravellers. getView
 * renders the items held by the ArrayAdapter and caches a ViewHolder in each row's tag.
 */
package app.zenvivel.common.edittext.autocompletename;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.passenger.CoTravellers;
import app.common.passenger.request.NameAutoCompleteList;
import app.util.CommonUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;

import java.util.ArrayList;
import java.util.List;

public class NameAutoCompleteAdapter extends ArrayAdapter<CoTravellers> {

    /**
     * Passed unchanged into the auto-complete URL; HttpLinks decides what it selects.
     */
    private int nameType;
    private Context context;

    public NameAutoCompleteAdapter(Context context, int textViewResourceId, int nameType) {
        super(context, textViewResourceId);
        this.context = context;
        this.nameType = nameType;
    }

    /**
     * Holds the row's text view so that recycled rows skip findViewById. getView fills it with the
     * traveller's name.
     */
    public static class ViewHolder {
        TextView cityName;

        public ViewHolder(View view) {
            bindViews(view);
        }

        private void bindViews(View view) {
            cityName = (TextView) view.findViewById(R.id.tvBusCityName);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoTravellers recentSearchAutoCompletePojo = getItem(position);
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is given; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bus_autocomplete_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.cityName.setText(recentSearchAutoCompletePojo.getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Only text longer than two characters, so three or more, triggers a request.
                // Shorter or null text returns empty results with count 0, which publishResults
                // treats as invalidation.
                if (constraint != null && constraint.length() > 2) {
                    List<CoTravellers> recentSearchAutoCompletePojoList = autocomplete(constraint.toString());
                    filterResults.values = recentSearchAutoCompletePojoList;
                    filterResults.count = recentSearchAutoCompletePojoList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // One or more results notify a change. No results invalidate the data set.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Errors while fetching or parsing, including a null parse result, are logged, and the empty
     * list created here is returned instead.
     */
    private List<CoTravellers> autocomplete(String text) {
        List<CoTravellers> counterPojoList = new ArrayList<CoTravellers>();
        try {
            ViaOkHttpClient client = new ViaOkHttpClient();
            String url = HttpLinks.getNameAutoCompleteApiUrl(text, nameType);
            String result;
            result = client.executeDirectly(context, url);
            NameAutoCompleteList nameAutoCompleteList = Util.parseGson(NameAutoCompleteList.class, result);
            counterPojoList = nameAutoCompleteList.getCoTravellerses();
        } catch (Exception e) {
            CommonUtil.logExceptionInGA(e);
        }
        return counterPojoList;
    }
}
