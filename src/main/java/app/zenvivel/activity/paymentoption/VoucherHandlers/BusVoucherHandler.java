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
 * Validates the coupon entered on the payment page for the bus seats being paid for (the bus review key), against the total amount.
 */
public class BusVoucherHandler extends AbstractVoucherHandler {

    public BusVoucherHandler(BookingPaymentOptionActivity activity) {
        super(activity);
    }

    /**
     * Also called while the base class is built, before any field of this class is set.
     */
    @Override
    protected VoucherValidationRequest getVoucherValidationRequest() {
        return new VoucherValidationRequest(activity.busReviewKey, ProductType.BUS,
                new Voucher(couponCode), null, null, CommonUtil.parseDouble(getTotalAmount(), 0));
    }

    @Override
    protected void trackVoucherStatus(String discount, String cashBackAmont, boolean isSuccess) {
        TrackVoucher trackVoucher = new TrackVoucher(couponCode, discount, cashBackAmont, isSuccess,
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1), ProductType.BUS.name());
        TrackingEventHandler.trackEvent(activity, trackVoucher.getEvent_primary_tracker(), trackVoucher.getEventMap());
    }
}
