/*
 * Shows a hotel city search screen on the bus source/destination search layout, with the input
 * hint set for hotels. After reading the intent, it creates a HotelCitySearchHandler and calls
 * loadFromPreferences and then initialization.
 */
package app.hotel.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.via.library.R;
import app.zenvivel.activity.base.HotelDefaultActivity;
import app.zenvivel.util.UIUtilities;

/**
 * Hotel city search Activity
 */
public class HotelCitySearchActivity extends HotelDefaultActivity {

	private HotelCitySearchHandler hotelCitySearchHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hint is changed after setContentView, which must come first so that findViewById can
		// find the field.
		setContentView(R.layout.activity_bus_source_destination_search_box);
		((TextView) findViewById(R.id.etAutoCompleteSource)).setHint(getResources().getString(R.string.hotel_search_hint));
		// Hiding the keyboard when this Activity is created.
		UIUtilities.hideKeyboard(this);
		
		initializeDataFromIntent();
		
		hotelCitySearchHandler = new HotelCitySearchHandler(this);
		hotelCitySearchHandler.loadFromPreferences();
		hotelCitySearchHandler.initialization();
	}

	@Override
	public void initializeDataFromIntent() {
		@SuppressWarnings("unused")
		Intent intent = getIntent();
	}

}
