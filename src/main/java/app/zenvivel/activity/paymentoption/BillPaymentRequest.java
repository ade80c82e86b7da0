package app.zenvivel.activity.paymentoption;

import android.view.View;

import app.util.CommonUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

/**
 * The pay button of a bill payment (or DTH recharge) already booked under refId: checks the
 * chosen payment option and its fee, then pays for that booking reference.
 */
public class BillPaymentRequest implements IFMNHandler {

    private final BookingPaymentOptionActivity activity;
    private final String refId;

    public BillPaymentRequest(BookingPaymentOptionActivity activity, String refId) {
        this.activity = activity;
        this.refId = refId;
    }

    @Override
    public void onClick(View view) {
        if (activity.disablePaySecurelyForDepositOrDistributor()) {
            return;
        }
        if (activity.checkAmexWithNonINRPayment()) {
            return;
        }
        if (activity.mPaymentHandler == null) {
            UIUtilities.showErrorWithOkButton(view.getContext(), activity.getString(R.string.choose_payment_option));
            return;
        }
        if (!activity.mPaymentHandler.checkPaymentDetail()) {
            return;
        }
        PaymentFeeV2Handler feeHandler = new PaymentFeeV2Handler(activity, CommonUtil.parseDouble(activity.totalAmount, 0), ProductType.BILLPAYMENT);
        feeHandler.checkExtraPaymentFee(true, activity.getPaymentSubMedium(), this);
    }

    /**
     * The booking reference is the one the payment is made for.
     */
    @Override
    public void executeAfterPaymentFee() {
        activity.bookingRequestId = refId;
        UIUtilities.setActionBarTitle(activity, refId);
        activity.executePayment();
    }
}
