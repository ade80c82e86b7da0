/*
 * Binds a list of HotelInfo entries to rows showing each hotel's image, name and lowest display
 * price. A tap opens HotelDetailActivity with a new search request, built from the shared request,
 * that targets that one hotel. Every row shares the same hsr, so all rows use its check-in date,
 * check-out date and rooms. The activity passed in must be a BaseDefaultActivity, because it is
 * cast to one for pricing and currency.
 */
package app.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.hotel.activity.hoteldetail.HotelDetailActivity;
import app.hotel.activity.hotelpriceutil.HotelPricing;
import app.util.DateUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavHotelAdapter extends RecyclerView.Adapter<FavHotelAdapter.FavHotelViewHolder> {

    /**
     * Stored by reference; getItemCount and the click handler read it, so it must be non-null.
     */
    List<HotelInfo> hotelList = null;
    Activity activity;
    String hotelImageBaseUrl = "";
    HotelSearchRequest hsr;
    /**
     * Holds the hotel bound most recently. The click handler reads its own local hotel instead.
     */
    HotelInfo hotel;

    public FavHotelAdapter(Activity activity, String hotelSearchImageFilePath, List<HotelInfo> hotelList, HotelSearchRequest searchRequest) {
        this.hotelList = hotelList;
        this.activity = activity;
        this.hotelImageBaseUrl = hotelSearchImageFilePath;
        this.hsr = searchRequest;
    }

    @Override
    public FavHotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_hotel_list_item, parent, false);
        return new FavHotelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavHotelViewHolder holder, int position) {
        hotel = hotelList.get(position);
        // The placeholder is set before the URL load, so a reused holder does not keep showing the
        // previous hotel's image.
        holder.hotelImage.setImageResource(R.drawable.hotelnoimage);
        UIUtilities.setImageURLWithProtocol(getHotelMainImage(hotel), holder.hotelImage);

        double dispPrice = -1;

        // With no lowest price data, the price view keeps whatever visibility and text this holder
        // was given before.
        if (hotel.getLowestPriceData() != null) {
            dispPrice = HotelPricing.getDisplayPrice((BaseDefaultActivity) activity, hotel.getLowestPriceData().getPricing());
            // Both the -1 sentinel from HotelPricing and zero hide the price. INVISIBLE keeps the
            // row layout's space, and the text is still set below.
            if (dispPrice == -1 || dispPrice == 0) {
                holder.hotelPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.hotelPrice.setVisibility(View.VISIBLE);
            }
            // The double is passed as a string, so 1500 arrives as "1500.0". The country code
            // preference defaults to 0 when it is unset.
            holder.hotelPrice.setText(Util.formatPrice("" + dispPrice, ((BaseDefaultActivity) activity).getCurrencyObject(), (PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT,0))));
        }


        holder.hotelName.setText(hotel.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound, not the shared hotel field.
                HotelInfo hotel = hotelList.get(position);
                HotelSearchRequest hotelSearchRequest = new HotelSearchRequest(hsr);
                // adding regionId instead of latitude and longitude
                ArrayList<String> regionIdList = new ArrayList<>(Arrays.asList(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_SOLR_V3) + hotel.getHotelId()));
                hotelSearchRequest.setRegionIds(regionIdList);
                hotelSearchRequest.setLatitude(null);
                hotelSearchRequest.setLongitude(null);

                Intent intent = new Intent(activity, HotelDetailActivity.class);

                intent.putExtra("hotel_id", hotel.getHotelId());
                intent.putExtra("hotel_name", String.valueOf(hotel.getName()));
                intent.putExtra("hotel_request_v3", new Gson().toJson(hotelSearchRequest));
                // hsr must have non-null check-in and check-out dates; their millisecond times are
                // converted to Calendar extras.
                intent.putExtra("checkin_date", DateUtil.getCalendarFromTimeInMills(hsr.getCheckInDate().getTime()));
                intent.putExtra("checkout_date", DateUtil.getCalendarFromTimeInMills(hsr.getCheckOutDate().getTime()));
                intent.putExtra("source_city", hotel.getCity());
                intent.putExtra("room_list", new Gson().toJson(hsr.getRooms()));
                intent.putExtra("hotel_image", getHotelMainImage(hotel));
                // The hotel name is also saved to preferences before the detail screen starts.
                PreferenceManagerHelper.putString(activity, PreferenceKey.HOTEL_NAME, hotel.getName());
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Prefixes the main image name with the base path from the constructor, or returns an empty
     * string when the hotel has no images.
     */
    private String getHotelMainImage(HotelInfo hotelInfo) {
        String hotelMainImage = "";

        if (hotelInfo.getImages() != null) {
            hotelMainImage = hotelImageBaseUrl + hotelInfo.getImages().getMainImage();
        }

        return hotelMainImage;
    }

    @Override
    public int getItemCount() {
        return hotelList.size();
    }

    public class FavHotelViewHolder extends RecyclerView.ViewHolder{

        ImageView hotelImage;
        TextView hotelPrice;
        TextView hotelName;

        public FavHotelViewHolder(View itemView) {
            super(itemView);
            // These ids come from the fav_hotel_list_item layout inflated in onCreateViewHolder.
            hotelImage = (ImageView) itemView.findViewById(R.id.hotel_image);
            hotelPrice = (TextView) itemView.findViewById(R.id.hotel_price);
            hotelName = (TextView) itemView.findViewById(R.id.hotel_name);
        }
    }
}
