/*
 * Control runs from onClick to executeReprice, then onEndParsingResponse, executeAfterPaymentFee
 * and BookingListener, and ends in PaymentFeeAfterBookHandler. State is shared with the page: the
 * reprice answer may replace hrr and totalAmount, and the booking reference lands in
 * bookingRequestId. blockHotelWithoutPayment decides both whether payment details are checked
 * first and whether payment follows. The HotelBookingRequest given at construction is changed in
 * place, taking the booking key from the reprice before it is sent.
 */
package app.zenvivel.activity.paymentoption.hotel;

import android.content.DialogInterface;
import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.IFMNHandler;
import app.zenvivel.activity.paymentoption.PaymentFeeAfterBookHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.book.BookingResponse;
import com.pelvevan.uapi.v3.hotels.book.HotelBookingRequest;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceRequest;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

/**
 * The pay button of a hotel booking. The room is repriced first (HOTEL_ROOM_REPRICE); a changed
 * price must be accepted and replaces the amount to pay. Then the hotel is booked without payment
 * (HOTEL_BOOKING), and the booking is paid: its payment fee is checked (PaymentFeeAfterBookHandler)
 * and the payment completed for the booking reference. A hotel blocked without payment is only
 * booked, as a block, and goes to the status screen.
 */
public class HotelRepriceBeforePaymentHandler implements IFMNHandler, ResponseParserListener<HotelRepriceResponse> {

    private final BookingPaymentOptionActivity activity;
    private final HotelBookingRequest hotelBookingRequest;

    public HotelRepriceBeforePaymentHandler(BookingPaymentOptionActivity activity, HotelBookingRequest hotelBookingRequest) {
        this.activity = activity;
        this.hotelBookingRequest = hotelBookingRequest;
    }

    @Override
    public void onClick(View view) {
        // A true result from either page check ends the click before anything is sent.
        if (activity.disablePaySecurelyForDepositOrDistributor()) {
            return;
        }
        if (activity.checkAmexWithNonINRPayment()) {
            return;
        }
        // A pure block needs no payment option, so the chosen handler and its details are checked
        // only when payment will follow.
        if (!activity.blockHotelWithoutPayment) {
            if (activity.mPaymentHandler == null) {
                UIUtilities.showErrorWithOkButton(view.getContext(), activity.getString(R.string.choose_payment_option));
                return;
            }
            if (!activity.mPaymentHandler.checkPaymentDetail()) {
                return;
            }
        }
        executeReprice();
    }

    private void executeReprice() {
        HotelRepriceRequest request = new HotelRepriceRequest();
        // The itinerary key of the page's last reprice answer is preferred; the stored key is used
        // when the page has none.
        request.setItineraryKey(activity.hrr != null ? activity.hrr.getItineraryKey()
                : PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        new ViaOkHttpClient<HotelRepriceResponse>(activity, HttpLinks.LINK.HOTEL_ROOM_REPRICE, null, this, "",
                Util.getJSON(request), "").executeWithServerIp(HttpLinks.HOTEL_SERVER_IP);
    }

    /**
     * Uses the first room's price only. It returns null when the answer, its hotel or its room
     * list is missing, which onEndParsingResponse treats as the room being gone.
     */
    private static Double getPrice(HotelRepriceResponse response) {
        if (response == null || response.getHotelResult() == null || ListUtil.isEmpty(response.getHotelResult().getRoomResults())) {
            return null;
        }
        RoomResult room = response.getHotelResult().getRoomResults().get(0);
        return room.getDisplayPrice();
    }

    @Override
    public void onEndParsingResponse(final HotelRepriceResponse response) {
        if (response == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            UIUtilities.showErrorWithOkButton(activity, response.getErrorDetail());
            return;
        }
        final Double newPrice = getPrice(response);
        if (newPrice == null) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.selected_room_is_no_longer_available));
            return;
        }
        // The new booking key is copied into the booking request so the booking uses the repriced
        // room; a blank key keeps the old one.
        if (hotelBookingRequest != null && !StringUtil.isNullOrEmpty(response.getBookingKey())) {
            hotelBookingRequest.setBookingKey(response.getBookingKey());
        }
        final Double oldPrice = getPrice(activity.hrr);
        // doubleValue compares the numbers, whereas == on two Double objects would compare
        // references. When the page holds no earlier answer, oldPrice is null, there is nothing to
        // compare and the booking goes ahead.
        if (oldPrice == null || oldPrice.doubleValue() == newPrice.doubleValue()) {
            executeAfterPaymentFee();
            return;
        }
        UIUtilities.vibrate(activity);
        int countryBit = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
        // The negative button has no listener, so declining stops the booking and changes nothing.
        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.itinerary_repriced),
                activity.getString(R.string.fare_changed_message,
                        Util.formatPrice(oldPrice, activity.getCurrencyObject(), countryBit),
                        Util.formatPrice(newPrice, activity.getCurrencyObject(), countryBit)),
                activity.getString(R.string.dialog_button_Yes), activity.getString(R.string.dialog_button_No),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The difference is carried into the page's total, which may hold more
                        // than the room price.
                        activity.totalAmount = "" + (CommonUtil.parseDouble(activity.totalAmount, 0) + newPrice - oldPrice);
                        // For example, a total of 5200 for a 5000 room repriced to 5300 becomes
                        // 5200 + 5300 − 5000 = 5500. hrr then holds the new answer, so a later
                        // click compares against 5300.
                        activity.hrr = response;
                        activity.updateAmounts();
                        executeAfterPaymentFee();
                    }
                }, null, false);
    }

    /**
     * Books the hotel; the payment follows in the booking answer.
     */
    @Override
    public void executeAfterPaymentFee() {
        // Without a booking request, nothing is sent and only a snackbar is shown.
        HotelBookingRequest request = hotelBookingRequest;
        if (request == null) {
            UIUtilities.showSnackBar(activity, R.string.booking_failed);
            return;
        }
        // Payment is cleared, so this call only books or blocks. The block flag and the voucher
        // are read from the page at this moment.
        request.setBlock(activity.blockHotelWithoutPayment);
        request.setPayment(null);
        request.setProductType(ProductType.HOTEL);
        request.setVoucher(activity.getVoucher());
        new ViaOkHttpClient<BookingResponse>(activity, HttpLinks.LINK.HOTEL_BOOKING, null, new BookingListener(), "",
                Util.getJSON(request), "").executeWithServerIp(HttpLinks.HOTEL_SERVER_IP);
    }

    /**
     * An inner class, so the answer can write the reference and title straight onto the page.
     */
    private class BookingListener implements ResponseParserListener<BookingResponse> {
        @Override
        public void onEndParsingResponse(BookingResponse response) {
            if (response == null) {
                UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again, R.string.dialog_title_alert1);
                return;
            }
            if (response.getErrorNewApi() != null) {
                UIUtilities.showErrorWithOkButton(activity, response.getErrorNewApi().getDetail(), R.string.dialog_title_alert1);
                return;
            }
            // The reference is stored and shown as the title before either path continues, so both
            // the status screen and the fee step see it.
            activity.bookingRequestId = response.getReference();
            UIUtilities.setActionBarTitle(activity, activity.bookingRequestId);
            if (activity.blockHotelWithoutPayment) {
                activity.openFinalBookingStatusActivity();
                return;
            }
            // Payment goes on in PaymentFeeAfterBookHandler for the stored reference. It starts
            // from the amount without the payment fee, so the fee for the chosen sub-medium is
            // checked on top of it.
            new PaymentFeeAfterBookHandler(activity, activity.getAmountToChargeWithoutPaymentFee(), ProductType.HOTEL)
                    .checkExtraPaymentFee(true, activity.getPaymentSubMedium());
        }
    }
}
