/*
 * Shows the details of one hotel. onCreate reads the hotel id, dates and rooms either from a deep
 * link or from extras sent by the search screen, then starts a content request, a price request
 * and payment-configuration requests. The content response arrives in onEndParsingResponse, which
 * stores it in hcr and hotel and fills the page through HotelOverView and ReviewHandler; a missing
 * or empty response shows a sold-out dialog that closes the screen. Shortlisted hotel ids are kept
 * per city in KeyValueDatabase, reloaded in onResume, and written back when leaving for room
 * selection or going back. Menu actions share a text summary of the hotel and toggle net-fare
 * visibility, which is saved as a preference.
 */
package app.hotel.activity.hoteldetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackHotelApiError;
import app.common.eventtracker.TrackHotelDetails;
import app.common.response.GKeyValueDatabase;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.util.CommonUtil;
import app.util.Constants;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.ActivityHotelDetailBinding;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.HotelDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.categories.HotelFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.DeepLinkUtil;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;
import com.pelvevan.uapi.v3.hotels.content.HotelContentRequest;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailActivity extends HotelDefaultActivity implements ResponseParserListener<HotelContentResponse> {

    /**
     * Ids of hotels shortlisted for hotelCity, reloaded in onResume and checked against
     * hotel.getHotelId() to choose the heart icon.
     */
    public List<Integer> shortlistedHotel = new ArrayList<>();
    /**
     * Full shortlisted hotel objects for the same city; onBackPressed saves at most the first 10
     * of them.
     */
    public List<HotelInfo> currentShortlistedHotel = new ArrayList<>();
    public HotelInfo hotel;
    public Calendar checkInDate, checkOutDate;
    public List<RoomConfig> roomList;
    /**
     * Content response; it stays null until a non-empty response arrives, and several methods use
     * that to tell whether the page has loaded.
     */
    public HotelContentResponse hcr;
    public boolean isHotelShortlisted;
    public ActivityHotelDetailBinding binding;
    /**
     * Search request limited to this hotel, built in initializeDataFromIntent and used for the
     * price request and for tracking.
     */
    protected HotelSearchRequest hsro;
    protected Integer hotelId;
    public String hotelSearchId;
    protected Map<Integer, String> amenitiesMap;
    private HotelOverView hotelOverView;
    private ReviewHandler reviewHandler;
    private HotelPriceRequestHandler priceRequestHandler;
    private String hotelName;
    private String hotelMainImage;
    /**
     * JSON form of the search request, passed on unchanged to the room selection screen.
     */
    private String request;
    private String hotelCity;
    private String HOTELSOLRID;
    /**
     * Starts from the saved preference, defaulting to true, and decides whether the menu item
     * reads hide or show.
     */
    public boolean isNtaFareVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting the view here
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hotel_detail);
        //Relative views
        hotelOverView = new HotelOverView(this);
        reviewHandler = new ReviewHandler(this);

        //Basic Initialization
        HOTELSOLRID = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HOTEL_SOLR_V3);
        // Reads the preference before the menu is created, so the first menu title matches the
        // last choice the user saved.
        isNtaFareVisible = PreferenceManagerHelper.getBoolean(this, PreferenceKey.NTA_VISIBILITY, true);
        // Clears any stored REMOVED_ROOMS value each time this screen is created.
        PreferenceManagerHelper.removeValue(this, PreferenceKey.REMOVED_ROOMS);
        // Must run after HOTELSOLRID is read, because the deep-link branch builds the region id
        // from it, and before both requests, which need hotelId and hsro.
        initializeDataFromIntent();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets the title early from the hotel name in the intent, if one was passed; it is set
        // again once the response arrives.
        updateHotelTitle();

        //Executing the network requests from here
        executeRequest();

        // onEndParsingResponse calls clear() on this map, so it has to exist before the content
        // response is handled.
        amenitiesMap = new HashMap<>();
        priceRequestHandler = new HotelPriceRequestHandler(this);
        // Uses hsro, so it depends on initializeDataFromIntent having filled it.
        priceRequestHandler.executeRequest(hsro);
        getHotelPaymentConfiguration();
    }

    /**
     * Always requests the HOTEL payment configuration. When
     * CountryWiseFeatureController.isIndiaAppFlow is true, it also requests PAY_AT_HOTEL and
     * VIA_HOTEL_BLOCKED, each through its own handler.
     */
    private void getHotelPaymentConfiguration() {
        PaymentConfigurationHandler paymentConfig = new PaymentConfigurationHandler(this, ProductType.HOTEL);
        paymentConfig.execute(null);
        if (CountryWiseFeatureController.isIndiaAppFlow(this)) {
            paymentConfig = new PaymentConfigurationHandler(this, ProductType.PAY_AT_HOTEL);
            paymentConfig.execute(null);
            paymentConfig = new PaymentConfigurationHandler(this, ProductType.VIA_HOTEL_BLOCKED);
            paymentConfig.execute(null);
        }
    }

    private void executeRequest() {
        HotelContentRequest hotelRequest = new HotelContentRequest();
        // The content request carries only the hotel id. This activity is passed as the listener,
        // so the parsed result comes back in onEndParsingResponse.
        hotelRequest.setHotelId(hotelId);

        ViaOkHttpClient viaOkHttpClient = new ViaOkHttpClient(this, HttpLinks.LINK.HOTEL_DETAIL_V3, null, this, "", Util.getJSON(hotelRequest), "");
        viaOkHttpClient.execute(true, HttpLinks.HOTEL_SERVER_IP);
    }

    @Override
    public void onEndParsingResponse(HotelContentResponse hotelContentResponse) {
        // Both a null response and an empty content list count as sold out; the dialog is not
        // cancellable and its OK button finishes the activity.
        if (hotelContentResponse == null || ListUtil.isEmpty(hotelContentResponse.getContent())) {
            trackHotelApiError();
            UIUtilities.showConfirmationAlert(this, getString(R.string.hotel_sold_out_title), getString(R.string.hotel_sold_out_msg), getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HotelDetailActivity.this.finish();
                }
            }, false);
        } else {
            amenitiesMap.clear();
            // The old map is emptied and then replaced by the response's id-to-name amenity map,
            // which getHotelShareInfo later uses for lookups.
            amenitiesMap = hotelContentResponse.getAmenities();
            hcr = hotelContentResponse;
            // Only the first content entry is used as the hotel.
            hotel = hcr.getContent().get(0);

            // A name or image passed in the intent takes precedence; the response fills it only
            // when it is empty. The image URL is the response's base URL followed by the main
            // image path.
            hotelName = StringUtil.isNullOrEmpty(hotelName) ? hotel.getName() : hotelName;
            if (StringUtil.isNullOrEmpty(hotelMainImage) && hotel.getImages() != null)
                hotelMainImage = hcr.getImageBaseUrl() + hotel.getImages().getMainImage();

            hotelCity = StringUtil.isNullOrEmpty(hotelCity) ? hotel.getCity() : hotelCity;
            // Stores the city from the response, not hotelCity, which may have come from the
            // intent.
            PreferenceManagerHelper.putString(this, PreferenceKey.SEARCHED_HOTEL_CITY_NAME, hotel.getCity());

            initializeViews();
        }
    }

    /**
     * Needs hcr and hotel to be set already. It hides the book button and shows the progress view,
     * then hands the response to the overview and review handlers before asking the price handler
     * to show prices.
     */
    private void initializeViews() {
        updateHotelTitle();
        UIUtilities.setImageURLWithProtocol(hotelMainImage, binding.ivHotelMainImage);
        binding.bBookHotel.setVisibility(View.GONE);
        binding.llHotelProgress.setVisibility(View.VISIBLE);
        binding.progress.showNow();

        //Initializing all the elements here
        hotelOverView.initializeElements(hcr);
        reviewHandler.init();

        //Other importent Information of hotel
        setHotelLastBookedDate();
        priceRequestHandler.showPriceDetail();

    }

    /**
     * Does nothing until the hotel has loaded. Guests are summed over all rooms; for example,
     * rooms of (2 adults, 1 child) and (1 adult, 0 children) give adult 3 and child 1. Any
     * exception is swallowed, so tracking cannot interrupt the screen.
     */
    public void trackHotelData(Double minPrice) {
        if (hotel == null)
            return;

        try {
            int adult = 0;
            int child = 0;
            for (RoomConfig roomConfig : roomList) {
                adult += roomConfig.getAdults();
                child += roomConfig.getChildren();
            }
            // The category is compared without regard to case. In the non-deep-link path it is set
            // to null, and equalsIgnoreCase(null) returns false, which makes isHotelCampaign true.
            boolean isHotelCampaign = !Constants.HOTELS.equalsIgnoreCase(hsro.getCategory());
            TrackHotelDetails hotelData = new TrackHotelDetails("" + hotelId, hotelName, minPrice,
                    "" + hotel.getStarRating(), checkInDate.getTime(), checkOutDate.getTime(), hotelCity,
                    roomList.size(), adult, child, hsro.getRegionIds().get(0), hotel.getHotelLocation(), isHotelCampaign);
            TrackingEventHandler.trackEvent(this, hotelData.getEvent_primary_tracker(), hotelData.getEventMap());
        } catch (Exception e) {

        }
    }

    /**
     * Shows the views only when the review count is non-null and above zero. The count is turned
     * into a string and parsed back with CommonUtil.parseInt, with view passed as its second
     * argument, before it fills the hotel_current_view text.
     */
    private void setHotelLastBookedDate() {
        int view = 2;
        if (hotel != null && hotel.getReviewData() != null && hotel.getReviewData().getNumberOfReviews() != null && hotel.getReviewData().getNumberOfReviews() > 0) {
            binding.llLastBookedDate.setVisibility(View.VISIBLE);
            binding.tvCurrentViews.setVisibility(View.VISIBLE);
            binding.tvCurrentViews.setText(UIUtilities.fromHtml(getString(R.string.hotel_current_view, "" + CommonUtil.parseInt(hotel.getReviewData().getNumberOfReviews().toString(), view))));
        }
    }

    /**
     * Must only run after the content response has arrived, because it reads
     * hotel.getRoomResults(). The shortlist is saved under the lower-cased city first, so the next
     * screen reads the current ids.
     */
    public void startRoomSelectActivity() {
        Tracker.send(this, Tracker.PRIMARY.HOTEL_FLOW, Tracker.SECONDORY.HOTEL_SELECT_ROOM_BUTTON, EnumFactory.UTM_TRACK.FALSE);
        if (!StringUtil.isNullOrEmpty(hotelCity)) {
            KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase(), new Gson().toJson(shortlistedHotel));
        }
        Intent intent = new Intent(getApplicationContext(), RoomSelectActivity.class);
        // Sending the data to next screen
        intent.putExtra("room_details_list", new Gson().toJson(hotel.getRoomResults()));
        intent.putExtra("hotel_id", hotel.getHotelId());
        intent.putExtra("hotel_request_v3", request);
        // The dates travel as serializable Calendar extras, while room results, the room list and
        // the whole response are sent as JSON strings.
        intent.putExtra("checkin_date", checkInDate);
        intent.putExtra("checkout_date", checkOutDate);
        intent.putExtra("room_list", new Gson().toJson(roomList));
        intent.putExtra("single_hotel_search_response", new Gson().toJson(hcr));
        intent.putExtra("source_city", hotelCity);
        intent.putExtra("shortlsted_hotel", isHotelShortlisted);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isNullOrEmpty(hotelCity)) {
            // The id list is looked up with the lower-cased city, but the hotel objects are looked
            // up with the city as given. The heart icon is updated only once the hotel has loaded.
            shortlistedHotel = HotelSearchResultActivity.getShortlistedHotelsByCity(this, hotelCity.toLowerCase());
            currentShortlistedHotel = HotelFragment.getShortlistedHotelsByCity(this, hotelCity);
            if (hotel != null) {
                isHotelShortlisted = shortlistedHotel.contains(hotel.getHotelId());
                if (isHotelShortlisted)
                    binding.ivSelect.setText(R.string.icon_heart_solid);
                else
                    binding.ivSelect.setText(R.string.icon_heart);
            }
        }
    }

    @Override
    public void initializeDataFromIntent() {

        Intent intent = getIntent();

        // A deep link supplies every value as a string, so hsro is built from scratch; any failure
        // redirects to the hotel category screen.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            try {
                Bundle bundle = intent.getExtras();
                hotelId = CommonUtil.parseInt(bundle.getString("hotelId"));
                hsro = new HotelSearchRequest();
                hsro.setCheckInDate(DateUtil.getDateForUnknownDateFormat(bundle.getString("checkInDate")));
                hsro.setCheckOutDate(DateUtil.getDateForUnknownDateFormat(bundle.getString("checkOutDate")));

                int noOfRooms = CommonUtil.parseInt(bundle.getString("noOfRooms"));
                roomList = new ArrayList<>();
                // Rooms are numbered from 1 to noOfRooms; a count of 0 leaves roomList empty.
                for (int i = 1; i <= noOfRooms; i++) {
                    DeepLinkUtil.setRoomConfigFromDeepLink(bundle, roomList, i);
                }

                hsro.setRooms(roomList);
                List<Integer> hotelIds = new ArrayList<>();
                hotelIds.add(hotelId);
                hsro.setHotelIds(hotelIds);
                List<String> regionIds = new ArrayList<>();
                // The region id is the stored prefix followed directly by the hotel id, so hotel
                // 123 gives the prefix with "123" appended.
                regionIds.add(HOTELSOLRID + hotelId);
                hsro.setRegionIds(regionIds);
                request = new Gson().toJson(hsro);

                checkInDate = DateUtil.getCalendarFromTimeInMills(hsro.getCheckInDate());
                checkOutDate = DateUtil.getCalendarFromTimeInMills(hsro.getCheckOutDate());

                // Saves the built request under HOTEL_FRAGMENT as well.
                PreferenceManagerHelper.putObject(this, PreferenceKey.HOTEL_FRAGMENT, hsro);
            } catch (Exception e) {
                redirectToCategoryActivity(NavDrawerItem.DRAWER_ACTON.HOTEL);
            }
        } else {
            Bundle bundle = intent.getExtras();
            // hotelId falls back to 0 when the extra is missing.
            hotelId = getIntent().getIntExtra("hotel_id", 0);
            hotelName = getIntent().getStringExtra("hotel_name");
            request = getIntent().getStringExtra("hotel_request_v3");
            checkInDate = (Calendar) bundle.get("checkin_date");
            checkOutDate = (Calendar) bundle.get("checkout_date");
            hotelCity = bundle.getString("source_city");
            isHotelShortlisted = bundle.getBoolean("shortlsted_hotel");
            hotelMainImage = bundle.getString("hotel_image");
            String jsonRoom = (String) bundle.get("room_list");
            Gson gson = new Gson();
            Type type = new TypeToken<List<RoomConfig>>() {
            }.getType();
            roomList = gson.fromJson(jsonRoom, type);
            hotelSearchId = getIntent().getStringExtra("hotel_search_id");
            List<Integer> hotelIds = new ArrayList<>();
            hotelIds.add(hotelId);
            // The search-level request from the previous screen is parsed again and then cut down
            // to this hotel: city, category and coordinates are cleared, and the hotel id list
            // holds only hotelId.
            hsro = new Gson().fromJson(request, HotelSearchRequest.class);
            // clear search-level fields and restrict the request to this hotel
            hsro.setCityName(null);
            hsro.setCategory(null);
            hsro.setLatitude(null);
            hsro.setLongitude(null);
            hsro.setHotelIds(hotelIds);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The share item is always shown, while the net-fare item is shown only when
        // UIUtilities.isNtaVisible is true. Its title offers to hide the fare when it is visible
        // and to show it otherwise, worded differently for the B2B app.
        menu.findItem(R.id.action_share).setVisible(true);
        if (UIUtilities.isNtaVisible(this)) {
            menu.findItem(R.id.showNta).setVisible(true);
            if (isNtaFareVisible) {
                menu.findItem(R.id.showNta).setTitle(UIUtilities.isB2BApp(this) ? getString(R.string.hide_nta) : getString(R.string.hide_net_price));
            } else {
                menu.findItem(R.id.showNta).setTitle(UIUtilities.isB2BApp(this) ? getString(R.string.show_nta) : getString(R.string.show_net_price));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            // Sharing needs the loaded response; before it arrives the click falls through to the
            // superclass.
            if (hcr != null && hotel != null) {
                String shareInfo = getHotelShareInfo(getCurrencyObject(), hcr.getImageBaseUrl(), PreferenceManagerHelper.getInt(HotelDetailActivity.this, PreferenceKey.COUNTRY_CODE_BIT, 0));
                new ShareListner(this, shareInfo, "Hotel details : " + hotel.getName()).share();
                return true;
            }
        } else if (id == R.id.showNta) {
            // After toggling, the item also falls through to the superclass handler.
            toggleNtaOption(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress view that initializeViews showed.
        binding.progress.hideNow();
    }

    @Override
    public void onBackPressed() {
        // If no content has loaded, the screen just closes without saving the shortlist or image
        // URL.
        if (hcr == null) {
            finish();
            return;
        }
        if (!StringUtil.isNullOrEmpty(hotelCity)) {
            KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase(), new Gson().toJson(shortlistedHotel));
            // Saves at most 10 hotel objects under the key "city HOTELS"; with 12 shortlisted,
            // subList(0, 10) keeps the first 10.
            if (currentShortlistedHotel.size() > 10) {
                KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase() + " " + Constants.HOTELS, new Gson().toJson(currentShortlistedHotel.subList(0, 10)));
            } else {
                KeyValueDatabase.saveValueFor(this, hotelCity.toLowerCase() + " " + Constants.HOTELS, new Gson().toJson(currentShortlistedHotel));
            }
        }
        // Saves the image base URL under the fixed key "hotel_image".
        KeyValueDatabase.saveValueFor(this, "hotel_image", hcr.getImageBaseUrl());
        super.onBackPressed();
    }

    /**
     * Builds one text block per room with no separator between rooms, for example "Room 1, Adult
     * 2,  Child 0,  ages ..." followed directly by "Room 2, ...". It reads the first region id and
     * the first hotel id; any exception stops the event without a report.
     */
    public void trackHotelApiError() {
        try {
            StringBuilder details = new StringBuilder("");
            for (int i = 0, length = hsro.getRooms().size(); i < length; i++) {
                RoomConfig roomConfig = hsro.getRooms().get(i);
                details.append("Room ").append(i + 1).append(", ")
                        .append("Adult ").append(roomConfig.getAdults()).append(", ")
                        .append(" Child ").append(roomConfig.getChildren()).append(", ")
                        .append(" ages ").append(roomConfig.getChildrenAges());
            }
            TrackHotelApiError hotelApiError = new TrackHotelApiError("Hotel sold out error", checkInDate.getTime(), checkOutDate.getTime(),
                    hotelName, hotelCity, hsro.getRegionIds().get(0), details.toString(), hotelName + "-" + hsro.getHotelIds().get(0));
            TrackingEventHandler.trackEvent(this, hotelApiError.getEvent_primary_tracker(), hotelApiError.getEventMap());
        } catch (Exception e) {

        }
    }

    /**
     * Each line after the name is included only when its data is present. Every amenity name is
     * followed by ", ", so the list ends with a comma. The price is the lowest display price
     * across the room results.
     */
    public String getHotelShareInfo(CurrencyObject currencyObject, String imageBaseUrl, int countryCode) {
        // get amenities of hotel
        String amenities = "";
        if (!ListUtil.isEmpty(hotel.getAmenities()))
            for (Integer amenityKey : hotel.getAmenities()) {
                amenities += hcr.getAmenities().get(amenityKey) + ", ";
            }

        String hotelImages = "";
        if (hotel.getImages() != null && !StringUtil.isNullOrEmpty(hotel.getImages().getMainImage())) {
            hotelImages = imageBaseUrl + hotel.getImages().getMainImage() + "\n";
        }

        return hotel.getName() + "\n" +
                (StringUtil.isNullOrEmpty(hotel.getAddress()) ? "" : hotel.getAddress() + "\n") +
                "Price : " + Util.formatPrice(getMinPrice(), currencyObject, countryCode) + "\n" +
                (hotel.getStarRating() > 0 ? "Star Rating : " + hotel.getStarRating() + "\n" : "") +
                (hotel.getReviewData() != null && hotel.getReviewData().getRatingScore().doubleValue() != 0.0 ? "TripAdvisor rating : " + hotel.getReviewData().getRatingScore() + "\n" : "") +
                (StringUtil.isNullOrEmpty(amenities) ? "" : "Amenities : " + amenities + "\n") +
                hotel.getDescriptionString() +
                (StringUtil.isNullOrEmpty(hotelImages) ? "" : "Photo links : \n" + hotelImages + "\n");
    }

    /**
     * Unlike the overload above, the price comes from the first room result rather than the lowest
     * one, there are no photo links, and newlines in the description become HTML line breaks.
     */
    public String getHotelShareInfo(CurrencyObject currencyObject, int countryCode) {
        // get amenities of hotel
        String amenities = "";
        if (!ListUtil.isEmpty(hotel.getAmenities()))
            for (Integer amenityKey : hotel.getAmenities()) {
                amenities += hcr.getAmenities().get(amenityKey) + ", ";
            }

        return hotel.getName() + "\n" +
                (StringUtil.isNullOrEmpty(hotel.getAddress()) ? "" : hotel.getAddress() + "\n") +
                "Price : " + Util.formatPrice("" + hotel.getRoomResults().get(0).getDisplayPrice(), currencyObject, countryCode) + "\n" +
                (hotel.getStarRating() > 0 ? "Star Rating : " + hotel.getStarRating() + "\n" : "") +
                (hotel.getReviewData() != null && hotel.getReviewData().getRatingScore().doubleValue() != 0.0 ? "TripAdvisor rating : " + hotel.getReviewData().getRatingScore() + "\n" : "") +
                (StringUtil.isNullOrEmpty(amenities) ? "" : "Amenities : " + amenities + "\n") +
                hotel.getDescriptionString().replace("\n", "<br />");
    }

    /**
     * Returns "0.0" when there is no hotel or no room results. Otherwise it scans for the lowest
     * display price; prices of 3200, 2800 and 3000 give "2800.0".
     */
    private String getMinPrice() {
        if (hotel == null || ListUtil.isEmpty(hotel.getRoomResults())) {
            return "0.0";
        }
        double minPrice = hotel.getRoomResults().get(0).getDisplayPrice();
        for (int i = 1; i < hotel.getRoomResults().size(); i++) {
            if (minPrice > hotel.getRoomResults().get(i).getDisplayPrice())
                minPrice = hotel.getRoomResults().get(i).getDisplayPrice();
        }
        return minPrice + "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only this request code; results for any other code are ignored.
        switch (requestCode) {
            // location permission request
            case 511: {
                // The permission counts as granted only if the first result is granted; on success
                // the overview's my-location option is turned on.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UIUtilities.showToast(this, getString(R.string.location_permission_granted), false);
                    hotelOverView.setMyLocationEnabled(true);
                } else {
                    UIUtilities.showToast(this, getString(R.string.location_permission_denied), false);
                }
                return;
            }
        }
    }

    private void updateHotelTitle() {
        // An empty name leaves the collapsing toolbar's title as it is.
        if (!StringUtil.isNullOrEmpty(hotelName)) {
            binding.collapsingToolbar.setCollapsedTitleTextAppearance(android.R.style.TextAppearance);
            binding.collapsingToolbar.setExpandedTitleTextAppearance(android.R.style.TextAppearance);
            binding.collapsingToolbar.setTitle(hotelName);
        }
    }

    /**
     * The visibility of tvRoomFare decides which way to toggle, not isNtaFareVisible. The new
     * state is saved as a preference, which onCreate reads the next time this screen opens.
     */
    public void toggleNtaOption(MenuItem item) {
        TextView tvRoomRate = findViewById(R.id.tvRoomFare);
        if (tvRoomRate.getVisibility() == View.VISIBLE) {
            isNtaFareVisible = false;
            item.setTitle(UIUtilities.isB2BApp(this) ? getString(R.string.show_nta) : getString(R.string.show_net_price));
            PreferenceManagerHelper.putBoolean(this, PreferenceKey.NTA_VISIBILITY, false);
            tvRoomRate.setVisibility(View.GONE);
        } else {
            isNtaFareVisible = true;
            item.setTitle(UIUtilities.isB2BApp(this) ? getString(R.string.hide_nta) : getString(R.string.hide_net_price));
            PreferenceManagerHelper.putBoolean(this, PreferenceKey.NTA_VISIBILITY, true);
            tvRoomRate.setVisibility(View.VISIBLE);
        }
    }
}
