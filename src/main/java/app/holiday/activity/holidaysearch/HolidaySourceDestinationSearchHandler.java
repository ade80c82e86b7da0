/*
 * Runs the destination search list. One ListView and adapter show either the saved history or the
 * latest autocomplete results. showingHistory records which one is shown, so a tapped position is
 * looked up in the matching list. loadFromPreferences has to run before initialization, because
 * initialization shows the history at once. Each text change of at least the minimum length starts
 * a background lookup. Its answer is applied on the UI thread only if the text has not changed
 * since.
 */
package app.holiday.activity.holidaysearch;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.holiday.HolidayCity;
import app.holiday.HolidayCitySourceResponseObject;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Destination search of the holidays: while the box is empty it lists the destinations searched
 * before; from three typed characters on it lists the matches of the autocomplete service (fetched
 * off the main thread, only the answer to the latest text is shown). A picked destination is kept
 * in the history and opens its packages, or the package page when the match is a single package.
 */
public class HolidaySourceDestinationSearchHandler implements TextWatcher, AdapterView.OnItemClickListener {

    /**
     * Preference key under which picked destinations are saved and read back.
     */
    private static final String HISTORY_KEY = "holidays_search_history";
    private static final int MIN_SEARCH_LENGTH = 3;

    private final HolidaySourceDestinationActivity activity;
    private ListView lvHolidayCities;
    private TextView tvHistoryTitle;
    private final List<HolidayCity> historyCities = new ArrayList<>();
    private final List<HolidayCitySourceResponseObject> searchResults = new ArrayList<>();
    /**
     * Backs the adapter directly, so it is changed in place and then announced with
     * notifyDataSetChanged. Its order matches historyCities or searchResults, which keeps the
     * tapped positions aligned.
     */
    private final List<String> displayedNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Tells onItemClick whether a position refers to historyCities or to searchResults.
     */
    private boolean showingHistory = true;
    /**
     * Last text seen, written only on the UI thread; background answers for any other text are
     * dropped.
     */
    private String latestQuery = "";

    public HolidaySourceDestinationSearchHandler(HolidaySourceDestinationActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the destinations searched before.
     */
    public void loadFromPreferences() {
        historyCities.clear();
        List<HolidayCity> saved = PreferenceManagerHelper.getObjetList(activity, HISTORY_KEY, HolidayCity.class);
        if (!ListUtil.isEmpty(saved)) {
            historyCities.addAll(saved);
        }
    }

    public void initialization() {
        lvHolidayCities = (ListView) activity.findViewById(R.id.lvHolidayCities);
        tvHistoryTitle = (TextView) activity.findViewById(R.id.tvHistoryTitle);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, displayedNames);
        lvHolidayCities.setAdapter(adapter);
        lvHolidayCities.setOnItemClickListener(this);
        showHistory();
    }

    /**
     * Also hides the history title when nothing has been saved.
     */
    private void showHistory() {
        showingHistory = true;
        displayedNames.clear();
        for (HolidayCity city : historyCities) {
            displayedNames.add(city.getCityName());
        }
        tvHistoryTitle.setVisibility(historyCities.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null result clears the list, so an empty result list is shown instead of the history.
     */
    private void showResults(List<HolidayCitySourceResponseObject> results) {
        showingHistory = false;
        searchResults.clear();
        displayedNames.clear();
        if (results != null) {
            searchResults.addAll(results);
            for (HolidayCitySourceResponseObject result : results) {
                displayedNames.add(result.getValue());
            }
        }
        tvHistoryTitle.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so "  go " counts as 2 characters and shows the history, while
        // "goa" starts a search.
        final String query = s.toString().trim();
        latestQuery = query;
        if (query.length() < MIN_SEARCH_LENGTH) {
            showHistory();
            return;
        }
        // A new thread starts for each qualifying change, so answers can come back in any order;
        // the latestQuery check on the UI thread sorts this out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<HolidayCitySourceResponseObject> results = HolidayCitySourceResponseObject.getAutoCompleteCities(query);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After typing "goa" and then "goan", the "goa" answer is stale, so only
                        // the "goan" answer is shown.
                        if (query.equals(latestQuery)) {
                            showResults(results);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // History entries open their packages directly and are not saved again.
        if (showingHistory) {
            startHolidayPackages(historyCities.get(position));
            return;
        }
        HolidayCitySourceResponseObject result = searchResults.get(position);
        // Results that should not open a detail are ignored and not saved.
        if (!HolidayCitySourceResponseObject.shouldHolidayDetailStart(result)) {
            return;
        }
        HolidayCity holidayCity = HolidayCitySourceResponseObject.getHolidayCityObjectFromHolidayCitySourceObject(result);
        // Saved before leaving, so it appears in the history the next time loadFromPreferences
        // reads it.
        PreferenceManagerHelper.putObjetToSet(activity, HISTORY_KEY, holidayCity, 10);
        if (HolidayCitySourceResponseObject.shouldWebViewStart(result)) {
            new HolidayPackageRequestHandler(activity, holidayCity).executeDetailRequest();
        } else {
            startHolidayPackages(holidayCity);
        }
    }

    private void startHolidayPackages(HolidayCity holidayCity) {
        Intent intent = new Intent(activity, HolidayPackagesActivity.class);
        // The city goes as JSON, together with an empty holiday tag.
        intent.putExtra("CITY_RESULT", holidayCity.getJSON());
        intent.putExtra("holiday_tag", "");
        activity.startActivity(intent);
    }
}
