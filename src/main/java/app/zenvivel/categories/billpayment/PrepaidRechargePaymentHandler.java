package app.zenvivel.categories.billpayment;

import android.content.Intent;
import android.view.View;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.renvirix.TopUpRequestObject;
import app.util.EnumFactory;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.IFMNHandler;
import app.zenvivel.activity.paymentoption.PaymentFeeV2Handler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

/**
 * Pays a prepaid recharge. From the recharge screen (or its history) it opens the payment page
 * for the top-up; on the payment page it is the pay button: it checks the chosen payment option,
 * adds the payment fee of that option and starts the payment.
 */
public class PrepaidRechargePaymentHandler implements IFMNHandler {

    private final BaseDefaultActivity activity;
    private final TopUpRequestObject topUpRequestObject;

    public PrepaidRechargePaymentHandler(BaseDefaultActivity activity, TopUpRequestObject topUpRequestObject) {
        this.activity = activity;
        this.topUpRequestObject = topUpRequestObject;
    }

    /**
     * Opens the payment page for the top-up, with the top-up payment configuration and the
     * recharge amount as the amount to charge. The stored payment fee is reset first.
     */
    public void openBookingPaymentOptionActivity() {
        PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, "0");
        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.toString());
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(activity, GKeyValueDatabase.KEY.PAYMENT_TOPUP_ATTR)));
        intent.putExtra("top_up_object", Util.getJSON(topUpRequestObject));
        intent.putExtra("email_id", topUpRequestObject.getContactEmail());
        intent.putExtra("mobile_number", topUpRequestObject.getContactPhone());
        intent.putExtra("amountToCharge", topUpRequestObject.getAmountToRecharge() + "");
        intent.putExtra("remainingTimerValue", 1000L);
        intent.putExtra("IS_INTERNATIONAL", false);
        intent.putExtra("IS_INSURANCE", false);
        intent.putExtra("INSURANCE_AMOUNT", "");
        activity.startActivity(intent);
    }

    /**
     * The pay button of the payment page.
     */
    @Override
    public void onClick(View view) {
        BookingPaymentOptionActivity paymentActivity = (BookingPaymentOptionActivity) activity;
        if (paymentActivity.disablePaySecurelyForDepositOrDistributor()) {
            return;
        }
        if (paymentActivity.checkAmexWithNonINRPayment()) {
            return;
        }
        if (paymentActivity.mPaymentHandler == null) {
            UIUtilities.showErrorWithOkButton(view.getContext(), activity.getString(R.string.choose_payment_option));
            return;
        }
        if (!paymentActivity.mPaymentHandler.checkPaymentDetail()) {
            return;
        }
        PaymentFeeV2Handler feeHandler = new PaymentFeeV2Handler(paymentActivity, topUpRequestObject.getAmountToRecharge(), ProductType.TOPUP);
        feeHandler.checkExtraPaymentFee(true, paymentActivity.getPaymentSubMedium(), this);
    }

    @Override
    public void executeAfterPaymentFee() {
        ((BookingPaymentOptionActivity) activity).executePayment();
    }
}
