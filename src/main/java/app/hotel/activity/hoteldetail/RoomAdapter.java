/*
 * Binds RoomResult rows for the room selection screen's list, which fills this adapter and handles
 * row taps itself. Each row is inflated once and then reused through convertView. The price is
 * formatted with the activity's currency object and the COUNTRY_CODE_BIT preference, which
 * defaults to 0.
 */
package app.hotel.activity.hoteldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;

import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

/**
 * The rooms on the room selection screen: name, deal text and total price of each room. A tap on
 * a row is handled by the screen (it reprices that room).
 */
public class RoomAdapter extends ArrayAdapter<RoomResult> {

    private final RoomSelectActivity activity;

    public RoomAdapter(RoomSelectActivity activity, int resource) {
        super(activity, resource);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still holds the previous room's values, so every field below is set again
        // on each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.hotel_room_layout, parent, false);
        RoomResult room = getItem(position);
        ((TextView) view.findViewById(R.id.tvRoomName)).setText(room.getRoomName());
        TextView tvDeal = (TextView) view.findViewById(R.id.tvRoomDeal);
        String deal = room.getDealTextDisplay();
        // Visibility is reset on every bind, so a recycled row that showed a deal hides it again
        // when this room has none.
        tvDeal.setVisibility(StringUtil.isNullOrEmpty(deal) ? View.GONE : View.VISIBLE);
        tvDeal.setText(deal);
        // A null or negative price leaves the price blank. Zero is still formatted, because the
        // check is price < 0.
        Double price = room.getDisplayPrice();
        ((TextView) view.findViewById(R.id.tvRoomPrice)).setText(price == null || price < 0 ? ""
                : Util.formatPrice(price, activity.getCurrencyObject(),
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        return view;
    }
}
