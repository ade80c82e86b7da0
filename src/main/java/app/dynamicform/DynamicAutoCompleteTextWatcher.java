/*
 * Fetches autocomplete suggestions as the user types and loads them into the edit text's adapter.
 * Each change that leaves three or more characters starts a new AsyncTask. The task requests the
 * URL built by AutoCompleteDetails in the background, parses the JSON into responseClass
 * instances, and replaces the adapter's items on the UI thread. Tasks are neither cancelled nor
 * deduplicated, so each finished task overwrites the list in completion order.
 */
package app.dynamicform;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicAutoCompleteTextWatcher implements TextWatcher {
    private AutoCompleteDetails autoCompleteDetails;
    private DynamicAutoCompleteEditText dynamicAutoCompleteEditText;
    private Class responseClass;

    public DynamicAutoCompleteTextWatcher(DynamicAutoCompleteEditText dynamicAutoCompleteEditText, AutoCompleteDetails autoCompleteDetails) {
        this.dynamicAutoCompleteEditText = dynamicAutoCompleteEditText;
        this.autoCompleteDetails = autoCompleteDetails;
        try {
            responseClass = autoCompleteDetails.getResponseClass();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * The length check uses the untrimmed text but the query is trimmed, so "ab " passes the check
     * and sends "ab".
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //hit API with atleast three character
        if(!StringUtil.isNullOrEmpty(charSequence.toString()) && charSequence.length() >= 3) {
            SearchResultTask searchResultTask = new SearchResultTask();
            // AsyncTask.execute uses the default serial executor, so queued lookups run one after
            // another.
            searchResultTask.execute(new String[]{charSequence.toString().trim()});
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Returns null only when autocomplete throws; an empty list means nothing was parsed.
     */
    class SearchResultTask extends AsyncTask<String, Object, List<Object>> {

        @Override
        protected List<Object> doInBackground(String... strings) {
            List<Object> airportAutoCompleteList = null;
            try {
                airportAutoCompleteList = autocomplete(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return airportAutoCompleteList;
        }

        @Override
        protected void onPostExecute(List<Object> airportAutocompleteAdapters) {
            super.onPostExecute(airportAutocompleteAdapters);
            // A null or empty result leaves the previous suggestions in place instead of clearing
            // them.
            if(ListUtil.isEmpty(airportAutocompleteAdapters)) {
                return;
            }
            // The adapter is non-null here because the edit text creates it in the same step that
            // registers this watcher.
            dynamicAutoCompleteEditText.adapter.clear();
            dynamicAutoCompleteEditText.adapter.addAll(airportAutocompleteAdapters);
        }
    }

    /**
     * Same two-stage parse as the adapter's lookup, first as an array and then as a map of lists.
     * It uses the edit text's context for the request, swallows errors and never returns null.
     */
    private List<Object> autocomplete(String input) {
        List<Object> airportAutoComplete = new ArrayList<Object>();
        // Response is read either as a list or as a map of lists, each item converted to responseClass
        String jsonResponse = "";
        try {
            jsonResponse  = new ViaOkHttpClient().executeDirectly(this.dynamicAutoCompleteEditText.getContext(), autoCompleteDetails.getAutoCompleteUrl(input));
            ArrayList<Object> parsedList = Util.parseGson(new ArrayList<>().getClass(), jsonResponse);
            for (Object airportAutocompleteData : parsedList) {
                String airportAutocompleteDatastr = new Gson().toJson(airportAutocompleteData);
                airportAutoComplete.add(new Gson().fromJson(airportAutocompleteDatastr, responseClass));
            }
        } catch (Exception e) {
            //do nothing
        }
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
}
