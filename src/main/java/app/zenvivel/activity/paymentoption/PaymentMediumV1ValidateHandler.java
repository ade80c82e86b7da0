/*
 * Built with the amount to charge and the payment handler whose request it checks.
 * executeValidateDepositRequest sends the check, and its answer arrives in onEndParsingResponse.
 * That method either stops with a dialog or hands control back through
 * paymentHandler.executePayment. The page supplies the product type, reference id, partial deposit
 * amount and voucher at the moment the request is built.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.GeneralStatusType;
import com.pelvevan.uapi.payment.PaymentComponent;
import com.pelvevan.uapi.payment.PaymentComponentRequest;
import com.pelvevan.uapi.payment.PaymentComponentResponse;
import com.pelvevan.uapi.payment.PaymentComponentType;
import com.pelvevan.uapi.payment.PaymentRequest;

import java.util.ArrayList;

/**
 * Before paying from an account (deposit, distributor credit, both, or a finance card), asks the
 * server whether the account covers the amount (PAYMENT_FEE_V2 with VALIDATE_DATA). When it does,
 * the payment handler pays; otherwise the server's message is shown and nothing is paid.
 */
public class PaymentMediumV1ValidateHandler implements ResponseParserListener<PaymentComponentResponse> {

    private final BookingPaymentOptionActivity activity;
    private final IPaymentHandler paymentHandler;
    private final double amountToCharge;

    public PaymentMediumV1ValidateHandler(BookingPaymentOptionActivity activity, IPaymentHandler paymentHandler, double amountToCharge) {
        this.activity = activity;
        this.paymentHandler = paymentHandler;
        this.amountToCharge = amountToCharge;
    }

    public void executeValidateDepositRequest() {
        PaymentRequest paymentRequest = paymentHandler.getPaymentRequest();
        PaymentComponentRequest request = new PaymentComponentRequest(PaymentComponentType.VALIDATE_DATA,
                paymentRequest.paymentMode, paymentRequest.paymentDetail, paymentRequest.paymentSubType,
                activity.productType, activity.getReferenceId(), amountToCharge);
        // A partial deposit is sent only when it is positive; zero or a negative value leaves the
        // request's deposit amount as constructed.
        if (activity.partialDepositAmount > 0) {
            request.depositAmount = activity.partialDepositAmount;
        }
        request.setVoucher(activity.getVoucher());
        // execute(false) runs the call with its progress shown, unlike the background reads on
        // this page that pass true.
        new ViaOkHttpClient<PaymentComponentResponse>(activity, HttpLinks.LINK.PAYMENT_FEE_V2, null, this, "",
                Util.getJSON(request), "").execute(false);
    }

    @Override
    public void onEndParsingResponse(PaymentComponentResponse response) {
        // A missing component map is handled like no answer, because the deposit component is read
        // from it.
        if (response == null || response.getComponentMap() == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.unable_to_fetch_balance);
            return;
        }
        ArrayList<PaymentComponent> validation = response.getDepositComponent();
        // Only the first deposit component decides. An empty list, or a first entry with any
        // status but FAILURE, lets the payment go ahead. For example, [SUCCESS] pays, while
        // [FAILURE, "low balance"] shows "low balance" and pays nothing.
        if (!ListUtil.isEmpty(validation) && validation.get(0).getStatusCode() == GeneralStatusType.FAILURE) {
            UIUtilities.showErrorWithOkButton(activity, validation.get(0).getMessage());
            return;
        }
        paymentHandler.executePayment();
    }
}
