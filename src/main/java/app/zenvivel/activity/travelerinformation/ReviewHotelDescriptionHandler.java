/*
 * Shows a read-only summary dialog built in code with no layout file: a price row formatted with
 * the app's currency and country setting, then one row per room. Each call to init builds the
 * layout and shows it at once, so each call opens a new dialog.
 */
package app.zenvivel.activity.travelerinformation;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v3.hotels.common.RoomConfig;

import java.util.List;

/**
 * "Review booking" dialog of the hotel guest screen: the price and, per room, its guests.
 */
public class ReviewHotelDescriptionHandler {
    private final BaseDefaultActivity activity;
    private final String price;
    private final List<RoomConfig> roomList;

    public ReviewHotelDescriptionHandler(BaseDefaultActivity activity, String price, List<RoomConfig> roomList) {
        this.activity = activity;
        this.price = price;
        this.roomList = roomList;
    }

    public void init() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at a density of 2.0 that gives 32 px of padding on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(createRow(activity.getString(R.string.total_price_text,
                Util.formatPrice(price, activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)))));
        // Without a room list the dialog holds only the price.
        if (roomList != null) {
            for (int i = 0; i < roomList.size(); i++) {
                RoomConfig room = roomList.get(i);
                // Rooms are numbered from 1, so the first entry of the list is shown as room 1.
                layout.addView(createRow(activity.getString(R.string.room_guests_text, i + 1, room.getAdults(), room.getChildren())));
            }
        }
        UIUtilities.showDialogWithLayoutView(activity, activity.getString(R.string.review_booking), layout,
                activity.getString(R.string.dialog_button_Ok), null);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(16);
        return row;
    }
}
