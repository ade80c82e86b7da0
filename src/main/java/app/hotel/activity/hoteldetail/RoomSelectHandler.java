/*
 * Sends a room reprice request to the hotel server and turns the answer into the next step on
 * RoomSelectActivity. The activity calls executeRequest after setting selectedRoom,
 * selectedRoomPrice and rro. The response arrives in onEndParsingResponse, which reports an error,
 * marks the room unavailable, shows the cancellation policy, asks to confirm a changed price, or
 * moves on to hotelBookOptionDialog. That method picks a pay type, directly when only plain Pay
 * Now is offered and through a dialog otherwise, stores it in the activity's bookingType and
 * starts guest details.
 */
package app.hotel.activity.hoteldetail;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackRoomNoLongerAvailable;
import app.common.response.GKeyValueDatabase;
import app.holiday.ContactUsItem;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceRequest;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import com.pelvevan.uapi.v3.hotels.search.response.PayType;
import com.pelvevan.uapi.v3.hotels.search.response.PayTypeInfo;
import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomSelectHandler implements ResponseParserListener<HotelRepriceResponse> {

    private RoomSelectActivity activity;

    public RoomSelectHandler(RoomSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the request as JSON to the reprice link through the hotel server IP, with this handler
     * receiving the parsed response.
     */
    protected void executeRequest(HotelRepriceRequest requestObject, int errorMsg) {
        Gson gson = new Gson();
        ViaOkHttpClient<HotelRepriceResponse> client = new ViaOkHttpClient<>(activity, HttpLinks.LINK.HOTEL_ROOM_REPRICE,
                null, this, "", Util.getJSON(requestObject), "");
        client.executeWithServerIp(HttpLinks.HOTEL_SERVER_IP);
    }

    @Override
    public void onEndParsingResponse(final HotelRepriceResponse item) {
        if (item == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
        } else if ((item.getErrorNewApi() != null && KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ROOM_ERROR).equalsIgnoreCase("" + item.getErrorNewApi().getErrorCode()))
                || (item.getHotelResult() == null || ListUtil.isEmpty(item.getHotelResult().getRoomResults()))) {
            // The unavailable room is tracked, saved under REMOVED_ROOMS so it stays hidden on
            // later visits, and removed from the list shown.
            TrackRoomNoLongerAvailable rna = new TrackRoomNoLongerAvailable(activity.hotelId, activity.rro.getItineraryKey());
            TrackingEventHandler.trackEvent(activity, rna.getEvent_primary_tracker(), rna.getEventMap());
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.selected_room_is_no_longer_available));
            activity.removedRooms.add(activity.selectedRoom);
            PreferenceManagerHelper.putString(activity, PreferenceKey.REMOVED_ROOMS, new Gson().toJson(activity.removedRooms));
            activity.roomAdapter.remove(activity.selectedRoom);
            activity.trackHotelApiError();

        } else if (!StringUtil.isNullOrEmpty(item.getErrorDetail())) {
            UIUtilities.showErrorWithOkButton(activity, item.getErrorDetail());
        } else if (activity.openCancellationPolicyDialog) {
            // Reset first, so the next reprice goes to booking unless a caller asks for the policy
            // again.
            activity.openCancellationPolicyDialog = false;
            UIUtilities.showAlert(activity, activity.getString(R.string.fare_policy_hotel), activity.getCancellationPolicy(item.getHotelResult()), activity.getString(R.string.dialog_button_Ok), null);
        } else {
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hotelBookOptionDialog(item);
                }
            };

            Double currentPrice = item.getHotelResult().getRoomResults().get(0).getDisplayPrice();
            // Any difference from the price recorded on tap asks for confirmation before booking.
            // For example, 100 then 110 shows both formatted prices, and only Yes continues. An
            // equal price goes straight on.
            if (activity.selectedRoomPrice - currentPrice != 0) {
                UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.room_price_changed), activity.getString(R.string.the_room_price_changed_from) + " " +
                        Util.formatPrice(activity.selectedRoomPrice, activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) + " " +
                        activity.getString(R.string.to_to) + " " + Util.formatPrice(currentPrice, activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))
                        + " " + activity.getString(R.string.do_you_want_to_continue)
                        , activity.getString(R.string.dialog_button_Yes), activity.getString(R.string.dialog_button_No), positiveListener, null, true);
            } else {
                hotelBookOptionDialog(item);
            }

        }

    }

    public void hotelBookOptionDialog(final HotelRepriceResponse searchResponse) {
        int resId;
        RoomResult roomResult = searchResponse.getHotelResult().getRoomResults().get(0);
        String tag, name;
        final List<ContactUsItem> bookOptionList = new ArrayList<>();
        Map<String, PayTypeInfo> payTypes = roomResult.getRatePlans().get(0).getPayTypes();
        // Records the reprice time and copies the request's itinerary key into the response before
        // a pay type is chosen.
        PreferenceManagerHelper.putLong(activity, PreferenceKey.HOTEL_LAST_REPRICING_TIME, System.currentTimeMillis());
        searchResponse.setItineraryKey(activity.rro.getItineraryKey());

        // Skips the dialog when no pay types are given, or when the only one is Pay Now with no
        // extra info text. bookingType is then Pay Now.
        if (payTypes == null || (payTypes.size() == 1
                && payTypes.containsKey(PayType.PAY_NOW.name())
                && StringUtil.isNullOrEmpty(roomResult.getOtherInfo(payTypes.get(PayType.PAY_NOW.name()).getOtherInfo())))) {
            activity.bookingType = PayType.PAY_NOW.getName();
            activity.startGuestDetailActivity(searchResponse);

        } else {

            // Each pay type key becomes one dialog row with its icon and the room's other-info
            // text. getEnumParse is given PAY_NOW as its fallback, which also sets the tag and
            // icon for that case.
            for (String payTypeStr : payTypes.keySet()) {
                tag = PayType.PAY_NOW.getName();
                switch (EnumFactory.getEnumParse(payTypeStr, PayType.class, PayType.PAY_NOW)) {
                    case PAY_NOW:
                        resId = R.string.icon_pay_now;
                        tag = PayType.PAY_NOW.getName();
                        break;
                    case PAY_LATER:
                        resId = R.string.icon_pay_later;
                        tag = PayType.PAY_LATER.getName();
                        break;
                    case PAY_AT_HOTEL:
                        resId = R.string.icon_pay_at_hotel;
                        tag = PayType.PAY_AT_HOTEL.getName();
                        break;
                    default:
                        resId = R.string.icon_pay_now;
                }
                name = roomResult.getOtherInfo(payTypes.get(payTypeStr).getOtherInfo());
                ContactUsItem item = new ContactUsItem(tag, name, activity.getString(resId));
                bookOptionList.add(item);

            }
            // Rows whose name is "Pay Later", ignoring case, are removed by index before the
            // dialog is built.
            for (int i = 0; i < bookOptionList.size(); i++) {
                if (bookOptionList.get(i).getName().equalsIgnoreCase("Pay Later")) {
                    bookOptionList.remove(i);
                }
            }
            final HotelBookOptionAdapter adapter = new HotelBookOptionAdapter(activity, R.layout.hotel_book_option, bookOptionList);

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(activity)
                    .setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.payment_mode_select)));
            builder.setCancelable(true);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The tapped row's name becomes the booking type sent to guest details.
                    activity.bookingType = bookOptionList.get(which).getName();
                    activity.startGuestDetailActivity(searchResponse);
                }
            });
            UIUtilities.showDialogWithGreenDivider(activity, builder);
        }
    }


}
