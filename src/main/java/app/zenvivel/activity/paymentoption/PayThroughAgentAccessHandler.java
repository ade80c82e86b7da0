package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.profile.AccountResponse;
import com.pelvevan.uapi.profile.UserDetails;

/**
 * Before a flight is blocked for payment through the agent, checks on the agent's account
 * (ACCOUNT_DETAILS) whether the amount still fits in the agent's cash limit, and hands the answer
 * to the booking handler (which blocks, or shows the limit message).
 */
public class PayThroughAgentAccessHandler implements ResponseParserListener<AccountResponse> {

    private final BookingPaymentOptionActivity activity;
    private final FlightBookingAndPaymentHandler flightBookingAndPaymentHandler;

    public PayThroughAgentAccessHandler(BookingPaymentOptionActivity activity, FlightBookingAndPaymentHandler flightBookingAndPaymentHandler) {
        this.activity = activity;
        this.flightBookingAndPaymentHandler = flightBookingAndPaymentHandler;
    }

    public void executeAccessRequest() {
        new ViaOkHttpClient<AccountResponse>(activity, HttpLinks.LINK.ACCOUNT_DETAILS, null, this, "", "", "").execute(false);
    }

    /**
     * An account without a cash limit (-1) has no limit. For example, limit 50000, utilized 45000
     * and amount 8000 reach the limit.
     */
    @Override
    public void onEndParsingResponse(AccountResponse response) {
        if (response == null || response.getProfile() == null) {
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        double cashLimit = response.getCashLimit();
        UserDetails userDetails = response.getProfile().getUserDetails();
        double cashUtilized = userDetails == null || userDetails.getCashUtilized() == null ? 0 : userDetails.getCashUtilized();
        boolean isMaxLimitReached = cashLimit >= 0
                && cashUtilized + activity.getAmountToChargeWithoutPaymentFee() > cashLimit;
        flightBookingAndPaymentHandler.executeBlockableRequest(isMaxLimitReached);
    }
}
