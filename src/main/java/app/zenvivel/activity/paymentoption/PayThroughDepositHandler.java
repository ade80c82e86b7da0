package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.request.PaytmPaymentNetworkRequestObject;
import app.util.CommonUtil;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;

/**
 * Pays from the agent's deposit (B2B): the DEPOSIT sub-medium of the payment configuration. The
 * payment is sent like any other (PAYMENT); a deposit payment needs no gateway page, so the
 * answer leads straight to the status screen. The page validates the balance first
 * (PaymentMediumV1ValidateHandler / FlightPaymentMediumValidateHandler).
 */
public class PayThroughDepositHandler implements ResponseParserListener<BookingPaymentResponse>, IPaymentHandler {

    protected final BookingPaymentOptionActivity activity;
    protected SubMedium subMedium;

    public PayThroughDepositHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
    }

    /**
     * The account this handler pays from; null when the configuration has none.
     */
    protected SubMedium getSubMedium() {
        return activity.paymentConfigurationResponse.getDepositPaymentSubByType();
    }

    @Override
    public void showInitialUI() {
        subMedium = getSubMedium();
        if (subMedium != null) {
            activity.setPaymentSubType(subMedium, subMedium.getType());
        }
    }

    /**
     * Null until showInitialUI found the account.
     */
    @Override
    public PaymentRequest getPaymentRequest() {
        if (subMedium == null) {
            return null;
        }
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setPaymentSubType(subMedium.getId() + "");
        paymentRequest.setPaymentMode(subMedium.getType());
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        activity.mediumWisePaymentRequest(paymentRequest, null);
        return paymentRequest;
    }

    @Override
    public boolean checkPaymentDetail() {
        if (subMedium == null) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.choose_medium));
            return false;
        }
        return true;
    }

    @Override
    public void executePayment() {
        activity.setProgressDialogMsg(activity.getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
        HttpRequestTask<BookingPaymentResponse> task = new HttpRequestTask<>(HttpLinks.LINK.PAYMENT, activity, this, "");
        task.setNameValuePairListFromNetworkRequestObject(new PaytmPaymentNetworkRequestObject(subMedium.getType(), subMedium.getId(),
                activity.addCommonParametersToHttpRequestTask()));
        task.startMyTask();
    }

    @Override
    public void onEndParsingResponse(BookingPaymentResponse response) {
        activity.startWebViewPaymentActivity(response);
    }

    @Override
    public void savePaymentInformation() {
    }

    @Override
    public void reloadPaymentInformation() {
    }
}
