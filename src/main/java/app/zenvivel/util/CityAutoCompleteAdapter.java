/*
 * Supplies airport rows to an auto-complete field. Its filter calls the server's autocomplete
 * endpoint with the typed text, parses up to 30 results, and replaces the adapter's rows with
 * them. getView renders the rows by code: "-1" and "-2" become grey italic header rows, numeric
 * codes are hidden, and other codes show name, country and code, with a distance line for nearby
 * airports. Network work runs on the filter's background thread; results are applied on the UI
 * thread.
 */
package app.zenvivel.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.HttpLinks;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.Connectivity;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;

import com.pelvevan.uapi.common.EndPointDesc;
import com.pelvevan.uapi.flight.common.NearByAirportDesc;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Rows come from the EndPointDesc list held by the adapter. Filtering fetches the airports that
 * match the typed text and publishResults puts them in the adapter's rows.
 */
public class CityAutoCompleteAdapter extends ArrayAdapter<EndPointDesc> implements Filterable {
    /**
     * The URL-encoded search text is appended directly after "text=".
     */
    private static final String AUTO_COMPETE_API = HttpLinks.SERVER_IP + "/autocomplete.json?text=";
    LayoutInflater mInflater;
    private List<EndPointDesc> resultList;
    BaseDefaultActivity mContext;
    /**
     * Public and settable, but never read inside this adapter.
     */
    public String category = "";

    public CityAutoCompleteAdapter(BaseDefaultActivity context, int resource) {
        super(context, resource);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * This constructor gets the inflater from the system service instead of LayoutInflater.from;
     * both give the same kind of inflater.
     */
    public CityAutoCompleteAdapter(BaseDefaultActivity context, int resource, List<EndPointDesc> data) {
        super(context, resource, data);
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ViewHolder is stored as the row's tag, so a recycled view returns its holder without
        // new findViewById calls.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.city_search_list_view_item, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EndPointDesc endPoint = getItem(position);
        // Visibility is reset first because a recycled row may have been hidden for a numeric
        // code.
        convertView.setVisibility(View.VISIBLE);
        holder.llNearbyCity.setVisibility(View.GONE);
        if ("-1".equalsIgnoreCase(endPoint.getCode())) {
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color
                    .new_darker_white));
            holder.cityName.setTypeface(null, Typeface.ITALIC);
            holder.cityName.setText(UIUtilities.fromHtml(getContext().getString(R.string
                    .more_airports)));
        } else if ("-2".equalsIgnoreCase(endPoint.getCode())) {
            holder.cityName.setTypeface(null, Typeface.ITALIC);
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color
                    .new_darker_white));
            holder.cityName.setText(UIUtilities.fromHtml(getContext().getString(R.string
                    .did_you_mean)));
        } else {
            // Matches whole numbers and decimals with an optional minus, such as "12" or "-3.5".
            // Such rows stay in the list but are drawn as GONE.
            if (endPoint.getCode() != null && endPoint.getCode().matches("-?\\d+(\\.\\d+)?")) {
                convertView.setVisibility(View.GONE);
            } else {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
                holder.cityName.setTypeface(tf);
                convertView.setBackgroundColor(getContext().getResources().getColor(R.color.background));
                // Shows, for example, "Name - Country [ABC]" for an airport with code ABC.
                holder.cityName.setText(endPoint.getName() + " - " + endPoint.getCountry() + " [" + endPoint.getCode() + "]");
                holder.llNearbyCity.setVisibility(View.GONE);

                if (endPoint instanceof NearByAirportDesc) {
                    String kmFrom = getContext().getResources().getString(R.string.km_from);
                    holder.llNearbyCity.setVisibility(View.VISIBLE);
                    NearByAirportDesc airport = (NearByAirportDesc) endPoint;
                    // Shows the distance, the localized "km from" text and the nearby city, with
                    // spaces between them.
                    holder.nearbyCity.setText(airport.getDistanceString() + " " + kmFrom + " " + airport.getNearByCity());
                }
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns an empty result, so publishResults clears the list and
                // invalidates it.
                if (constraint != null) {
                    resultList = autocomplete(constraint.toString());
                    filterResults.values = resultList;
                    filterResults.count = resultList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The rows are always cleared first, so a failed or empty search leaves the
                // dropdown empty instead of showing old matches.
                clear();
                if (results != null && results.count > 0) {
                    addAll((List<EndPointDesc>) results.values);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    static class ViewHolder {
        TextView cityName;
        TextView nearbyCity;
        LinearLayout llNearbyCity;

        public ViewHolder(View view) {
            bindViews(view);
            view.setTag(this);
        }

        private void bindViews(View view) {
            cityName = (TextView) view.findViewById(R.id.tvCityName);
            nearbyCity = (TextView) view.findViewById(R.id.tvNearbyCity);
            llNearbyCity = (LinearLayout) view.findViewById(R.id.llNearby);
        }
    }

    /**
     * If the device is offline, only a snackbar is shown; the request is still attempted. Any
     * failure ends in an empty list, never null.
     */
    private List<EndPointDesc> autocomplete(String input) {
        // No network and internet
        if (Connectivity.isConnected(mContext) == false) {
            UIUtilities.showSnackBar(mContext, mContext.getString(R.string.dialog_title_information));
        }
        String inputValue = new String(), result = new String();
        try {
            StringBuilder sb = new StringBuilder(AUTO_COMPETE_API);
         
            // Encodes with URL form rules, so "new york" is sent as "new+york".
            inputValue = URLEncoder.encode(input, "utf8");
            sb.append(inputValue);

            ViaOkHttpClient<com.pelvevan.uapi.base.BaseResponse> via=new ViaOkHttpClient<>(mContext);
            result =via.executeDirectly(sb.toString());
        } catch (Exception e) {
            Tracker.send(mContext, Tracker.PRIMARY.EXCEPTION, Tracker.SECONDORY.FLIGHT_CITY_SEARCH_2, EnumFactory.UTM_TRACK.FALSE);
        }
        resultList = new ArrayList<EndPointDesc>();
        try {

            JSONArray resultJSON = new JSONArray(result);
            for (int i = 0; i < resultJSON.length(); i++) {
                // Stops after indices 0 to 29, so at most 30 results are returned.
                if (i == 30) break;
                resultList.add(Util.parseGson(EndPointDesc.class, resultJSON.get(i).toString()));
            }
        } catch (JSONException ex) {
            CommonUtil.logExceptionInGA(ex);
        }
        return resultList;
    }
}
