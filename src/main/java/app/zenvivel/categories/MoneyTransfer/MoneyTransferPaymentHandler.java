/*
 * Runs the pay step of a money transfer on the payment page. onClick checks the page's state and
 * then hands control to a fee handler, which calls back executeAfterPaymentFee. That method posts
 * the transfer form as JSON. onEndParsingResponse then stores the returned data as the page's
 * bookingRequestId before starting the payment. The only state is the page and the form passed in
 * at construction; each later step reads or writes the page's own fields.
 */
package app.zenvivel.categories.MoneyTransfer;

import android.view.View;

import app.b2b.ControlPanelRequest;
import app.common.HttpLinks;
import app.common.response.GenericResponseObject;
import app.util.CommonUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.IFMNHandler;
import app.zenvivel.activity.paymentoption.PaymentFeeV2Handler;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.ProductType;

/**
 * The pay button of a money transfer: checks the chosen payment option and its fee, submits the
 * filled transfer form (CONTROL_PANEL_PUSH_REQUEST), whose answer carries the transfer's
 * reference in its data, and pays for that reference.
 */
public class MoneyTransferPaymentHandler implements IFMNHandler, ResponseParserListener<GenericResponseObject> {

    private final BookingPaymentOptionActivity activity;
    private final ControlPanelRequest controlPanelRequest;

    public MoneyTransferPaymentHandler(BookingPaymentOptionActivity activity, ControlPanelRequest controlPanelRequest) {
        this.activity = activity;
        this.controlPanelRequest = controlPanelRequest;
    }

    @Override
    public void onClick(View view) {
        // The checks run in this order, and a failing one ends the click. No fee check or request
        // is made until a payment option is chosen and its details pass checkPaymentDetail.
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
        // The fee is worked out on the page's totalAmount parsed as a number, or 0 when it does
        // not parse. Passing this as the listener makes the fee handler's follow-up land in
        // executeAfterPaymentFee.
        PaymentFeeV2Handler feeHandler = new PaymentFeeV2Handler(activity, CommonUtil.parseDouble(activity.totalAmount, 0), ProductType.MONEY_TRANSFER);
        feeHandler.checkExtraPaymentFee(true, activity.getPaymentSubMedium(), this);
    }

    @Override
    public void executeAfterPaymentFee() {
        if (controlPanelRequest == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        // The whole control panel request is serialized to JSON as the body. The answer arrives in
        // onEndParsingResponse.
        new ViaOkHttpClient<GenericResponseObject>(activity, HttpLinks.LINK.CONTROL_PANEL_PUSH_REQUEST, null, this, "",
                Util.getJSON(controlPanelRequest), "").execute();
    }

    @Override
    public void onEndParsingResponse(GenericResponseObject response) {
        // A null answer, or text that does not parse into a BaseResponse, gives null and the
        // generic error. After that, a non-empty error detail is shown as it is, and an empty data
        // field also counts as failure, so payment starts only with a reference in hand.
        BaseResponse result = response == null ? null : Util.parseGson(BaseResponse.class, response.getResponseString());
        if (result == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        if (!StringUtil.isNullOrEmpty(result.getErrorDetail())) {
            UIUtilities.showErrorWithOkButton(activity, result.getErrorDetail());
            return;
        }
        if (StringUtil.isNullOrEmpty(result.getDataNewApi())) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        // The reference becomes both the page's booking id and its action bar title before
        // executePayment runs.
        activity.bookingRequestId = result.getDataNewApi();
        UIUtilities.setActionBarTitle(activity, activity.bookingRequestId);
        activity.executePayment();
    }
}
