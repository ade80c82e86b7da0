/*
 * Runs the flight search form. initializeUIElements wires the airport boxes, the passenger
 * spinners, the date pickers and the round-trip and direct-only boxes, and sets default dates.
 * Pressing search builds a FlightSearchRequest through getSearchRequest, which returns null when a
 * check fails, then saves it and opens FlightSearchResultActivity. The JSON saved under
 * RECENTLY_SEARCHED_FLIGHT is what loadFromPreferences reads back. The static deep-link entry uses
 * a handler that is never given a layout, so only savePreferences and executeFlightSearchRequest
 * are called on it, and they must keep working without views.
 */
package app.zenvivel.categories.flight;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.PreferenceKey;
import app.flight.util.FlightSearchUtil;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.PassengerCount;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.flightsearchresult.FlightSearchResultActivity;
import app.zenvivel.calendar.CalendarPickerActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.CityAutoCompleteAdapter;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.EndPointDesc;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.AirportDesc;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;

import java.util.Calendar;
import java.util.Date;

/**
 * The flight search form: source and destination airport codes, travel dates, passengers,
 * one-way or round trip and direct flights only. It checks the search, remembers it and opens the
 * result screen.
 */
public class FlightSearchBoxHandler {
    /**
     * Request codes that FlightFragment.onActivityResult matches to route the picked date.
     */
    public static final int ONWARD_DATE_REQUEST = 450;
    public static final int RETURN_DATE_REQUEST = 465;

    /**
     * Used as the context for adapters, toasts, preferences and intents.
     */
    private final BaseDefaultActivity activity;
    /**
     * Set in initializeUIElements; the calendar picker is started through it.
     */
    private Fragment fragment;
    private EditText etSource, etDestination;
    private TextView etDepartureDate, etReturnDate;
    private Spinner spAdult, spChild, spInfant;
    private CheckBox cbRoundTrip, cbNonStop;
    /**
     * Picked dates in epoch milliseconds. returnDate starts at 0, so the first onward date set
     * always pushes it to the day after.
     */
    private long onwardDate;
    private long returnDate;

    /**
     * A handler built only with the activity has no views until initializeUIElements runs.
     */
    public FlightSearchBoxHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any setter or loadFromPreferences, all of which write to these views.
     */
    public void initializeUIElements(View view, Fragment fragment) {
        // Kept so that picker results reach the fragment and not the activity.
        this.fragment = fragment;
        etSource = (EditText) view.findViewById(R.id.etSource);
        etDestination = (EditText) view.findViewById(R.id.etDestination);
        etDepartureDate = (TextView) view.findViewById(R.id.etDepartureDate);
        etReturnDate = (TextView) view.findViewById(R.id.etReturnDate);
        spAdult = (Spinner) view.findViewById(R.id.spAdult);
        spChild = (Spinner) view.findViewById(R.id.spChild);
        spInfant = (Spinner) view.findViewById(R.id.spInfant);
        cbRoundTrip = (CheckBox) view.findViewById(R.id.cbRoundTrip);
        cbNonStop = (CheckBox) view.findViewById(R.id.cbNonStop);
        // Both boxes must be AutoCompleteTextView in the layout, because setCityAdapter casts
        // them.
        setCityAdapter(etSource);
        setCityAdapter(etDestination);
        // Adults 1 to 9, children 0 to 8, infants 0 to 4. Position equals count minus the minimum,
        // so adults are shifted by one and the others are not.
        setCountAdapter(spAdult, 1, 9);
        setCountAdapter(spChild, 0, 8);
        setCountAdapter(spInfant, 0, 4);
        // The onward picker's earliest date is now.
        etDepartureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar(ONWARD_DATE_REQUEST, Calendar.getInstance().getTimeInMillis());
            }
        });
        // The return picker cannot go earlier than the current departure.
        etReturnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar(RETURN_DATE_REQUEST, onwardDate);
            }
        });
        // Checking the box only shows or hides the return date; the date keeps its value either
        // way.
        cbRoundTrip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etReturnDate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // A search is saved only once it has passed every check, and it is then opened.
        view.findViewById(R.id.btSearchFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null request means a toast has already told the user what is wrong.
                FlightSearchRequest request = getSearchRequest();
                if (request != null) {
                    savePreferences(request);
                    executeFlightSearchRequest(request);
                }
            }
        });
        // The default departure is a week ahead and the default return a day after that.
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.add(Calendar.DAY_OF_MONTH, 7);
        // With returnDate still 0 this already moves the return date to day 8; the next call sets
        // the same value.
        setPickedOnwardDate(defaultDate.getTimeInMillis());
        defaultDate.add(Calendar.DAY_OF_MONTH, 1);
        setPickedReturnDate(defaultDate.getTimeInMillis());
        // The return date stays hidden until round trip is checked.
        etReturnDate.setVisibility(View.GONE);
    }

    /**
     * Typing lists the matching airports; a pick leaves its code in the box.
     */
    private void setCityAdapter(final EditText box) {
        // The cast fails unless the view in the layout really is an AutoCompleteTextView.
        final AutoCompleteTextView city = (AutoCompleteTextView) box;
        // The suggestions come from CityAutoCompleteAdapter as the user types.
        city.setAdapter(new CityAutoCompleteAdapter(activity, R.layout.city_search_list_view_item));
        // Runs when the user picks a suggested airport.
        city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the airport code is written. The false argument keeps the text change from
                // filtering the list again, so the dropdown does not reopen.
                city.setText(((EndPointDesc) city.getAdapter().getItem(position)).getCode(), false);
            }
        });
    }

    /**
     * Fills the spinner with min..max inclusive. For example, min 0 and max 4 give five items, 0
     * to 4.
     */
    private void setCountAdapter(Spinner spinner, int min, int max) {
        // One slot for each count, including both ends of the range.
        Integer[] counts = new Integer[max - min + 1];
        for (int i = min; i <= max; i++) {
            counts[i - min] = i;
        }
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(activity, android.R.layout.simple_spinner_item, counts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * The picker receives the earliest selectable date as "minDate".
     */
    private void openCalendar(int requestCode, long minDate) {
        Intent intent = new Intent(activity, CalendarPickerActivity.class);
        // Started through the fragment so that FlightFragment.onActivityResult receives the date.
        intent.putExtra("minDate", minDate);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The departure can be set at any time; a change may also move the return date.
     */
    public void setPickedOnwardDate(long date) {
        onwardDate = date;
        // The form shows the date as weekday, day, short month and year.
        etDepartureDate.setText(DateUtil.getDateStringFromTimeStamp(date, "EEE, dd MMM yyyy"));
        // A return date before the new departure moves to the day after it.
        if (returnDate < onwardDate) {
            // For example, with the return on day 8, a new departure on day 10 moves the return to
            // day 11. A departure on day 5 leaves the return on day 8.
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(onwardDate);
            next.add(Calendar.DAY_OF_MONTH, 1);
            setPickedReturnDate(next.getTimeInMillis());
        }
    }

    /**
     * Unlike the onward setter, this does no checking; getSearchRequest validates the dates later.
     */
    public void setPickedReturnDate(long date) {
        returnDate = date;
        etReturnDate.setText(DateUtil.getDateStringFromTimeStamp(date, "EEE, dd MMM yyyy"));
    }

    /**
     * Fills the form with the last search, when there is one and its departure is not past.
     */
    public void loadFromPreferences() {
        // With nothing saved, the defaults from initializeUIElements remain.
        String recent = PreferenceManagerHelper.getString(activity, PreferenceKey.RECENTLY_SEARCHED_FLIGHT, null);
        if (StringUtil.isNullOrEmpty(recent)) {
            return;
        }
        // An unreadable saved search, or one without sectors, is ignored.
        FlightSearchRequest request = Util.parseGson(FlightSearchRequest.class, recent);
        if (request == null || request.getSectorInfoList() == null || request.getSectorInfoList().isEmpty()) {
            return;
        }
        // The boxes get the airport codes, the same text a suggestion pick leaves.
        SectorInfo onward = request.getSectorInfoList().get(FlightSearchUtil.ONWARD_SECTOR_INFO);
        etSource.setText(onward.getSource().getCode());
        etDestination.setText(onward.getDestination().getCode());
        // Adult position is count minus 1, clamped at 0, because the adult list starts at 1.
        spAdult.setSelection(Math.max(0, request.getPaxCount(PaxType.ADULT) - 1));
        // Child and infant lists start at 0, so the count is used directly as the position.
        spChild.setSelection(request.getPaxCount(PaxType.CHILD));
        spInfant.setSelection(request.getPaxCount(PaxType.INFANT));
        // A past departure keeps the default dates, while the route, passengers and trip type are
        // still restored.
        if (!DateUtil.isFirstDateBeforeSecondDateExcludingTime(onward.getDate().getTime(), Calendar.getInstance().getTimeInMillis(), true)) {
            setPickedOnwardDate(onward.getDate().getTime());
            // The saved return is set after the departure, so it overrides the return date that
            // setPickedOnwardDate chose.
            if (FlightSearchUtil.isRoundTrip(request)) {
                setPickedReturnDate(request.getSectorInfoList().get(FlightSearchUtil.RETURN_SECTOR_INFO).getDate().getTime());
            }
        }
        // Set even when the dates were not restored; the listener shows or hides the return date.
        cbRoundTrip.setChecked(FlightSearchUtil.isRoundTrip(request));
    }

    /**
     * Builds the search from the form, or shows what is missing and returns null.
     */
    private FlightSearchRequest getSearchRequest() {
        // The codes are trimmed and upper-cased, so "del " and "DEL" count as the same airport.
        String source = etSource.getText().toString().trim().toUpperCase();
        String destination = etDestination.getText().toString().trim().toUpperCase();
        // Checks run in order: both codes present, codes different, passenger counts, dates. Only
        // the first failure is shown.
        if (source.isEmpty() || destination.isEmpty()) {
            UIUtilities.showToast(activity, activity.getString(R.string.enter_source_destination), true);
            return null;
        }
        // Source and destination are compared as codes only.
        if (source.equals(destination)) {
            UIUtilities.showToast(activity, activity.getString(R.string.source_destination_same), true);
            return null;
        }
        // The typed code also serves as the airport name, and the return date is included only for
        // a round trip.
        FlightSearchRequest request = createRequest(source, source, destination, destination, new Date(onwardDate),
                cbRoundTrip.isChecked() ? new Date(returnDate) : null,
                (Integer) spAdult.getSelectedItem(), (Integer) spChild.getSelectedItem(), (Integer) spInfant.getSelectedItem());
        // FlightSearchUtil decides which passenger mixes are valid.
        if (!FlightSearchUtil.isPassengercountValid(request)) {
            UIUtilities.showToast(activity, activity.getString(R.string.invalid_passenger_count), true);
            return null;
        }
        // FlightSearchUtil checks the dates, knowing whether a return is expected.
        if (!FlightSearchUtil.validateTravellingDates(request, cbRoundTrip.isChecked())) {
            UIUtilities.showToast(activity, activity.getString(R.string.invalid_travel_dates), true);
            return null;
        }
        return request;
    }

    /**
     * Builds a one-way search, or a round trip when ret is present.
     */
    private static FlightSearchRequest createRequest(String sourceCode, String sourceName, String destinationCode, String destinationName,
                                                     Date onward, Date ret, int adults, int children, int infants) {
        FlightSearchRequest request = new FlightSearchRequest();
        // Each airport gets the name twice and a null fourth field.
        SectorInfo onwardSector = new SectorInfo(new AirportDesc(sourceCode, sourceName, sourceName, null),
                new AirportDesc(destinationCode, destinationName, destinationName, null), onward);
        request.addSectorInfo(onwardSector);
        // The return sector is derived from the onward sector and the return date by
        // FlightSearchUtil.
        if (ret != null) {
            request.addSectorInfo(FlightSearchUtil.getReturnSectorInfo(onwardSector, ret));
        }
        // Passenger counts go in as the map FlightSearchUtil builds from the three numbers.
        request.setPassengerCount(FlightSearchUtil.getDefaultPaxMap(adults, children, infants));
        // Every search built here is marked domestic.
        request.setDomestic(true);
        return request;
    }

    /**
     * Opens the result screen for the search. cbNonStop, when the form is shown, asks for direct
     * flights only.
     */
    public void executeFlightSearchRequest(FlightSearchRequest request) {
        // The results screen receives the search as JSON under "searchRequest".
        Intent intent = new Intent(activity, FlightSearchResultActivity.class);
        intent.putExtra("searchRequest", Util.getJSON(request));
        // Without a layout, as in the deep link, cbNonStop is null and the filter is false.
        intent.putExtra("filter", cbNonStop != null && cbNonStop.isChecked());
        activity.startActivity(intent);
    }

    /**
     * Remembers the search for the form, the recent-search list and the later booking screens:
     * the dates, the route names, trip type and passenger counts.
     */
    public void savePreferences(FlightSearchRequest request) {
        // This JSON is what loadFromPreferences restores into the form.
        PreferenceManagerHelper.putString(activity, PreferenceKey.RECENTLY_SEARCHED_FLIGHT, Util.getJSON(request));
        // The search is also added to the "savedHistory" set, with 10 passed as the size.
        PreferenceManagerHelper.putObjetToSet(activity, "savedHistory", request, 10);
        // Touches no views, which is why the deep-link handler can call it without a layout.
        SectorInfo onward = request.getSectorInfoList().get(FlightSearchUtil.ONWARD_SECTOR_INFO);
        boolean isRoundTrip = FlightSearchUtil.isRoundTrip(request);
        Calendar departure = Calendar.getInstance();
        departure.setTime(onward.getDate());
        PreferenceManagerHelper.putCalendar(activity, PreferenceKey.DEPARTURE_DATE, departure);
        // The departure is stored both as a Calendar and as a string made by
        // DateUtil.getDateFromDateTime.
        PreferenceManagerHelper.putString(activity, PreferenceKey.DEPARTURE_DATE_STRING, DateUtil.getDateFromDateTime(departure.getTimeInMillis()));
        PreferenceManagerHelper.putString(activity, PreferenceKey.ONWARD_SOURCE_AIRPORT_NAME, onward.getSource().getName());
        PreferenceManagerHelper.putString(activity, PreferenceKey.ONWARD_DESTINATION_AIRPORT_NAME, onward.getDestination().getName());
        // Return keys are written only for round trips; a one-way search leaves earlier values
        // under them.
        if (isRoundTrip) {
            Calendar ret = Calendar.getInstance();
            ret.setTime(request.getSectorInfoList().get(FlightSearchUtil.RETURN_SECTOR_INFO).getDate());
            PreferenceManagerHelper.putCalendar(activity, PreferenceKey.RETURN_DATE, ret);
            PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_DATE_STRING, DateUtil.getDateFromDateTime(ret.getTimeInMillis()));
            // The return route is the onward route reversed: its source is the onward destination.
            PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_SOURCE_AIRPORT_NAME, onward.getDestination().getName());
            PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_DESTINATION_AIRPORT_NAME, onward.getSource().getName());
        }
        // True means round trip.
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.JOURNEY_TYPE, isRoundTrip);
        // The counts are also saved through PassengerCount for later screens.
        PassengerCount.savePassengersCount(activity, request.getPassengerCount());
    }

    /**
     * Search from a deep link (dates as dd-MM-yyyy, return date optional). With isSearch the
     * results open at once; otherwise the flight form opens filled with the route.
     */
    public static void setDefaultFSROFromDeeplink(CategoryActivity activity, String sourceCode, String sourceName,
                                                  String destinationCode, String destinationName, String onwardDate,
                                                  String returnDate, boolean isSearch) {
        // A link without both airport codes does nothing.
        if (StringUtil.isNullOrEmpty(sourceCode) || StringUtil.isNullOrEmpty(destinationCode)) {
            return;
        }
        // An empty or unparseable departure falls back to a week from now.
        Date onward = StringUtil.isNullOrEmpty(onwardDate) ? null : DateUtil.getDateFromStringFormat(onwardDate, "dd-MM-yyyy");
        // A null date here means the link gave none that could be used.
        if (onward == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            onward = calendar.getTime();
        }
        // A missing or unparseable return date makes the search one-way.
        Date ret = StringUtil.isNullOrEmpty(returnDate) ? null : DateUtil.getDateFromStringFormat(returnDate, "dd-MM-yyyy");
        // Missing names fall back to the codes; the search is for one adult and no children or
        // infants.
        FlightSearchRequest request = createRequest(sourceCode, StringUtil.isNullOrEmpty(sourceName) ? sourceCode : sourceName,
                destinationCode, StringUtil.isNullOrEmpty(destinationName) ? destinationCode : destinationName, onward, ret, 1, 0, 0);
        // Dates are checked only when the results open at once; for the form, the saved search
        // goes in as it is.
        if (isSearch && !FlightSearchUtil.validateTravellingDates(request, ret != null)) {
            UIUtilities.showToast(activity, activity.getString(R.string.invalid_travel_dates), true);
            return;
        }
        // This handler has no views, so only its view-free methods are used.
        FlightSearchBoxHandler handler = new FlightSearchBoxHandler(activity);
        // The search is saved in both cases; it is what the flight form loads when it opens.
        handler.savePreferences(request);
        // With isSearch the results open at once; otherwise the flight form opens.
        if (isSearch) {
            handler.executeFlightSearchRequest(request);
        } else {
            // Opens the flight entry, whose form then reads the search just saved.
            NavDrawerItem.DRAWER_ACTON.FLIGHT.run(activity);
        }
    }
}
