/*
 * Shows the rooms of one hotel in a list, rechecks a tapped room's price with the server before
 * booking, and keeps a per-city hotel shortlist that a heart menu icon toggles. onCreate reads the
 * hotel, room and search data from the intent extras, splits rooms that have several rate plans
 * into one row per plan, hides rooms saved earlier as no longer available, and sorts the rows. A
 * tap builds a reprice request and hands it to RoomSelectHandler. The handler reads the protected
 * fields set here (selectedRoom, selectedRoomPrice, rro, removedRooms, roomAdapter) and calls back
 * startGuestDetailActivity or getCancellationPolicy. The shortlist is reloaded in onResume and
 * written back in onBackPressed.
 */
package app.hotel.activity.hoteldetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackHotelApiError;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.hotel.sorter.RoomDetailSorter;
import app.util.Constants;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.HotelDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.HotelFragment;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceRequest;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import com.pelvevan.uapi.v3.hotels.search.response.CancellationPolicy;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;
import com.pelvevan.uapi.v3.hotels.search.response.HotelResult;
import com.pelvevan.uapi.v3.hotels.search.response.RatePlanOption;
import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RoomSelectActivity extends HotelDefaultActivity implements AdapterView.OnItemClickListener {

    protected Integer hotelId;
    protected HotelInfo hotelInfo;
    protected RoomAdapter roomAdapter;
    /**
     * Room last sent for repricing. The handler removes this object from the adapter and adds it
     * to removedRooms when the server reports it gone.
     */
    protected RoomResult selectedRoom;
    /**
     * When true, the next successful reprice shows the cancellation policy instead of starting the
     * booking flow. The handler resets it to false after use.
     */
    protected boolean openCancellationPolicyDialog;
    /**
     * Display price of the room when it was tapped, which the handler compares with the repriced
     * value. It is -1 until a room with rate plans is chosen.
     */
    protected Double selectedRoomPrice;
    /**
     * Pay type name passed to the guest detail screen. The handler replaces it with the option the
     * user picks.
     */
    protected String bookingType = "Pay Now";
    /**
     * Latest reprice request. Its itinerary key is read back for tracking and copied into the
     * reprice response.
     */
    protected HotelRepriceRequest rro;
    private String hotelCity;
    private ListView lvRooms;
    private Activity activity;
    private RoomSelectHandler roomSelectHandler;
    private boolean isHotelShortlisted;
    private HotelContentResponse hcr;
    private Calendar checkInDate, checkOutDate;
    private List<RoomConfig> roomList;

    /**
     * Hotel ids shortlisted for hotelCity. toggleHeartIcon refuses to add once it holds 50.
     */
    public List<Integer> shortlistedHotel = new ArrayList<>();
    /**
     * Full hotel entries shortlisted for the city. At most the first 10 are saved on back press.
     */
    public List<HotelInfo> currentShortlistedHotel = new ArrayList<>();
    private String request;
    /**
     * Rooms exactly as received in the intent, shown while the footer is expanded.
     */
    private List<RoomResult> roomDetailList;
    private MenuItem heartToggleIcon;
    /**
     * Rooms the server reported as no longer available. They are kept in preferences as JSON and
     * taken off the adapter each time it is filled.
     */
    public List<RoomResult> removedRooms;
    /**
     * Rooms after addRoomList has split multi-plan rooms into one entry per rate plan. This is the
     * list shown by default.
     */
    private List<RoomResult> uniqueRoomDetailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rooms);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.available_Rooms_and_Deals);
        // Must exist before initializeDataFromIntent runs, because its addRoomList call fills this
        // list.
        uniqueRoomDetailList = new ArrayList<>();
        roomSelectHandler = new RoomSelectHandler(this);
        // -1 marks that no room price has been recorded yet.
        selectedRoomPrice = -1d;
        initializeDataFromIntent();
        // Runs before the adapter is filled, since removedRooms is iterated below.
        getRoomsNoLongerAvailableList();

        lvRooms = (ListView) findViewById(R.id.lvRoomTypes);
        lvRooms.setOnItemClickListener(this);
        // The see more/less footer is only added when splitting rate plans changed the row count.
        // For example, one room with three plans gives 1 raw row against 3 unique rows.
        if (roomDetailList != null && uniqueRoomDetailList != null && roomDetailList.size() != uniqueRoomDetailList.size()) {
            lvRooms.addFooterView(getFooter());
        }
        roomAdapter = new RoomAdapter(this, 0);
        if (uniqueRoomDetailList != null) {
            addToAdapter(uniqueRoomDetailList);
            roomAdapter.sort(new RoomDetailSorter());
            lvRooms.setAdapter(roomAdapter);

            // Rooms recorded as unavailable on earlier visits are taken off the list once it is
            // set on the view.
            for (RoomResult removedRoom : removedRooms) {
                roomAdapter.remove(removedRoom);
            }
        }
        activity = this;
    }

    /**
     * Records the tapped room and its price, builds a reprice request keyed by the first rate
     * plan's itinerary key, and sends it through the handler. cancellationPolicy decides whether
     * the answer opens the policy dialog or the booking flow. With no rate plans, the request
     * carries no itinerary key and selectedRoomPrice keeps its earlier value.
     */
    public void createExecuteRequest(RoomResult room, boolean cancellationPolicy, int errorMessage) {
        this.openCancellationPolicyDialog = cancellationPolicy;
        rro = new HotelRepriceRequest();
        if (!ListUtil.isEmpty(room.getRatePlans())) {
            selectedRoomPrice = room.getDisplayPrice();
            rro.setItineraryKey(room.getRatePlans().get(0).getItineraryKey());
        }
        this.selectedRoom = room;
        roomSelectHandler.executeRequest(rro, errorMessage);
    }

    /**
     * Loads the rooms stored as no longer available from preferences. An empty stored string gives
     * a new empty list.
     */
    private void getRoomsNoLongerAvailableList() {
        Type type = new TypeToken<List<RoomResult>>() {
        }.getType();
        String removedRoomsJson = PreferenceManagerHelper.getString(this, PreferenceKey.REMOVED_ROOMS, "");
        if (!removedRoomsJson.equals(""))
            removedRooms = new Gson().fromJson(removedRoomsJson, type);
        else removedRooms = new ArrayList<>();
    }

    /**
     * Reads the screen's inputs from the intent extras: room configuration and room results as
     * JSON strings, the hotel id (0 when absent), the raw search request, the check-in and
     * check-out calendars, the single-hotel content response, the source city and the shortlist
     * flag.
     */
    @Override
    public void initializeDataFromIntent() {
        Bundle bundle = getIntent().getExtras();

        String listJSON = (String) bundle.get("room_list");
        Type type = new TypeToken<List<RoomConfig>>() {
        }.getType();
        roomList = new Gson().fromJson(listJSON, type);

        String roomListJSON = (String) bundle.get("room_details_list");
        Type roomtype = new TypeToken<List<RoomResult>>() {
        }.getType();
        roomDetailList = new Gson().fromJson(roomListJSON, roomtype);

        if (roomDetailList != null) {
            // Splits rate plans into unique rows right after the raw list is parsed.
            addRoomList(roomDetailList);
        }

        hotelId = bundle.getInt("hotel_id", 0);

        request = bundle.getString("hotel_request_v3");

        checkInDate = (Calendar) bundle.get("checkin_date");
        checkOutDate = (Calendar) bundle.get("checkout_date");

        String json = (String) bundle.get("single_hotel_search_response");
        hcr = new Gson().fromJson(json, HotelContentResponse.class);
        // Only the first content entry is used as the hotel.
        hotelInfo = hcr.getContent().get(0);

        if (getActionBar() != null) {
            // Any exception while setting the title is swallowed, and the title set in onCreate
            // stays.
            try {
                getActionBar().setTitle(UIUtilities.fromHtml(hotelInfo.getName()).toString());
            } catch (Exception e) {

            }
        }
        hotelCity = bundle.getString("source_city");
        isHotelShortlisted = bundle.getBoolean("shortlsted_hotel");
    }

    /**
     * Fills uniqueRoomDetailList from the raw rooms, skipping rooms the list already contains. A
     * room with two or more rate plans becomes one new room per plan, carrying the original image
     * and that single plan. Rooms with one plan or none are added as they are. For example, Deluxe
     * with plans Breakfast and Room Only gives "Deluxe [ Breakfast ]" and "Deluxe [ Room Only ]".
     */
    private void addRoomList(List<RoomResult> roomDetailList) {
        for (RoomResult roomResult : roomDetailList) {
            if (!uniqueRoomDetailList.contains(roomResult)) {
                if (!ListUtil.isEmpty(roomResult.getRatePlans())) {
                    if (roomResult.getRatePlans().size() > 1) {
                        for (RatePlanOption ratePlanOption : roomResult.getRatePlans()) {
                            RoomResult room = new RoomResult();
                            room.setRoomName(roomResult.getRoomName().concat(" [ ").concat(ratePlanOption.getName().concat(" ]")));
                            room.setImage(roomResult.getImage());
                            List<RatePlanOption> ratePlanOptionList = new ArrayList<>();
                            ratePlanOptionList.add(ratePlanOption);
                            room.setRatePlans(ratePlanOptionList);
                            uniqueRoomDetailList.add(room);
                        }
                    } else {
                        uniqueRoomDetailList.add(roomResult);
                    }
                } else {
                    uniqueRoomDetailList.add(roomResult);
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RoomResult room = (RoomResult) parent.getItemAtPosition(position);
        // false makes a successful reprice continue to booking rather than to the policy dialog.
        createExecuteRequest(room, false, R.string.recheck_room_available);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the city's shortlist on every resume and recomputes whether this hotel is in it.
        // Ids are looked up by the lowercased city, full entries by the city as given. The menu is
        // redrawn in every case.
        if (!StringUtil.isNullOrEmpty(hotelCity)) {
            shortlistedHotel = HotelSearchResultActivity.getShortlistedHotelsByCity(this, hotelCity.toLowerCase());
            currentShortlistedHotel = HotelFragment.getShortlistedHotelsByCity(this, hotelCity);
            if (hotelInfo != null)
                isHotelShortlisted = shortlistedHotel.contains(hotelInfo.getHotelId());
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        if (!StringUtil.isNullOrEmpty(hotelCity)) {
            // Saves the ids under the lowercased city key and the hotel entries under that key
            // plus a space and Constants.HOTELS. Only the first 10 entries are kept, so 12 entries
            // save entries 0 through 9.
            KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase(), new Gson().toJson(shortlistedHotel));
            if (currentShortlistedHotel != null && currentShortlistedHotel.size() > 10)
                KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase() + " " + Constants.HOTELS,
                        new Gson().toJson(currentShortlistedHotel.subList(0, 10)));
            else
                KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase() + " " + Constants.HOTELS, new Gson().toJson(currentShortlistedHotel));
        }
        super.onBackPressed();
    }

    /**
     * Forwards the search context and the repriced response to the guest detail screen, along with
     * bookingType, which the handler sets before calling this.
     */
    protected void startGuestDetailActivity(HotelRepriceResponse response) {
        Intent intent = new Intent(this, GuestDetailActivity.class);
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("hotel_request_v3", request);

        intent.putExtra("checkin_date", checkInDate);
        intent.putExtra("checkout_date", checkOutDate);

        intent.putExtra("room_list", Util.getJSON(roomList));
        intent.putExtra("single_hotel_search_response", new Gson().toJson(hcr));
        intent.putExtra("hotel_reprice_response_v3", Util.getJSON(response));
        intent.putExtra("Hotel_book_option", bookingType);

        startActivity(intent);
    }

    /**
     * Builds HTML from the first room only: each important-info line, then each cancellation
     * comment, each prefixed by a character reference and followed by two breaks. For example,
     * info ["A"] plus one policy "B" gives "&#9635; A<br/><br/>&#9635; B<br/><br/>". Empty lists
     * give "".
     */
    protected String getCancellationPolicy(HotelResult hotelResult) {
        List<RoomResult> roomResults = hotelResult.getRoomResults();
        String message = "";
        for (String impOption : roomResults.get(0).getImpInfo()) {
            message += "&#9635; " + impOption + "<br/><br/>";
        }
        List<CancellationPolicy> policies = roomResults.get(0).getCancellationPolicies();
        for (CancellationPolicy policy : policies) {
            message += "&#9635; " + policy.getComment() + "<br/><br/>";
        }

        return message;
    }

    /**
     * Builds the see more/see less footer. Its tag holds whether the full raw list is shown,
     * starting at false with the split unique list. Each click swaps lists, refills the adapter,
     * drops unavailable rooms and flips the tag.
     */
    private View getFooter() {
        final LinearLayout footer = new LinearLayout(this);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        final TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.see_more));
        textView.setPadding(10, 50, 10, 10);
        footer.setTag(false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((boolean) footer.getTag()) {
                    textView.setText(getString(R.string.see_more));
                    addToAdapter(uniqueRoomDetailList);
                } else {
                    textView.setText(getString(R.string.see_less));
                    addToAdapter(roomDetailList);
                }
                // Refilling the adapter brings back removed rooms, so they are taken out again
                // after every swap.
                for (RoomResult removedRoom : removedRooms) {
                    roomAdapter.remove(removedRoom);
                }
                footer.setTag(!(boolean) footer.getTag());

            }
        });
        footer.addView(textView);
        return footer;
    }

    /**
     * Replaces the adapter contents with the given list, sorts it with RoomDetailSorter and
     * scrolls to the top.
     */
    private void addToAdapter(List<RoomResult> roomDetailList) {
        roomAdapter.clear();
        for (RoomResult roomResult : roomDetailList) {
            roomAdapter.add(roomResult);
        }
        roomAdapter.sort(new RoomDetailSorter());
        roomAdapter.notifyDataSetChanged();
        lvRooms.smoothScrollToPosition(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The heart is an action view, so its clicks are routed to onOptionsItemSelected by hand.
        heartToggleIcon = menu.findItem(R.id.toggleHeart);
        heartToggleIcon.setVisible(true);
        heartToggleIcon.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(heartToggleIcon);
            }
        });
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after invalidateOptionsMenu in onResume. It shows a solid heart when the hotel is
        // shortlisted and an outline otherwise.
        IconTextView tvHeartIcon = (IconTextView) menu.findItem(R.id.toggleHeart).getActionView().findViewById(R.id.tvToggleHeart);
        if (isHotelShortlisted)
            tvHeartIcon.setText(R.string.icon_heart_solid);
        else tvHeartIcon.setText(R.string.icon_heart);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toggleHeart) {
            IconTextView tvHeartIcon = (IconTextView) item.getActionView().findViewById(R.id.tvToggleHeart);
            toggleHeartIcon(tvHeartIcon);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Flips this hotel's shortlist state in memory, updating both the id list and the entry list.
     * Nothing is saved until onBackPressed. Adding is refused with a snackbar once 50 ids are
     * stored.
     */
    private void toggleHeartIcon(final IconTextView tvHeartIcon) {
        if (isHotelShortlisted) {
            tvHeartIcon.setText(R.string.icon_heart);
            isHotelShortlisted = false;
            shortlistedHotel.remove(hotelInfo.getHotelId());
            currentShortlistedHotel.remove(hotelInfo);
        } else {
            if (shortlistedHotel.size() >= 50) {
                UIUtilities.showSnackBar(activity, R.string.exceed_sortlested_item);
                return;
            }
            shortlistedHotel.add(hotelInfo.getHotelId());
            currentShortlistedHotel.add(hotelInfo);
            tvHeartIcon.setText(R.string.icon_heart_solid);
            isHotelShortlisted = true;
        }
    }

    /**
     * Sends a "Room sold out error(Reprice)" tracking event with the stay dates, hotel, city and
     * itinerary key. Any exception raised while building or sending it is swallowed.
     */
    protected void trackHotelApiError() {
        try {
            TrackHotelApiError tce = new TrackHotelApiError("Room sold out error(Reprice)", checkInDate.getTime(), checkOutDate.getTime(),
                    hotelInfo.getName(), hotelCity, hotelId.toString(), "",
                    hotelInfo.getName() + "-" + hotelId.toString() + "- itinerary Key " + rro.getItineraryKey());
            TrackingEventHandler.trackEvent(this, tce.getEvent_primary_tracker(), tce.getEventMap());
        } catch (Exception e) {
        }
    }
}
