/*
 * Runs the city picker screen. loadFromPreferences reads the popular cities from the key-value
 * store into cities. initialization then sets up the list, the typing filter and the keyboard
 * action, and shows every city through filter(""), so it should be called after loading. filter
 * rebuilds shownCities and the adapter's labels in the same order, which lets a row position index
 * shownCities directly. returnCity sets the activity result and closes the screen.
 */
package app.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.response.GKeyValueDatabase;
import app.hotel.HotelCityResponseObject;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;

import com.google.gson.Gson;
import com.pelvevan.uapi.v3.hotels.autofill.response.DisplayTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel city picker: lists the popular cities of the configuration (HOTEL_POPULAR_CITIES,
 * India first), filtered by what is typed. A tapped city, or the typed text confirmed on the
 * keyboard, goes back as a DisplayTypeResponse in "CITY_RESULT".
 */
public class HotelCitySearchHandler {

	private final HotelCitySearchActivity activity;
	/**
	 * Every loaded city, never filtered; it is the source each filter pass reads.
	 */
	private final List<HotelCityResponseObject> cities = new ArrayList<HotelCityResponseObject>();
	private ArrayAdapter<String> adapter;
	/**
	 * Kept in the same order as the adapter's rows. Both are rebuilt together in filter, so they
	 * never drift apart.
	 */
	private final List<HotelCityResponseObject> shownCities = new ArrayList<HotelCityResponseObject>();

	public HotelCitySearchHandler(HotelCitySearchActivity activity) {
		this.activity = activity;
	}

	public void loadFromPreferences() {
		// Cleared first so that calling this again does not duplicate cities.
		cities.clear();
		String popular = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_POPULAR_CITIES);
		if (!StringUtil.isNullOrEmpty(popular)) {
			cities.addAll(HotelCityResponseObject.getCitisList(popular));
		}
	}

	public void initialization() {
		final TextView etSearch = (TextView) activity.findViewById(R.id.etAutoCompleteSource);
		ListView lvCities = (ListView) activity.findViewById(R.id.lvCitySearchResult);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		lvCities.setAdapter(adapter);
		lvCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position equals the index into shownCities, because filter fills both
				// from the same loop.
				HotelCityResponseObject city = shownCities.get(position);
				returnCity(city.getLabel(), city.getCategoryImage());
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The list is refiltered on every change to the text.
				filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String text = v.getText().toString().trim();
				// IME_NULL is the action reported for a hardware Enter key, so Enter also confirms
				// the typed text.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_NULL) {
					if (!StringUtil.isNullOrEmpty(text)) {
						returnCity(text, null);
					}
					// The action is consumed even when the text is empty, so an empty confirm does
					// nothing.
					return true;
				}
				return false;
			}
		});
		// An empty query matches every city with a non-null label, because any string contains "".
		filter("");
	}

	private void filter(String text) {
		// Case-insensitive substring match: typing "mum" keeps "Mumbai" and "Navi Mumbai".
		String query = text.trim().toLowerCase();
		shownCities.clear();
		List<String> labels = new ArrayList<String>();
		for (HotelCityResponseObject city : cities) {
			if (city.getLabel() != null && city.getLabel().toLowerCase().contains(query)) {
				shownCities.add(city);
				labels.add(city.getLabel());
			}
		}
		adapter.clear();
		adapter.addAll(labels);
		adapter.notifyDataSetChanged();
	}

	private void returnCity(String name, String imageUrl) {
		// Typed text goes back with a null image, while a tapped city carries its category image.
		// The last two fields are null either way.
		DisplayTypeResponse city = new DisplayTypeResponse(name, imageUrl, null, null);
		Intent intent = new Intent();
		intent.putExtra("CITY_RESULT", new Gson().toJson(city));
		activity.setResult(Activity.RESULT_OK, intent);
		// finish follows setResult so the caller receives the result as soon as this screen
		// closes.
		activity.finish();
	}
}
