/*
 * Requests the payment configuration for a held booking and passes it on to the flight
 * post-booking handler. execute builds the request from the product type and reference given to
 * the constructor. It posts the request with this object as the response listener, so the reply
 * comes back through onEndParsingResponse. A null reply ends the flow with an error dialog and
 * does not open payment.
 */
package app.zenvivel.activity.postbooking;

import app.common.HttpLinks;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.payment.PaymentConfigurationRequest;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;

/**
 * Fetches the payment configuration for an already booked (held) order and hands it to the
 * post-booking handler, which opens the payment screen.
 */
public class PostPaymentConfigurationHandler implements ResponseParserListener<PaymentConfigurationResponse> {
    private final BaseDefaultActivity activity;
    private final FlightPostBookingHandler postBookingHandler;
    private final String referenceNo;
    private final ProductType productType;

    public PostPaymentConfigurationHandler(BaseDefaultActivity activity, FlightPostBookingHandler postBookingHandler,
                                           String referenceNo, ProductType productType) {
        this.activity = activity;
        this.postBookingHandler = postBookingHandler;
        this.referenceNo = referenceNo;
        this.productType = productType;
    }

    /**
     * The booking reference is sent as the itinerary key.
     */
    public void execute() {
        PaymentConfigurationRequest request = new PaymentConfigurationRequest();
        request.setProductType(productType);
        request.setItinKey(referenceNo);
        // Passing this as the listener routes the parsed reply to onEndParsingResponse below.
        new ViaOkHttpClient<PaymentConfigurationResponse>(activity, HttpLinks.LINK.GET_PAYMENT_ATTRIBUTES_NEW_API,
                null, this, "", Util.getJSON(request), "").execute(true);
    }

    @Override
    public void onEndParsingResponse(PaymentConfigurationResponse response) {
        // A null reply shows a generic alert and stops here, so the payment screen is never opened
        // without a configuration.
        if (response == null) {
            UIUtilities.showErrorWithOkButton(activity,
                    activity.getString(R.string.something_went_wrong),
                    R.string.dialog_title_alert1);
            return;
        }
        postBookingHandler.openBookingPaymentOptionActivity(response);
    }
}
