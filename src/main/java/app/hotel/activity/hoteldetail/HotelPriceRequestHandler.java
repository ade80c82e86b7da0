package app.hotel.activity.hoteldetail;

import android.view.View;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;
import com.pelvevan.uapi.v3.hotels.search.response.HotelRoomsResponse;
import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

import java.util.List;

/**
 * Prices of the hotel on the detail screen: asks the server for the hotel's rooms for the
 * searched dates and guests, and once both the rooms and the hotel's content are there shows the
 * lowest room price with the "select room" button (or "sold out" when no room is left). The
 * rooms become the hotel's room results, which the room selection screen gets.
 */
public class HotelPriceRequestHandler implements ResponseParserListener<HotelRoomsResponse> {

    private final HotelDetailActivity activity;
    private List<RoomResult> rooms;
    private boolean roomsAnswered;

    public HotelPriceRequestHandler(HotelDetailActivity activity) {
        this.activity = activity;
    }

    public void executeRequest(HotelSearchRequest request) {
        if (request == null) {
            roomsAnswered = true;
            return;
        }
        request.setGetRooms(true);
        new ViaOkHttpClient<HotelRoomsResponse>(activity, HttpLinks.LINK.HOTEL_ROOMS_V3, null, this, "",
                Util.getJSON(request), "").execute(true, HttpLinks.HOTEL_SERVER_IP);
    }

    @Override
    public void onEndParsingResponse(HotelRoomsResponse response) {
        roomsAnswered = true;
        if (response != null && response.getRooms() != null) {
            rooms = response.getRooms().get(activity.hotelId);
        }
        if (response != null && response.getSearchId() != null) {
            activity.hotelSearchId = response.getSearchId();
        }
        if (activity.hotel != null) {
            showPriceDetail();
        }
    }

    /**
     * Shows the price once the rooms have been answered; until then the progress row stays.
     */
    public void showPriceDetail() {
        if (!roomsAnswered || activity.hotel == null) {
            return;
        }
        if (!ListUtil.isEmpty(rooms)) {
            activity.hotel = withRooms(activity.hotel, rooms);
        }
        activity.binding.progress.hideNow();
        activity.binding.llHotelProgress.setVisibility(View.GONE);
        TextView tvRoomFare = (TextView) activity.findViewById(R.id.tvRoomFare);
        Double minPrice = getMinPrice(activity.hotel);
        if (minPrice == null) {
            tvRoomFare.setText(R.string.hotel_sold_out_title);
            activity.binding.bBookHotel.setVisibility(View.GONE);
            return;
        }
        tvRoomFare.setText(activity.getString(R.string.hotel_price_from, Util.formatPrice(minPrice, activity.getCurrencyObject(),
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))));
        tvRoomFare.setVisibility(activity.isNtaFareVisible ? View.VISIBLE : View.GONE);
        activity.binding.bBookHotel.setText(R.string.hotel_select_room);
        activity.binding.bBookHotel.setVisibility(View.VISIBLE);
        activity.binding.bBookHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startRoomSelectActivity();
            }
        });
        activity.trackHotelData(minPrice);
    }

    /**
     * The lowest positive room price of the hotel, or its lowest price data; null when none.
     */
    private static Double getMinPrice(HotelInfo hotel) {
        Double minPrice = null;
        if (!ListUtil.isEmpty(hotel.getRoomResults())) {
            for (RoomResult room : hotel.getRoomResults()) {
                Double price = room.getDisplayPrice();
                if (price != null && price > 0 && (minPrice == null || price < minPrice)) {
                    minPrice = price;
                }
            }
        }
        if (minPrice == null && hotel.getLowestPriceData() != null) {
            Double price = hotel.getLowestPriceData().getDisplayPrice();
            if (price != null && price > 0) {
                minPrice = price;
            }
        }
        return minPrice;
    }

    /**
     * A copy of the hotel with these room results (the model offers no setter for them).
     */
    private static HotelInfo withRooms(HotelInfo hotel, List<RoomResult> rooms) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(hotel).getAsJsonObject();
        json.add("roomResults", gson.toJsonTree(rooms));
        return gson.fromJson(json, HotelInfo.class);
    }
}
