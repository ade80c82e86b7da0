/*
 * Hosts the hotel category screen: it inflates the layout, clears two stored location preferences
 * and sets up the action bar, while a HotelFragmentHandler loaded from saved preferences holds the
 * search form state. Results carrying a city, check-in and check-out dates, or a room list come
 * back through onActivityResult, which builds the handler when it is missing and passes the parsed
 * value to it. Static helpers read shortlisted hotels, recently viewed hotels and the hotel image
 * base URL from the key-value store; the two list lookups return empty lists instead of null.
 */
package app.zenvivel.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.hotel.activity.search.HotelFragmentHandler;
import app.util.Constants;
import app.util.RecentlyViewedList;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.v3.hotels.autofill.response.DisplayTypeResponse;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotelFragment extends DefaultFragment {

    /**
     * Built in onViewStateRestored or on demand in onActivityResult, and every path that builds it
     * also calls loadFromPreference before the handler is used.
     */
    public HotelFragmentHandler mHandler = null;

    public View mView = null;
    /**
     * Set by a cast in onViewStateRestored, so the fragment must be hosted by a CategoryActivity.
     */
    CategoryActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.category_hotel_fragment, container,
           false);

        // The CUSTOM_LL and COUNTRY_CODE preferences are removed each time the view is created, so
        // values stored on an earlier visit are gone when this screen starts.
        PreferenceManagerHelper.removeValue(getBaseDefaultActivity(), PreferenceKey.CUSTOM_LL);
        PreferenceManagerHelper.removeValue(getBaseDefaultActivity(), PreferenceKey.COUNTRY_CODE);
        UIUtilities.showActionBar(getBaseDefaultActivity());
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(),R.string.hotel);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A new handler is built on each restore, replacing any earlier one, and it reloads its
        // state from preferences.
        activity = (CategoryActivity) getBaseDefaultActivity();
        UIUtilities.setActionBarMaterial(activity,R.drawable.app_bar_hotels);
        initialisemHandler();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result with non-null data is applied. Each case builds
        // the handler first if it does not exist yet, so a result never reaches a null handler.
        switch(requestCode) {
            case 999:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // The city arrives as JSON; a null or empty string is skipped, and a parse
                    // that yields null is ignored.
                    String city = (String)extras.get("CITY_RESULT");
                    if(!StringUtil.isNullOrEmpty(city)) {
                        DisplayTypeResponse sugg = (new Gson()).fromJson(city, DisplayTypeResponse.class);
                        if(sugg!=null) {
                            if(mHandler == null) {
                                initialisemHandler();
                            }
                            mHandler.setCity(sugg);
                        }
                    }
                }
                break;
            case 424:
                if (data != null) {
                    // Missing extras default to 0 for both dates, and those zeros are still passed
                    // on to the handler.
                    long checkIn = data.getLongExtra("checkin_date", 0), checkout = data.getLongExtra("checkout_date", 0);
                    if(mHandler == null) {
                        // Same two steps as initialisemHandler: construct, then load from
                        // preferences.
                        mHandler = new HotelFragmentHandler(HotelFragment.this);
                        mHandler.loadFromPreference();
                    }
                    mHandler.setpickedHotelCheckInDate(checkIn);
                    mHandler.setpickedHotelCheckOutDate(checkout);

                }
                break;
            case 120:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    String roomsList = (String)extras.get("room_list");
                    // The room list is a JSON array decoded into RoomConfig objects through a
                    // TypeToken, which keeps the generic element type that Gson needs to build
                    // RoomConfig items.
                    Type listType = new TypeToken<List<RoomConfig>>() {
                    }.getType();
                    ArrayList<RoomConfig> roomList = (new Gson()).fromJson(roomsList, listType);
                    if(mHandler == null) {
                        initialisemHandler();
                    }
                    mHandler.setRoomDetails(roomList);
                }

                break;
        }
        // Runs after the switch, so the base fragment still receives every result, including
        // request codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        return NavDrawerItem.DRAWER_ACTON.HOTEL;
    }

    /**
     * Shortlisted hotels are stored under a key made of the lowercased city, a space and
     * Constants.HOTELS; for example "Goa" gives "goa " followed by that constant. Any exception
     * during lookup, including one from a null city, leaves db null and yields an empty list, as
     * does a stored value that parses to null.
     */
    public static List<HotelInfo> getShortlistedHotelsByCity(Context cont, String city) {
        GKeyValueDatabase db = null;
        try {
            db = KeyValueDatabase.getKVB(cont, city.toLowerCase() + " " + Constants.HOTELS);
        } catch(Exception e) {

        }

        List<HotelInfo> hotelsList = null;
        if(null != db) {
            String value = db.getValue();
            Type listType = new TypeToken<List<HotelInfo>>() {
            }.getType();
            hotelsList = (new Gson()).fromJson(value, listType);
        }

        if(hotelsList == null) {
            hotelsList = new ArrayList<>();
        }
        return hotelsList;
    }

    /**
     * Unlike the shortlist lookup, exceptions from getKVB are not caught here. When no entry
     * exists or its JSON parses to null, a new empty list with max size 10 is returned; otherwise
     * the decoded list is returned as stored.
     */
    public static RecentlyViewedList<HotelInfo> getRecentlyViewedHotels(Context context) {
        GKeyValueDatabase db = KeyValueDatabase.getKVB(context, "recently_viewed_hotels_v3");
        RecentlyViewedList<HotelInfo> list = null;
        if(null != db) {
            String value = db.getValue();
            Type listType = new TypeToken<RecentlyViewedList<HotelInfo>>() {
            }.getType();
            list = (new Gson()).fromJson(value, listType);
        }
        if(list == null) {
            list = new RecentlyViewedList<HotelInfo>();
            list.setMaxSize(10);
        }
        return list;
    }

    /**
     * Returns the string stored under "hotel_image", or null when there is no entry.
     */
    public static String getHotelImageBaseURL(Context context) {
        GKeyValueDatabase db = KeyValueDatabase.getKVB(context, "hotel_image");
        return db == null ? null : db.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shared by onViewStateRestored and onActivityResult; each call replaces the current handler
     * with a new one loaded from preferences.
     */
    private void initialisemHandler() {
        mHandler = new HotelFragmentHandler(HotelFragment.this);
        mHandler.loadFromPreference();
    }

}
