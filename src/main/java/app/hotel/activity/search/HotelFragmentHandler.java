/*
 * Keeps the hotel search form's state: the city, the check-in and check-out times in milliseconds,
 * and the room list. The constructor wires the views and clicks. loadFromPreference fills the
 * state and must run before showValues or pickRooms, because rooms is null until then. Every
 * setter changes a field and then calls showValues, which redraws the whole form and rebuilds the
 * shortlisted hotels row. buildRequest turns the state into a HotelSearchRequest, and
 * executeHotelSearch saves it and opens the results.
 */
package app.hotel.activity.search;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceKey;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.HotelFragment;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.v3.hotels.autofill.response.DisplayTypeResponse;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The hotel search form of HotelFragment: city (picked on HotelCitySearchActivity, request 999),
 * check-in and check-out dates, rooms and guests, and the shortlisted hotels of the city. The
 * last search is kept as a HotelSearchRequest under HOTEL_FRAGMENT and the city as a
 * DisplayTypeResponse under HOTEL_CITY.
 */
public class HotelFragmentHandler {

    /**
     * Passed to the fragment's startActivityForResult, so the picked city comes back to the
     * fragment with this request code.
     */
    public static final int CITY_REQUEST = 999;
    private static final String DATE_PATTERN = "EEE, dd MMM yyyy";
    /**
     * Upper limit of the room count picker, whose lower limit is 1.
     */
    private static final int MAX_ROOMS = 4;
    /**
     * Upper limit of the adults-per-room picker, whose lower limit is 1.
     */
    private static final int MAX_ADULTS = 4;

    private final HotelFragment fragment;
    private final BaseDefaultActivity activity;
    private final TextView tvCity;
    private final TextView tvCheckIn;
    private final TextView tvCheckOut;
    private final TextView tvRooms;
    private final RecyclerView rvFavHotels;
    private DisplayTypeResponse city;
    /**
     * Epoch milliseconds. The setters keep checkOutDate later than checkInDate.
     */
    private long checkInDate;
    private long checkOutDate;
    /**
     * Null until loadFromPreference. Replaced as a whole by setRoomDetails and never edited in
     * place here.
     */
    private ArrayList<RoomConfig> rooms;

    public HotelFragmentHandler(HotelFragment fragment) {
        this.fragment = fragment;
        // The fragment must be attached and its mView inflated before this constructor runs,
        // because both are used right away.
        this.activity = (BaseDefaultActivity) fragment.getActivity();
        View view = fragment.mView;
        tvCity = (TextView) view.findViewById(R.id.tvHotelCity);
        tvCheckIn = (TextView) view.findViewById(R.id.tvHotelCheckIn);
        tvCheckOut = (TextView) view.findViewById(R.id.tvHotelCheckOut);
        tvRooms = (TextView) view.findViewById(R.id.tvHotelRooms);
        rvFavHotels = (RecyclerView) view.findViewById(R.id.rvFavHotels);
        rvFavHotels.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment rather than the activity, so the result arrives at the
                // fragment.
                fragment.startActivityForResult(new Intent(activity, HotelCitySearchActivity.class), CITY_REQUEST);
            }
        });
        tvCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        tvCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        tvRooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRooms();
            }
        });
        view.findViewById(R.id.btHotelSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHotels();
            }
        });
    }

    /**
     * Fills the form from the saved search; dates in the past move to tomorrow (one night).
     */
    public void loadFromPreference() {
        HotelSearchRequest saved = PreferenceManagerHelper.getObject(activity, PreferenceKey.HOTEL_FRAGMENT, HotelSearchRequest.class);
        Calendar today = Calendar.getInstance();
        // Saved dates are reused only while check-in is not before today, ignoring the time of
        // day. A saved check-in of yesterday falls back to tomorrow.
        if (saved != null && saved.getCheckInDate() != null && saved.getCheckOutDate() != null
                && !DateUtil.isFirstDateBeforeSecondDateExcludingTime(saved.getCheckInDate().getTime(), today.getTimeInMillis(), true)) {
            checkInDate = saved.getCheckInDate().getTime();
            checkOutDate = saved.getCheckOutDate().getTime();
        } else {
            // Keeps the current time of day. If today is the 10th, check-in becomes the 11th and
            // check-out the 12th.
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, 1);
            checkInDate = date.getTimeInMillis();
            date.add(Calendar.DAY_OF_MONTH, 1);
            checkOutDate = date.getTimeInMillis();
        }
        if (saved != null && !ListUtil.isEmpty(saved.getRooms())) {
            // A new list, so later changes to rooms leave the list of the saved request alone.
            rooms = new ArrayList<RoomConfig>(saved.getRooms());
        } else {
            HotelSearchRequest defaults = new HotelSearchRequest();
            // An empty or missing saved room list takes the default room setup from
            // setDefaultRoomConfig.
            defaults.setDefaultRoomConfig();
            rooms = new ArrayList<RoomConfig>(defaults.getRooms());
        }
        String cityJson = PreferenceManagerHelper.getString(activity, PreferenceKey.HOTEL_CITY, null);
        if (!StringUtil.isNullOrEmpty(cityJson)) {
            // Without a saved city, city keeps its current value, which is null on first use.
            city = new Gson().fromJson(cityJson, DisplayTypeResponse.class);
        }
        showValues();
    }

    private void showValues() {
        // A placeholder prompt is shown when there is no city or it has no name.
        tvCity.setText(city == null || StringUtil.isNullOrEmpty(city.getName()) ? activity.getString(R.string.hotel_select_city) : city.getName());
        tvCheckIn.setText(DateUtil.getDateStringFromTimeStamp(checkInDate, DATE_PATTERN));
        tvCheckOut.setText(DateUtil.getDateStringFromTimeStamp(checkOutDate, DATE_PATTERN));
        int adults = 0;
        int children = 0;
        // Totals across all rooms. Two rooms of 2 adults each pass 2 rooms, 4 adults and 0
        // children to the format string.
        for (RoomConfig room : rooms) {
            adults += room.getAdults();
            children += room.getChildren();
        }
        tvRooms.setText(activity.getString(R.string.hotel_rooms_guests, rooms.size(), adults, children));
        showShortlistedHotels();
    }

    private void showShortlistedHotels() {
        // Shortlisted hotels are looked up by the city's name. With no city the row is hidden.
        List<HotelInfo> hotels = city == null || StringUtil.isNullOrEmpty(city.getName())
                ? new ArrayList<HotelInfo>() : HotelFragment.getShortlistedHotelsByCity(activity, city.getName());
        rvFavHotels.setVisibility(hotels.isEmpty() ? View.GONE : View.VISIBLE);
        if (!hotels.isEmpty()) {
            String imageBaseUrl = HotelFragment.getHotelImageBaseURL(activity);
            // The adapter gets a request built from the current form, so it is recreated on every
            // showValues.
            rvFavHotels.setAdapter(new FavHotelAdapter(activity, imageBaseUrl == null ? "" : imageBaseUrl, hotels, buildRequest()));
        }
    }

    public void setCity(DisplayTypeResponse city) {
        this.city = city;
        // The city is saved at once. Dates and rooms are saved only when a search runs.
        PreferenceManagerHelper.putString(activity, PreferenceKey.HOTEL_CITY, new Gson().toJson(city));
        showValues();
    }

    public void setRoomDetails(ArrayList<RoomConfig> rooms) {
        // A null or empty list is ignored and the previous rooms stay.
        if (!ListUtil.isEmpty(rooms)) {
            this.rooms = rooms;
            showValues();
        }
    }

    public void setpickedHotelCheckInDate(long date) {
        // Non-positive times are ignored.
        if (date <= 0) {
            return;
        }
        checkInDate = date;
        // Check-out stays at least one night after check-in.
        if (checkOutDate <= checkInDate) {
            // Pushes check-out to the day after: a check-in on the 15th with check-out on the 14th
            // makes check-out the 16th.
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(checkInDate);
            next.add(Calendar.DAY_OF_MONTH, 1);
            checkOutDate = next.getTimeInMillis();
        }
        showValues();
    }

    public void setpickedHotelCheckOutDate(long date) {
        // A check-out on or before check-in is dropped silently. The picker's minimum date
        // normally prevents it.
        if (date <= checkInDate) {
            return;
        }
        checkOutDate = date;
        showValues();
    }

    private void pickDate(final boolean isCheckIn) {
        // The dialog opens on the date currently chosen for that field.
        Calendar current = DateUtil.getCalendarFromTimeInMills(isCheckIn ? checkInDate : checkOutDate);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, the same as Calendar months, so they pass
                // straight through.
                long picked = DateUtil.getCalendarForDate(year, month, dayOfMonth).getTimeInMillis();
                if (isCheckIn) {
                    setpickedHotelCheckInDate(picked);
                } else {
                    setpickedHotelCheckOutDate(picked);
                }
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        // Check-in may start today. Check-out must be at least the day after check-in.
        Calendar min = Calendar.getInstance();
        if (!isCheckIn) {
            min.setTimeInMillis(checkInDate);
            min.add(Calendar.DAY_OF_MONTH, 1);
        }
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.show();
    }

    /**
     * Rooms and adults per room (children are not asked here; rooms keep none).
     */
    private void pickRooms() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker npRooms = new NumberPicker(activity);
        npRooms.setMinValue(1);
        npRooms.setMaxValue(MAX_ROOMS);
        npRooms.setValue(rooms.size());
        final NumberPicker npAdults = new NumberPicker(activity);
        npAdults.setMinValue(1);
        npAdults.setMaxValue(MAX_ADULTS);
        // Starts from the first room's adults, or 2 when there are no rooms. One count applies to
        // every room.
        npAdults.setValue(rooms.isEmpty() ? 2 : Math.max(1, rooms.get(0).getAdults()));
        layout.addView(npRooms);
        layout.addView(npAdults);
        UIUtilities.showDialogWithLayoutView(activity, activity.getString(R.string.hotel_rooms_and_adults), layout,
                activity.getString(R.string.dialog_button_Ok), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        ArrayList<RoomConfig> picked = new ArrayList<RoomConfig>();
                        // Three rooms with 2 adults produce three RoomConfigs, each with 2 adults,
                        // 0 children and an empty ages list.
                        for (int i = 0; i < npRooms.getValue(); i++) {
                            RoomConfig room = new RoomConfig();
                            room.setAdults(npAdults.getValue());
                            room.setChildren(0);
                            room.setChildrenAges(new ArrayList<Integer>());
                            picked.add(room);
                        }
                        setRoomDetails(picked);
                    }
                }, activity.getString(R.string.dialog_button_Cancel), null);
    }

    private HotelSearchRequest buildRequest() {
        // The city name serves as the only region id. With no city the list is empty.
        List<String> regionIds = new ArrayList<String>();
        if (city != null && !StringUtil.isNullOrEmpty(city.getName())) {
            regionIds.add(city.getName());
        }
        HotelSearchRequest request = new HotelSearchRequest(new java.util.Date(checkInDate), new java.util.Date(checkOutDate), regionIds);
        request.setRooms(rooms);
        if (city != null) {
            request.setCityName(city.getName());
            request.setQuery(city.getName());
        }
        return request;
    }

    private void searchHotels() {
        // A search needs a city, so without one only a prompt is shown.
        if (city == null || StringUtil.isNullOrEmpty(city.getName())) {
            UIUtilities.showSnackBar(activity, R.string.hotel_select_city);
            return;
        }
        executeHotelSearch(buildRequest(), false);
    }

    /**
     * Saves the search, also among the recent ones, and opens its results.
     */
    public void executeHotelSearch(HotelSearchRequest request, boolean isNearBy) {
        // Stored as the last search, which loadFromPreference reads back next time.
        PreferenceManagerHelper.putObject(activity, PreferenceKey.HOTEL_FRAGMENT, request);
        // the recent searches the history drawer lists (HistoryDrawerHandler)
        PreferenceManagerHelper.putObjetToSet(activity, "hotel_search_history_v3", request, 10);
        startHotelSearchResultActivity(activity, request, isNearBy, null);
    }

    /**
     * Opens the results of a search. With isNearBy the hotels are looked for around the position
     * kept under CUSTOM_LL ("lat,lng"). deepLinkData is the link that opened the search, if any.
     */
    public static void startHotelSearchResultActivity(BaseDefaultActivity activity, HotelSearchRequest request,
                                                      boolean isNearBy, String deepLinkData) {
        // Requests with no rooms, for example from a deep link, get the default room setup before
        // launch.
        if (ListUtil.isEmpty(request.getRooms())) {
            request.setDefaultRoomConfig();
        }
        Intent intent = new Intent(activity, HotelSearchResultActivity.class);
        // HotelSearchResultActivity reads the request back from the JSON under this same key.
        intent.putExtra("hotel_request_v3", Util.getJSON(request));
        intent.putExtra("is_near_by", isNearBy);
        intent.putExtra("deep_link_data", deepLinkData);
        activity.startActivity(intent);
    }
}
