/*
 * initializeElements stores the first hotel of the content answer and fills the overview views
 * from it. The map link and the distance read that same stored hotel later. The distance comes
 * from a "lat,lng" string kept in preferences under CUSTOM_LL, and is only shown when the location
 * permission check passes. setMyLocationEnabled can be called again later to switch the distance
 * on or off.
 */
package app.hotel.activity.hoteldetail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.LocationUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.DynamicPermissionsHandler;
import app.zenvivel.activity.GoogleApi.MyLocationHandler;
import app.zenvivel.util.PreferenceManagerHelper;

import com.google.gson.Gson;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The overview part of the hotel detail screen: address, stars, description and amenities, the
 * hotel's position (opened in a maps app; no map is drawn here) and, once the location
 * permission is granted, the distance from the user. The main picture opens the photo viewer.
 */
public class HotelOverView {

    /**
     * Request code of the location permission; HotelDetailActivity answers it.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 511;

    private final HotelDetailActivity activity;
    private HotelInfo hotel;
    private boolean myLocationEnabled;

    public HotelOverView(HotelDetailActivity activity) {
        this.activity = activity;
    }

    public void initializeElements(final HotelContentResponse hotelContentResponse) {
        // Only the first content entry is used; an empty content list makes get(0) throw.
        hotel = hotelContentResponse.getContent().get(0);
        ((TextView) activity.findViewById(R.id.tvHotelAddress)).setText(hotel.getAddress());
        TextView tvStars = (TextView) activity.findViewById(R.id.tvHotelStars);
        // The star row is hidden for a rating of 0 or less, though its text is still set.
        tvStars.setVisibility(hotel.getStarRating() > 0 ? View.VISIBLE : View.GONE);
        tvStars.setText(activity.getString(R.string.hotel_star_rating, hotel.getStarRating()));
        ((TextView) activity.findViewById(R.id.tvHotelDescription)).setText(hotel.getDescriptionString().trim());

        TextView tvAmenities = (TextView) activity.findViewById(R.id.tvHotelAmenities);
        List<String> amenities = new ArrayList<String>();
        Map<Integer, String> amenityNames = hotelContentResponse.getAmenities();
        // Amenities are ids looked up in the answer's id-to-name map, and ids with no name are
        // skipped. For ids [3, 7] where only 3 has a name, one name shows; an empty result hides
        // the row.
        if (!ListUtil.isEmpty(hotel.getAmenities()) && amenityNames != null) {
            for (Integer amenity : hotel.getAmenities()) {
                if (amenityNames.get(amenity) != null) {
                    amenities.add(amenityNames.get(amenity));
                }
            }
        }
        tvAmenities.setVisibility(amenities.isEmpty() ? View.GONE : View.VISIBLE);
        tvAmenities.setText(activity.getString(R.string.hotel_amenities, android.text.TextUtils.join(", ", amenities)));

        TextView tvLocation = (TextView) activity.findViewById(R.id.tvHotelLocation);
        // The row shows only when there is a location string, but the click listener is set either
        // way.
        tvLocation.setVisibility(StringUtil.isNullOrEmpty(hotel.getHotelLocation()) ? View.GONE : View.VISIBLE);
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInMaps();
            }
        });

        // Only the main image goes to the photo viewer, prefixed with the image base URL, as a
        // one-element JSON list opened at position 0. Without a main image no listener is set.
        if (hotel.getImages() != null && !StringUtil.isNullOrEmpty(hotel.getImages().getMainImage())) {
            final String image = hotelContentResponse.getImageBaseUrl() + hotel.getImages().getMainImage();
            activity.binding.ivHotelMainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> photos = new ArrayList<String>();
                    photos.add(image);
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("photo_array", new Gson().toJson(photos));
                    intent.putExtra("position", 0);
                    activity.startActivity(intent);
                }
            });
        }

        DynamicPermissionsHandler permissionsHandler = new DynamicPermissionsHandler(activity);
        // When this check returns false, the distance is not set up here; it needs a later call to
        // setMyLocationEnabled.
        if (permissionsHandler.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_PERMISSION_REQUEST,
                activity.getString(R.string.location_permission_rationale))) {
            setMyLocationEnabled(true);
        }
    }

    private void openInMaps() {
        // The location goes into the geo URI unencoded, while the name is encoded as the label
        // after q=. Location "12.9,77.6" with name "Sea View" gives
        // geo:12.9,77.6?q=12.9,77.6(Sea%20View).
        Uri uri = Uri.parse("geo:" + hotel.getHotelLocation() + "?q=" + hotel.getHotelLocation() + "(" + Uri.encode(hotel.getName()) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no installed app handles the geo URI, the tap does nothing instead of throwing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * With the user's location allowed, shows how far the hotel is from the user's last known
     * position.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        TextView tvDistance = (TextView) activity.findViewById(R.id.tvHotelDistanceFromYou);
        // The distance stays hidden when it is switched off, when it is called before
        // initializeElements, or when the hotel lacks either coordinate.
        if (!myLocationEnabled || hotel == null || hotel.getLatitude() == null || hotel.getLongitude() == null) {
            tvDistance.setVisibility(View.GONE);
            return;
        }
        new MyLocationHandler(activity).lastKnownLocation();
        String latLng = PreferenceManagerHelper.getString(activity, PreferenceKey.CUSTOM_LL, null);
        // The stored value needs a comma; a missing or comma-less value hides the row.
        if (StringUtil.isNullOrEmpty(latLng) || !latLng.contains(",")) {
            tvDistance.setVisibility(View.GONE);
            return;
        }
        String[] parts = latLng.split(",");
        // Each part that fails to parse falls back to 0.
        double distance = LocationUtil.measureDistance(CommonUtil.parseDouble(parts[0], 0), CommonUtil.parseDouble(parts[1], 0),
                hotel.getLatitude(), hotel.getLongitude());
        tvDistance.setVisibility(View.VISIBLE);
        tvDistance.setText(activity.getString(R.string.hotel_distance_from_you, distance));
    }
}
