package app.zenvivel.activity.paymentoption.VoucherHandlers;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackVoucher;
import app.util.CommonUtil;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Voucher;
import com.pelvevan.uapi.common.VoucherValidationRequest;

/**
 * Validates the coupon entered on the payment page for the hotel room being paid for (the reprice itinerary key) with the guest contact, against the total amount.
 */
public class HotelVoucherHandler extends AbstractVoucherHandler {

    public HotelVoucherHandler(BookingPaymentOptionActivity activity) {
        super(activity);
    }

    /**
     * Also called while the base class is built, before any field of this class is set.
     */
    @Override
    protected VoucherValidationRequest getVoucherValidationRequest() {
        return new VoucherValidationRequest(activity.hrr != null ? activity.hrr.getItineraryKey() : PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""), ProductType.HOTEL,
                new Voucher(couponCode), null, activity.hotelBookingRequest != null ? activity.hotelBookingRequest.getDeliveryData() : null, CommonUtil.parseDouble(getTotalAmount(), 0));
    }

    @Override
    protected void trackVoucherStatus(String discount, String cashBackAmont, boolean isSuccess) {
        TrackVoucher trackVoucher = new TrackVoucher(couponCode, discount, cashBackAmont, isSuccess,
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1), ProductType.HOTEL.name());
        TrackingEventHandler.trackEvent(activity, trackVoucher.getEvent_primary_tracker(), trackVoucher.getEventMap());
    }
}
