/*
 * Sends a payment for an existing booking to COMPLETE_PAYMENT and handles the reply. The booking
 * request is serialised to JSON as the request body, and no form parameters are sent. A null reply
 * or one carrying an error is shown in a dialog. Any other reply is passed to the activity to
 * continue as a common payment response.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.book.AbstractBookingRequest;
import com.pelvevan.uapi.flight.book.BookingResponse;

/**
 * Pays for an order that is already booked (its reference is in the payment request): sends the
 * payment (COMPLETE_PAYMENT) and opens the gateway page the answer names.
 */
public class CompletePaymentHandler implements ResponseParserListener<BookingResponse> {

    private final BookingPaymentOptionActivity activity;

    public CompletePaymentHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
    }

    public void executePaymentRequest(AbstractBookingRequest bookingRequest) {
        // bookingRequestId should already be set, because it appears in the progress text.
        activity.setProgressDialogMsg(activity.getString(R.string.note_down_reference_number) + " (" + activity.bookingRequestId + ")");
        // Asynchronous; the reply comes back to onEndParsingResponse.
        new ViaOkHttpClient<BookingResponse>(activity, HttpLinks.LINK.COMPLETE_PAYMENT, null, this, "",
                Util.getJSON(bookingRequest), "").execute();
    }

    @Override
    public void onEndParsingResponse(BookingResponse response) {
        if (response == null) {
            // A null response shows a generic retry message.
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again, R.string.dialog_title_alert1);
            return;
        }
        if (response.getErrorNewApi() != null) {
            // The server's error detail is shown and no payment page opens.
            UIUtilities.showErrorWithOkButton(activity, response.getErrorNewApi().getDetail(), R.string.dialog_title_alert1);
            return;
        }
        // Only a response without an error reaches the activity.
        activity.convertToCommonPaymentResponse(response);
    }
}
