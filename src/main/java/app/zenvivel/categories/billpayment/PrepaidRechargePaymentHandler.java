package app.zenvivel.categories.billpayment;

import android.content.Intent;
import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.renvirix.TopUpRequestObject;
import app.renvirix.TopUpValidateResponseObject;
import app.user.pointRedemption.request.PointRedemptionNetworkRequestObject;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.IFMNHandler;
import app.zenvivel.activity.paymentoption.PaymentFeeV2Handler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

/**
 * Pays a prepaid recharge. From the recharge screen (or its history) it opens the payment page
 * for the top-up; on the payment page it is the pay button: it checks the chosen payment option,
 * adds the payment fee of that option and starts the payment. A top-up the page holds no
 * reference for (a DTH recharge, a repeated or unvalidated one) is first sent to the server
 * (TOP_UP_VALIDATE_ACTION), which keeps it under the reference that is then paid.
 */
public class PrepaidRechargePaymentHandler implements IFMNHandler, ResponseParserListener<TopUpValidateResponseObject> {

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
        openBookingPaymentOptionActivity(null);
    }

    /**
     * The same, for a top-up the server already keeps under referenceId (its validation's).
     */
    public void openBookingPaymentOptionActivity(String referenceId) {
        PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, "0");
        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.toString());
        intent.putExtra("bookingId", referenceId);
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
        BookingPaymentOptionActivity paymentActivity = (BookingPaymentOptionActivity) activity;
        if (StringUtil.isNullOrEmpty(paymentActivity.bookingRequestId)) {
            new ViaOkHttpClient<TopUpValidateResponseObject>(activity, HttpLinks.LINK.TOP_UP_VALIDATE_ACTION,
                    new PointRedemptionNetworkRequestObject(topUpRequestObject.getJSON()).getRequestMap(), this, "", "", "").execute(false);
            return;
        }
        UIUtilities.setActionBarTitle(activity, paymentActivity.bookingRequestId);
        paymentActivity.executePayment();
    }

    /**
     * The top-up's reference, which is paid; a top-up the server refuses is not, and its reason
     * is shown.
     */
    @Override
    public void onEndParsingResponse(TopUpValidateResponseObject response) {
        if (response.getCode() != 0 || StringUtil.isNullOrEmpty(response.getReferenceId())) {
            UIUtilities.showErrorWithOkButton(activity, StringUtil.isNullOrEmpty(response.getMessage())
                    ? activity.getString(R.string.general_recharge_validation_error_message) : response.getMessage());
            return;
        }
        ((BookingPaymentOptionActivity) activity).bookingRequestId = response.getReferenceId();
        executeAfterPaymentFee();
    }
}
