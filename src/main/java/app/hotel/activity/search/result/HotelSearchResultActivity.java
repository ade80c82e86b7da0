/*
 * Lists the hotels found for one search. onCreate sets up the list, reads the request from the
 * intent and sends it to the hotel server. onEndParsingResponse fills the adapter and stores the
 * image base URL, and renderDistance hands the adapter the chosen place so rows can show
 * distances. The shortlisted ids are re-read on every resume. onStart and onStop register and
 * release the deep link as a pair. A tap builds a hotel-specific request and opens the detail
 * screen with it.
 */
package app.hotel.activity.search.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.hotel.activity.hoteldetail.HotelDetailActivity;
import app.util.CommonUtil;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.LocationUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.GoogleApi.GoogleAutoCompletePlaceHandler;
import app.zenvivel.activity.base.HotelDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotel search results (extra "hotel_request_v3": the HotelSearchRequest). Each row shows the
 * hotel's name, address, stars, lowest price, whether it is shortlisted and, once a place is
 * chosen ("near a place" / my location, kept under CUSTOM_LL), its distance from there. A tap
 * opens the hotel's details.
 */
public class HotelSearchResultActivity extends HotelDefaultActivity implements ResponseParserListener<HotelContentResponse> {

    /**
     * Null when the extra is missing or cannot be parsed, and then the screen closes at once.
     */
    private HotelSearchRequest hotelSearchRequest;
    /**
     * The last response. Its image base URL is put in front of each hotel's main image name.
     */
    private HotelContentResponse hotelContentResponse;
    /**
     * Hotel ids, replaced with a fresh list on every resume. It starts empty, so no row shows the
     * shortlisted mark before then.
     */
    private List<Integer> shortlistedHotels = new ArrayList<Integer>();
    private HotelResultAdapter adapter;
    private TextView tvNoResult;
    private String deepLinkData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search_result);
        UIUtilities.setToolBar(this);
        tvNoResult = (TextView) findViewById(R.id.tvNoHotelResult);
        ListView lvHotels = (ListView) findViewById(R.id.lvHotelResults);
        adapter = new HotelResultAdapter(this);
        lvHotels.setAdapter(adapter);
        lvHotels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openHotelDetail(adapter.getItem(position));
            }
        });
        initializeDataFromIntent();
        // A missing request cannot be searched, so an error is shown and the screen closes.
        if (hotelSearchRequest == null) {
            UIUtilities.showSnackBar(this, R.string.something_went_wrong);
            finish();
            return;
        }
        UIUtilities.setActionBarTitle(this, StringUtil.isNullOrEmpty(hotelSearchRequest.getCityName())
                ? getString(R.string.hotel) : hotelSearchRequest.getCityName());
        executeHotelSearchRequest();
    }

    @Override
    public void initializeDataFromIntent() {
        hotelSearchRequest = Util.parseGson(HotelSearchRequest.class, getIntent().getStringExtra("hotel_request_v3"));
        deepLinkData = getIntent().getStringExtra("deep_link_data");
        // For a nearby search, the saved place's coordinates are written onto the request before
        // it is sent.
        if (hotelSearchRequest != null && getIntent().getBooleanExtra("is_near_by", false)) {
            double[] place = getChosenPlace();
            if (place != null) {
                hotelSearchRequest.setLatitude(place[0]);
                hotelSearchRequest.setLongitude(place[1]);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!StringUtil.isNullOrEmpty(deepLinkData)) {
            // Paired with stopDeepLink in onStop, using the same link and title.
            saveDeepLink(Uri.parse(deepLinkData), getString(R.string.hotel));
        }
    }

    @Override
    protected void onStop() {
        if (!StringUtil.isNullOrEmpty(deepLinkData)) {
            stopDeepLink(Uri.parse(deepLinkData), getString(R.string.hotel));
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when there is no request or it has no city name.
        if (!StringUtil.isNullOrEmpty(hotelSearchRequest == null ? null : hotelSearchRequest.getCityName())) {
            // The city name is lowercased before the lookup.
            shortlistedHotels = getShortlistedHotelsByCity(this, hotelSearchRequest.getCityName().toLowerCase());
            adapter.notifyDataSetChanged();
        }
    }

    private void executeHotelSearchRequest() {
        // The request object goes as the JSON body, addressed to the hotel server.
        new ViaOkHttpClient<HotelContentResponse>(this, HttpLinks.LINK.HOTEL_SEARCH_V3, null, this, "",
                Util.getJSON(hotelSearchRequest), "").execute(true, HttpLinks.HOTEL_SERVER_IP);
    }

    @Override
    public void onEndParsingResponse(HotelContentResponse response) {
        hotelContentResponse = response;
        // Cleared before the check, so a failed or empty search leaves no old rows behind.
        adapter.clear();
        if (response == null || ListUtil.isEmpty(response.getContent())) {
            tvNoResult.setVisibility(View.VISIBLE);
            return;
        }
        tvNoResult.setVisibility(View.GONE);
        // The image base URL is also stored under "hotel_image" in the key-value store.
        KeyValueDatabase.saveValueFor(this, "hotel_image", response.getImageBaseUrl());
        adapter.addAll(response.getContent());
        // Distances are applied as soon as the results are in.
        renderDistance();
    }

    /**
     * Shows each hotel's distance from the place kept under CUSTOM_LL; without one no distance is
     * shown.
     */
    public void renderDistance() {
        adapter.setPlace(getChosenPlace());
        adapter.notifyDataSetChanged();
    }

    private double[] getChosenPlace() {
        String latLng = PreferenceManagerHelper.getString(this, PreferenceKey.CUSTOM_LL, null);
        // Expects "lat,lng": "12.9,77.6" gives {12.9, 77.6}. A value with no comma gives null, and
        // a part that fails to parse becomes 0.
        if (StringUtil.isNullOrEmpty(latLng) || !latLng.contains(",")) {
            return null;
        }
        String[] parts = latLng.split(",");
        return new double[]{CommonUtil.parseDouble(parts[0], 0), CommonUtil.parseDouble(parts[1], 0)};
    }

    private void openHotelDetail(HotelInfo hotel) {
        // Starts from the current search, but it is narrowed to one hotel and the coordinates are
        // cleared so the detail search is not tied to a position.
        HotelSearchRequest request = new HotelSearchRequest(hotelSearchRequest);
        List<String> regionIds = new ArrayList<String>();
        // The HOTEL_SOLR_V3 value and the hotel id are joined with no separator.
        regionIds.add(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HOTEL_SOLR_V3) + hotel.getHotelId());
        request.setRegionIds(regionIds);
        request.setLatitude(null);
        request.setLongitude(null);
        Intent intent = new Intent(this, HotelDetailActivity.class);
        intent.putExtra("hotel_id", hotel.getHotelId());
        intent.putExtra("hotel_name", hotel.getName());
        intent.putExtra("hotel_request_v3", new Gson().toJson(request));
        // Passed as Calendar objects built from the search's dates.
        intent.putExtra("checkin_date", DateUtil.getCalendarFromTimeInMills(hotelSearchRequest.getCheckInDate().getTime()));
        intent.putExtra("checkout_date", DateUtil.getCalendarFromTimeInMills(hotelSearchRequest.getCheckOutDate().getTime()));
        intent.putExtra("source_city", StringUtil.isNullOrEmpty(hotelSearchRequest.getCityName()) ? hotel.getCity() : hotelSearchRequest.getCityName());
        intent.putExtra("room_list", new Gson().toJson(hotelSearchRequest.getRooms()));
        // True when this hotel's id is in the shortlist read at the last resume.
        intent.putExtra("shortlsted_hotel", shortlistedHotels.contains(hotel.getHotelId()));
        if (hotelContentResponse != null && hotel.getImages() != null) {
            intent.putExtra("hotel_image", hotelContentResponse.getImageBaseUrl() + hotel.getImages().getMainImage());
        }
        // Saved so that later screens, such as the booking status screen, can show the hotel name.
        PreferenceManagerHelper.putString(this, PreferenceKey.HOTEL_NAME, hotel.getName());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hotel_search_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionNearPlace) {
            new GoogleAutoCompletePlaceHandler(this).autoCompletePlaceDialog();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ids of the hotels shortlisted in the city (stored under the city's name); an empty list
     * when there are none.
     */
    public static List<Integer> getShortlistedHotelsByCity(Context context, String city) {
        // Stays null when nothing is stored, the value is empty or the JSON fails to parse, and
        // the result is then an empty list.
        List<Integer> hotels = null;
        GKeyValueDatabase db = KeyValueDatabase.getKVB(context, city);
        if (db != null && !StringUtil.isNullOrEmpty(db.getValue())) {
            try {
                hotels = new Gson().fromJson(db.getValue(), new TypeToken<List<Integer>>() {
                }.getType());
            } catch (Exception e) {
                hotels = null;
            }
        }
        return hotels == null ? new ArrayList<Integer>() : hotels;
    }

    private class HotelResultAdapter extends ArrayAdapter<HotelInfo> {

        /**
         * Null means no place has been chosen, and no distances are shown.
         */
        private double[] place;

        HotelResultAdapter(Context context) {
            super(context, R.layout.hotel_search_list_view_object);
        }

        void setPlace(double[] place) {
            this.place = place;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.hotel_search_list_view_object, parent, false);
            HotelInfo hotel = getItem(position);
            ((TextView) view.findViewById(R.id.tvHotelName)).setText(hotel.getName());
            ((TextView) view.findViewById(R.id.tvHotelAddress)).setText(hotel.getAddress());
            ((TextView) view.findViewById(R.id.tvHotelStars)).setText(hotel.getStarRating() > 0
                    ? getString(R.string.hotel_star_rating, hotel.getStarRating()) : "");
            // A missing or non-positive lowest price leaves the price blank, and a star rating of
            // 0 or less leaves the stars blank.
            Double price = hotel.getLowestPriceData() == null ? null : hotel.getLowestPriceData().getDisplayPrice();
            ((TextView) view.findViewById(R.id.tvHotelPrice)).setText(price == null || price <= 0 ? ""
                    : Util.formatPrice(price, getCurrencyObject(), PreferenceManagerHelper.getInt(HotelSearchResultActivity.this, PreferenceKey.COUNTRY_CODE_BIT, 0)));
            view.findViewById(R.id.tvHotelShortlisted).setVisibility(shortlistedHotels.contains(hotel.getHotelId()) ? View.VISIBLE : View.GONE);
            TextView tvDistance = (TextView) view.findViewById(R.id.tvHotelDistance);
            if (place != null && hotel.getLatitude() != null && hotel.getLongitude() != null) {
                tvDistance.setVisibility(View.VISIBLE);
                // The distance comes from LocationUtil, measured from the chosen place to the
                // hotel's coordinates.
                tvDistance.setText(getString(R.string.hotel_distance_km,
                        LocationUtil.measureDistance(place[0], place[1], hotel.getLatitude(), hotel.getLongitude())));
            } else {
                tvDistance.setVisibility(View.GONE);
            }
            ImageView ivHotel = (ImageView) view.findViewById(R.id.ivHotelImage);
            if (hotelContentResponse != null && hotel.getImages() != null) {
                UIUtilities.setImageURLWithProtocol(hotelContentResponse.getImageBaseUrl() + hotel.getImages().getMainImage(), ivHotel);
            } else {
                // A recycled row's old image request is cleared, so the previous hotel's picture
                // does not stay on a hotel without images.
                Glide.with(ivHotel.getContext()).clear(ivHotel);
            }
            return view;
        }
    }
}
