package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;

import com.pelvevan.uapi.profile.AccountResponse;

/**
 * The points the signed-in user can redeem, read from the account (ACCOUNT_DETAILS) in the
 * background: kept as the page's available points and shown beside the points field.
 */
public class PaymentTotalViaPointHandler implements ResponseParserListener<AccountResponse> {

    private final BookingPaymentOptionActivity activity;

    public PaymentTotalViaPointHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
    }

    public void executeGetViaPoints() {
        new ViaOkHttpClient<AccountResponse>(activity, HttpLinks.LINK.ACCOUNT_DETAILS, null, this, "", "", "").execute(true);
    }

    /**
     * A missing balance counts as no points.
     */
    @Override
    public void onEndParsingResponse(AccountResponse response) {
        if (response == null || response.getProfile() == null || response.getProfile().getUserDetails() == null) {
            return;
        }
        Double points = response.getProfile().getUserDetails().getPointsAvailable();
        activity.availableViaPoints = points == null ? 0 : points;
        activity.binding.tvViaPoints.setText(activity.getString(R.string.available_via_points, (long) activity.availableViaPoints));
    }
}
