/*
 * Runs the bus search form: it wires the city boxes, date pickers, round-trip box, seat spinner
 * and search button, and turns the form into a SaveBusFragment. A search is saved under
 * BUS_FRAGMENT_PAGE, added to "busHistory" and sent to the results screen as JSON;
 * loadFromPreferences reads that same key back into the form. Date picks go out through the
 * fragment's startActivityForResult and come back through setPickedOnwardDate and
 * setPickedReturnDate. The onward date must be set before the return date, because moving the
 * onward date past the return date pushes the return date to the day after. initializeUIElements
 * must run before any setter, since every setter writes to the views.
 */
package app.zenvivel.categories.bus;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bus.activity.bussearchresult.BusSearchResultActivity;
import app.bus.searchbox.BusCityCode;
import app.bus.searchbox.BusSourceDestinationObject;
import app.bus.searchbox.SaveBusFragment;
import app.common.PreferenceKey;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.calendar.CalendarPickerActivity;
import app.zenvivel.categories.BusFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.Calendar;

/**
 * The bus search form: from and to cities, the journey date, an optional return date and the
 * number of seats. The search is kept as a SaveBusFragment under BUS_FRAGMENT_PAGE (also what the
 * results screen reads) and among the recent searches the history drawer lists ("busHistory");
 * dates are kept as "EEE, MMM d, yyyy".
 */
public class BusFragmentHandler {

	/**
	 * Request codes for the calendar picker; the fragment's result handler tells an onward pick
	 * from a return pick by them. They have the same values as FlightSearchBoxHandler's codes.
	 */
	public static final int ONWARD_DATE_REQUEST = 450;
	public static final int RETURN_DATE_REQUEST = 465;
	/**
	 * Weekday, month name, day and year. It is used both for what the form shows and for the
	 * strings saved in SaveBusFragment.
	 */
	private static final String SAVED_DATE_PATTERN = "EEE, MMM d, yyyy";
	/**
	 * The seat spinner offers 1 to MAX_SEATS, so the item at position p is p + 1 seats.
	 */
	private static final int MAX_SEATS = 6;

	private final BaseDefaultActivity activity;
	/**
	 * Only the fragment constructor sets this, and openCalendar starts the picker through it so
	 * that the result reaches the fragment.
	 */
	private Fragment fragment;
	private EditText etSource;
	private EditText etDestination;
	private TextView tvOnwardDate;
	private TextView tvReturnDate;
	private CheckBox cbRoundTrip;
	private Spinner spSeats;
	/**
	 * The city last picked for each box. getCity reuses it only while the box text still matches
	 * its name.
	 */
	private BusSourceDestinationObject source;
	private BusSourceDestinationObject destination;
	/**
	 * Picked dates in epoch milliseconds. returnDate starts at 0, so the first onward date set
	 * always pushes it to the following day.
	 */
	private long onwardDate;
	private long returnDate;

	public BusFragmentHandler(BusFragment fragment) {
		this.fragment = fragment;
		// The activity is read from the fragment when the handler is built, so the fragment must
		// already be attached at that point.
		this.activity = (BaseDefaultActivity) fragment.getActivity();
	}

	public BusFragmentHandler(BaseDefaultActivity activity) {
		this.activity = activity;
	}

	public void initializeUIElements(View view) {
		etSource = (EditText) view.findViewById(R.id.etBusSource);
		etDestination = (EditText) view.findViewById(R.id.etBusDestination);
		tvOnwardDate = (TextView) view.findViewById(R.id.tvBusOnwardDate);
		tvReturnDate = (TextView) view.findViewById(R.id.tvBusReturnDate);
		cbRoundTrip = (CheckBox) view.findViewById(R.id.cbBusRoundTrip);
		spSeats = (Spinner) view.findViewById(R.id.spBusSeats);
		// Fills {1, ..., 6}. Position and seat count differ by one, which loadFromPreferences
		// relies on when it restores a selection.
		Integer[] seats = new Integer[MAX_SEATS];
		for (int i = 0; i < MAX_SEATS; i++) {
			seats[i] = i + 1;
		}
		ArrayAdapter<Integer> seatsAdapter = new ArrayAdapter<Integer>(activity, android.R.layout.simple_spinner_item, seats);
		seatsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSeats.setAdapter(seatsAdapter);
		tvOnwardDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The onward picker's earliest date is now.
				openCalendar(ONWARD_DATE_REQUEST, Calendar.getInstance().getTimeInMillis());
			}
		});
		tvReturnDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The return picker cannot go earlier than the current journey date.
				openCalendar(RETURN_DATE_REQUEST, onwardDate);
			}
		});
		cbRoundTrip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				tvReturnDate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
		view.findViewById(R.id.btBusSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBuses();
			}
		});
		// The default journey is tomorrow. Because returnDate is still 0 here, setPickedOnwardDate
		// also sets the return date to the day after tomorrow.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		setPickedOnwardDate(tomorrow.getTimeInMillis());
		// The return date stays hidden until round trip is checked, but it always holds a value.
		tvReturnDate.setVisibility(View.GONE);
	}

	private void openCalendar(int requestCode, long minDate) {
		Intent intent = new Intent(activity, CalendarPickerActivity.class);
		intent.putExtra("minDate", minDate);
		fragment.startActivityForResult(intent, requestCode);
	}

	public void setSourceString(BusSourceDestinationObject source) {
		this.source = source;
		// The box shows the city name, while the object keeps its code for the search.
		etSource.setText(source.getCityName());
	}

	public void setDestinationString(BusSourceDestinationObject destination) {
		this.destination = destination;
		etDestination.setText(destination.getCityName());
	}

	public void setPickedOnwardDate(long date) {
		onwardDate = date;
		tvOnwardDate.setText(DateUtil.getDateStringFromTimeStamp(date, SAVED_DATE_PATTERN));
		// A return date before the journey moves to the day after it.
		if (returnDate < onwardDate) {
			// For example, with the return on day 8, picking day 10 for the journey moves the
			// return to day 11. A journey earlier than the return date leaves the return date as
			// it is.
			Calendar next = Calendar.getInstance();
			next.setTimeInMillis(onwardDate);
			next.add(Calendar.DAY_OF_MONTH, 1);
			setPickedReturnDate(next.getTimeInMillis());
		}
	}

	public void setPickedReturnDate(long date) {
		returnDate = date;
		tvReturnDate.setText(DateUtil.getDateStringFromTimeStamp(date, SAVED_DATE_PATTERN));
	}

	/**
	 * Fills the form with the saved search; past dates are kept out.
	 */
	public void loadFromPreferences() {
		// Nothing saved, or a saved value that cannot be read as SaveBusFragment (null), leaves
		// the defaults from initializeUIElements.
		SaveBusFragment saved = PreferenceManagerHelper.getObject(activity, PreferenceKey.BUS_FRAGMENT_PAGE, SaveBusFragment.class);
		if (saved == null) {
			return;
		}
		if (saved.getSource() != null) {
			setSourceString(saved.getSource());
		}
		if (saved.getDestination() != null) {
			setDestinationString(saved.getDestination());
		}
		// Clamps the saved count to 1..6 before converting it to a position. For example, 0 gives
		// -1 and then 0 (one seat), and 9 gives 6 - 1 = 5 (six seats).
		spSeats.setSelection(Math.max(0, Math.min(MAX_SEATS, saved.getNumOfpassengers()) - 1));
		Calendar today = Calendar.getInstance();
		Calendar departure = DateUtil.getCalendarFromString(saved.getDateOfdeparture());
		// A departure before today, or an unreadable one, keeps the default date. That date is
		// tomorrow unless a previous load has changed it.
		if (departure != null && !DateUtil.isFirstDateBeforeSecondDateExcludingTime(departure, today, true)) {
			setPickedOnwardDate(departure.getTimeInMillis());
		}
		// Checking the box runs the listener, which shows or hides the return date.
		cbRoundTrip.setChecked(saved.isRoundTrip());
		if (saved.isRoundTrip()) {
			Calendar ret = DateUtil.getCalendarFromString(saved.getDateOfReturn());
			// A saved return before the restored journey is skipped. The return date
			// setPickedOnwardDate chose then stays in place.
			if (ret != null && ret.getTimeInMillis() >= onwardDate) {
				setPickedReturnDate(ret.getTimeInMillis());
			}
		}
	}

	/**
	 * Returns the picked city when the trimmed text equals its name, ignoring case; "pune " still
	 * matches a picked "Pune" and keeps its code. Any other text becomes a new city with that name
	 * and an empty BusCityCode.
	 */
	private BusSourceDestinationObject getCity(EditText editText, BusSourceDestinationObject picked) {
		String name = editText.getText().toString().trim();
		if (picked != null && picked.getCityName().equalsIgnoreCase(name)) {
			return picked;
		}
		return new BusSourceDestinationObject(name, new BusCityCode());
	}

	private void searchBuses() {
		BusSourceDestinationObject from = getCity(etSource, source);
		BusSourceDestinationObject to = getCity(etDestination, destination);
		// An empty box gets an inline error and focus, and the search stops at the first box that
		// fails.
		if (StringUtil.isNullOrEmpty(from.getCityName())) {
			etSource.setError(activity.getString(R.string.bus_enter_source));
			etSource.requestFocus();
			return;
		}
		if (StringUtil.isNullOrEmpty(to.getCityName())) {
			etDestination.setError(activity.getString(R.string.bus_enter_destination));
			etDestination.requestFocus();
			return;
		}
		// Source and destination are compared by name only, ignoring case.
		if (from.getCityName().equalsIgnoreCase(to.getCityName())) {
			UIUtilities.showSnackBar(activity, R.string.bus_same_source_destination);
			return;
		}
		// The spinner holds Integer items, so the selected item is the seat count itself.
		int seats = (Integer) spSeats.getSelectedItem();
		String departure = DateUtil.getDateStringFromTimeStamp(onwardDate, SAVED_DATE_PATTERN);
		// The return date is included only when round trip is checked; otherwise it is left out
		// even though it is set.
		SaveBusFragment search = cbRoundTrip.isChecked()
				? new SaveBusFragment(from, to, departure, seats, DateUtil.getDateStringFromTimeStamp(returnDate, SAVED_DATE_PATTERN))
				: new SaveBusFragment(from, to, departure, seats);
		// The search is saved and opened. There is no network call here.
		prepareBusSearchData(search);
	}

	/**
	 * Saves the search, also among the recent ones, and opens its results.
	 */
	public void prepareBusSearchData(SaveBusFragment search) {
		// Saving under this key is what makes the next loadFromPreferences restore this search.
		PreferenceManagerHelper.putObject(activity, PreferenceKey.BUS_FRAGMENT_PAGE, search);
		// the recent searches the history drawer lists (HistoryDrawerHandler)
		PreferenceManagerHelper.putObjetToSet(activity, "busHistory", search, 10);
		// The results screen receives the search as JSON under "bus_save_fragment".
		Intent intent = new Intent(activity, BusSearchResultActivity.class);
		intent.putExtra("bus_save_fragment", Util.getJSON(search));
		activity.startActivity(intent);
	}

	/**
	 * A bus deep link: the route becomes the saved search (journey a week ahead, one seat) and the
	 * bus form opens with it.
	 */
	public static void setDefaultBSROFromDeepLink(BaseDefaultActivity activity, String sourceCode, String sourceName,
												  String destinationCode, String destinationName) {
		// A link without either city name does nothing. Empty codes are still accepted and put
		// into BusCityCode.
		if (StringUtil.isNullOrEmpty(sourceName) || StringUtil.isNullOrEmpty(destinationName)) {
			return;
		}
		// Seven days from now, kept as a formatted string with one seat and no return date.
		Calendar departure = Calendar.getInstance();
		departure.add(Calendar.DAY_OF_MONTH, 7);
		SaveBusFragment search = new SaveBusFragment(new BusSourceDestinationObject(sourceName, new BusCityCode(sourceCode)),
				new BusSourceDestinationObject(destinationName, new BusCityCode(destinationCode)),
				DateUtil.getDateStringFromTimeStamp(departure.getTimeInMillis(), SAVED_DATE_PATTERN), 1);
		// Only the saved search carries the route; the form reads it when it loads from
		// preferences.
		PreferenceManagerHelper.putObject(activity, PreferenceKey.BUS_FRAGMENT_PAGE, search);
		activity.redirectToCategoryActivity(NavDrawerItem.DRAWER_ACTON.BUS);
	}
}
