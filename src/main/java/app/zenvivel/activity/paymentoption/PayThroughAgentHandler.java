/*
 * Implements the pay-at-agent payment option. The constructor looks up the PAY_AT_AGENT medium in
 * the page's configuration and keeps its first sub-medium. showInitialUI sets that sub-medium on
 * the page. getPaymentRequest builds the payment part from the page's remaining amount and
 * itinerary key, and executePayment posts to PAYMENT; the answer goes to
 * startWebViewPaymentActivity. The user enters nothing, so the detail check always passes, and
 * save and reload do nothing.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.request.PaytmPaymentNetworkRequestObject;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;

import com.pelvevan.uapi.payment.Medium;
import com.pelvevan.uapi.payment.PaymentMediumType;
import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.payment.SubMedium;

/**
 * Pay through agent (PAA): the seats are blocked now and paid to the agent later. The flight pay
 * button checks the agent's limit and blocks (FlightBookingAndPaymentHandler); the payment itself
 * is the PAA medium, with the configuration's first PAA sub-medium when there is one.
 */
public class PayThroughAgentHandler implements ResponseParserListener<BookingPaymentResponse>, IPaymentHandler {

    private final BookingPaymentOptionActivity activity;
    /**
     * Null when the configuration has no PAY_AT_AGENT medium or that medium lists no sub-medium;
     * getPaymentRequest and executePayment both allow for the null.
     */
    private SubMedium subMedium;

    public PayThroughAgentHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        Medium medium = activity.paymentConfigurationResponse.getPaymentMediumByCode(PaymentMediumType.PAY_AT_AGENT);
        if (medium != null && !ListUtil.isEmpty(medium.getSubMediums())) {
            subMedium = medium.getSubMediums().get(0);
            // Gives the sub-medium the medium's code as its type, so getType on it returns the
            // PAY_AT_AGENT code.
            subMedium.setType(medium.getCode());
        }
    }

    /**
     * The agent's sub-medium (or none) replaces any option picked before, so no other option's
     * fee or block rule applies.
     */
    @Override
    public void showInitialUI() {
        activity.paymentSubMedium = subMedium;
        activity.visiblePaySecurlyButton();
    }

    @Override
    public PaymentRequest getPaymentRequest() {
        PaymentRequest paymentRequest = new PaymentRequest();
        // The mode is always the PAY_AT_AGENT name, not the sub-medium's type.
        paymentRequest.setPaymentMode(PaymentMediumType.PAY_AT_AGENT.getSerializedName());
        if (subMedium != null) {
            // The numeric id is turned into text; the sub-type is left unset when there is no
            // sub-medium.
            paymentRequest.setPaymentSubType(subMedium.getId() + "");
        }
        // The page's remaining amount is text; text that cannot be parsed is charged as 0.
        paymentRequest.setAmountToCharge(CommonUtil.parseDouble(activity.remainingAmount, 0));
        paymentRequest.setReferenceId(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""));
        // Lets the page add its own fields before the request is returned.
        activity.mediumWisePaymentRequest(paymentRequest, null);
        return paymentRequest;
    }

    @Override
    public boolean checkPaymentDetail() {
        // There is no form to fill, so the option is always ready to pay.
        return true;
    }

    @Override
    public void executePayment() {
        // The progress text carries the booking request id for the user to note down.
        activity.setProgressDialogMsg(activity.getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
        HttpRequestTask<BookingPaymentResponse> task = new HttpRequestTask<>(HttpLinks.LINK.PAYMENT, activity, this, "");
        // Without a sub-medium, id 0 is sent.
        task.setNameValuePairListFromNetworkRequestObject(new PaytmPaymentNetworkRequestObject(
                PaymentMediumType.PAY_AT_AGENT.getSerializedName(), subMedium == null ? 0 : subMedium.getId(),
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
