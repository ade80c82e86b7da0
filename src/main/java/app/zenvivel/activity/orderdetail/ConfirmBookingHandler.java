/*
 * Sends a confirm-block request for the order shown by OrderDetailsActivity and, on success,
 * reloads that order from the server. The request carries the booking reference and, when a user
 * is found, their e-mail.
 */
package app.zenvivel.activity.orderdetail;

import app.common.HttpLinks;
import app.user.additional.UserInformation;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.book.BookingResponse;
import com.pelvevan.uapi.order.RetrieveOrderDetailsRequest;

/**
 * Issues a blocked booking: asks the server to confirm the block of the shown order, then shows
 * the order again from the server.
 */
public class ConfirmBookingHandler implements ResponseParserListener<BookingResponse> {

    private OrderDetailsActivity activity;

    public ConfirmBookingHandler(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public void requestConfirmBooking() {
        RetrieveOrderDetailsRequest request = new RetrieveOrderDetailsRequest();
        UserInformation user = UIUtilities.getUserInformationByLoginStatus(activity);
        // Without a user the request goes out with the reference only.
        if (user != null) {
            request.setEmailOrMobile(user.getEmailId());
        }
        request.setReferenceNo(activity.bookingId);
        new ViaOkHttpClient<BookingResponse>(activity, HttpLinks.LINK.CONFIRM_BLOCK, null, this, "",
                Util.getJSON(request), "").execute();
    }

    @Override
    public void onEndParsingResponse(BookingResponse response) {
        if (response == null) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            UIUtilities.showErrorWithOkButton(activity, response.getErrorDetail());
            return;
        }
        // A new bus order handler reloads the order whatever the product, so the screen shows the
        // booking's state after the block was confirmed.
        new BusOrderDetailHandler(activity).showBookingDetails(activity.bookingId);
    }
}
