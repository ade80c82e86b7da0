/*
 * Adapter for the suggestion dropdown of a dynamic autocomplete field. Each row is one inflated
 * item layout whose TextView shows the item's toString(). Its Filter can fetch and parse
 * suggestions for a query longer than two characters. publishResults does not copy the filtered
 * values into the adapter, though; it only notifies observers, so the rows shown are the ones
 * DynamicAutoCompleteTextWatcher puts in through clear and addAll.
 */
package app.dynamicform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class DynamicAutoCompleteAdapter extends ArrayAdapter<Object> implements Filterable {
    private AutoCompleteDetails autoCompleteDetails;
    private Class responseClass;

    public DynamicAutoCompleteAdapter(Context context, int textViewResourceId, AutoCompleteDetails autoCompleteDetails) {
        super(context, textViewResourceId);
        this.autoCompleteDetails = autoCompleteDetails;
        try {
            // If the name can't be resolved, the error is logged and responseClass stays null.
            responseClass = autoCompleteDetails.getResponseClass();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recycles row views through a ViewHolder kept in the view's tag, so findViewById runs once
     * per inflated row. The displayed text depends entirely on the response class's toString().
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Object airportAutocompleteItem = getItem(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.dynamic_autocomplete_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(airportAutocompleteItem.toString());
            return convertView;
        }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (charSequence != null && charSequence.length() > 2) {
                    List<Object> autoCompleteList = autocomplete(charSequence.toString());
                    filterResults.values = autoCompleteList;
                    filterResults.count = autoCompleteList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.count > 0) {
                    DynamicAutoCompleteAdapter.this.notifyDataSetChanged();
                } else {
                    DynamicAutoCompleteAdapter.this.notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Errors are swallowed at each stage, so the list may be empty but is never null. A body like
     * [{...},{...}] yields two items, and an object such as {"a":[x,y],"b":[z]} yields three
     * items, flattened in the map's iteration order.
     */
    private List<Object> autocomplete(String input) {
        List<Object> airportAutoComplete = new ArrayList<Object>();
        // Response is read either as a list or as a map of lists, each item converted to responseClass
        String jsonResponse = "";
        try {
            jsonResponse  = new ViaOkHttpClient().executeDirectly(getContext(), autoCompleteDetails.getAutoCompleteUrl(input));
            ArrayList<Object> parsedList = Util.parseGson(new ArrayList<>().getClass(), jsonResponse);
            for (Object airportAutocompleteData : parsedList) {
                // Re-serialising the generic parsed element and reading it back is what turns it
                // into an instance of responseClass.
                String airportAutocompleteDatastr = new Gson().toJson(airportAutocompleteData);
                airportAutoComplete.add(new Gson().fromJson(airportAutocompleteDatastr, responseClass));
            }
        } catch (Exception e) {
            //do nothing
        }
        // The map parse runs when the request failed, the body was not an array, or the array was
        // empty.
        if(ListUtil.isEmpty(airportAutoComplete)) {
            try {
                HashMap<String, List<Object>> parsedMap = Util.parseGson(new HashMap<>().getClass(), jsonResponse);
                for (List<Object> values : parsedMap.values()) {
                    for (Object airportAutocompleteData : values) {
                        String airportAutocompleteDatastr = new Gson().toJson(airportAutocompleteData);
                        airportAutoComplete.add(new Gson().fromJson(airportAutocompleteDatastr, responseClass));
                    }
                }
            } catch (Exception e) {
                //do nothing
            }
        }
        return airportAutoComplete;
    }

    /**
     * Caches the row's TextView, found once by the id tvAutoCompleteText.
     */
    public static class ViewHolder {
        TextView textView;

        public ViewHolder(View textView) {
            bindViews(textView);
        }

        private void bindViews(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.tvAutoCompleteText);
        }

    }
}
