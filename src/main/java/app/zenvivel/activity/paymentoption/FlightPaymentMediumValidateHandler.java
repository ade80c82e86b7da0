/*
 * Sends a VALIDATE_DATA payment component for the flight, built from the payment request's mode,
 * detail and sub-type, the stored itinerary key, the amount, any partial deposit and the page's
 * voucher, and then acts on the answer. The constructor sets the mode. With a booking request, a
 * passing answer hands that request to the page's flight booking handler. With a payment request
 * alone, a passing answer calls successPartialDepositPayment. A missing answer or a FAILURE status
 * shows a message, and dropPartialDeposit then resets the page's deposit only in the second mode.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.GeneralStatusType;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.book.FlightBookingRequest;
import com.pelvevan.uapi.payment.PaymentComponent;
import com.pelvevan.uapi.payment.PaymentComponentRequest;
import com.pelvevan.uapi.payment.PaymentComponentResponse;
import com.pelvevan.uapi.payment.PaymentComponentType;
import com.pelvevan.uapi.payment.PaymentRequest;

import java.util.ArrayList;

/**
 * Asks the server whether the agent's deposit or credit covers a flight payment (PAYMENT_FEE_V2
 * with VALIDATE_DATA).
 * Built with the booking request, a covered payment sends the booking (the pay button's
 * FlightBookingAndPaymentHandler). Built with a payment request alone (the partial deposit
 * dialog), a covered deposit is taken into the amounts; an uncovered one is dropped.
 */
public class FlightPaymentMediumValidateHandler implements ResponseParserListener<PaymentComponentResponse> {

    private final BookingPaymentOptionActivity activity;
    /**
     * Not final: the payment-request constructor leaves it null, and that null is what
     * onEndParsingResponse and dropPartialDeposit test to tell the two modes apart.
     */
    private FlightBookingRequest flightBookingRequest;
    private final PaymentRequest paymentRequest;

    public FlightPaymentMediumValidateHandler(BookingPaymentOptionActivity activity, FlightBookingRequest flightBookingRequest) {
        this.activity = activity;
        this.flightBookingRequest = flightBookingRequest;
        // Taken from the booking request so that executeValidateDepositRequest reads
        // paymentRequest the same way in both modes.
        this.paymentRequest = flightBookingRequest.payment;
    }

    public FlightPaymentMediumValidateHandler(BookingPaymentOptionActivity activity, PaymentRequest paymentRequest) {
        this.activity = activity;
        this.paymentRequest = paymentRequest;
    }

    public void executeValidateDepositRequest() {
        // A null amountToCharge is sent as 0.
        double amount = paymentRequest.amountToCharge == null ? 0 : paymentRequest.amountToCharge;
        PaymentComponentRequest request = new PaymentComponentRequest(PaymentComponentType.VALIDATE_DATA,
                paymentRequest.paymentMode, paymentRequest.paymentDetail, paymentRequest.paymentSubType, ProductType.FLIGHT,
                PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""), amount);
        // The deposit is attached only when positive; 0 on the page means no partial deposit.
        if (activity.partialDepositAmount > 0) {
            request.depositAmount = activity.partialDepositAmount;
        }
        request.setVoucher(activity.getVoucher());
        new ViaOkHttpClient<PaymentComponentResponse>(activity, HttpLinks.LINK.PAYMENT_FEE_V2, null, this, "",
                Util.getJSON(request), "").execute(false);
    }

    @Override
    public void onEndParsingResponse(PaymentComponentResponse response) {
        if (response == null || response.getComponentMap() == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.unable_to_fetch_balance);
            dropPartialDeposit();
            return;
        }
        // Only the first deposit component is checked; a null or empty list counts as passing.
        ArrayList<PaymentComponent> validation = response.getDepositComponent();
        if (!ListUtil.isEmpty(validation) && validation.get(0).getStatusCode() == GeneralStatusType.FAILURE) {
            UIUtilities.showErrorWithOkButton(activity, validation.get(0).getMessage());
            dropPartialDeposit();
            return;
        }
        if (flightBookingRequest != null) {
            // If the page's current pay handler is some other type, the passing answer ends here
            // without booking.
            if (activity.getIfmnHandler() instanceof FlightBookingAndPaymentHandler) {
                ((FlightBookingAndPaymentHandler) activity.getIfmnHandler()).execute(flightBookingRequest);
            }
            return;
        }
        // A passing answer with no message goes on silently.
        if (!ListUtil.isEmpty(validation) && !StringUtil.isNullOrEmpty(validation.get(0).getMessage())) {
            UIUtilities.showSnackBar(activity, validation.get(0).getMessage());
        }
        activity.successPartialDepositPayment();
    }

    /**
     * Only the partial deposit dialog's deposit is undone; a booking just stops.
     */
    private void dropPartialDeposit() {
        if (flightBookingRequest != null) {
            return;
        }
        // The amount is zeroed before updateAmounts so that the totals are recomputed without the
        // deposit.
        activity.binding.cbPartialDepositPayment.setChecked(false);
        activity.partialDepositAmount = 0;
        activity.updateAmounts();
    }
}
