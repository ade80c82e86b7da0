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
 * Validates the coupon entered on the payment page for the flight being paid for (its itinerary key), against the total amount.
 */
public class FlightVoucherHandler extends AbstractVoucherHandler {

    public FlightVoucherHandler(BookingPaymentOptionActivity activity) {
        super(activity);
    }

    /**
     * Also called while the base class is built, before any field of this class is set.
     */
    @Override
    protected VoucherValidationRequest getVoucherValidationRequest() {
        return new VoucherValidationRequest(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""), ProductType.FLIGHT,
                new Voucher(couponCode), null, null, CommonUtil.parseDouble(getTotalAmount(), 0));
    }

    @Override
    protected void trackVoucherStatus(String discount, String cashBackAmont, boolean isSuccess) {
        TrackVoucher trackVoucher = new TrackVoucher(couponCode, discount, cashBackAmont, isSuccess,
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1), ProductType.FLIGHT.name());
        TrackingEventHandler.trackEvent(activity, trackVoucher.getEvent_primary_tracker(), trackVoucher.getEventMap());
    }
}
