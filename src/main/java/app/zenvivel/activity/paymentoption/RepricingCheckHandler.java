/*
 * Entered through executeRePricing. It either goes straight to blockFlight when the last reprice
 * is recent, or sends the reprice and continues in onEndParsingResponse. Every path that blocks
 * after a reprice goes through blockRepricedFlight, which stamps LAST_REPRICING_TIME in the
 * preferences, so a retry inside the window blocks without asking the server again. The
 * FlightBlockHandler is created once and kept on the shared FlightBookingAndPaymentHandler.
 */
package app.zenvivel.activity.paymentoption;

import android.content.DialogInterface;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.util.Util;

import com.pelvevan.uapi.flight.book.FlightRepriceBeforeConfirmResponse;
import com.pelvevan.uapi.flight.review.AppReviewStatusData;
import com.pelvevan.uapi.flight.review.ReviewStatus;

import java.util.Map;

/**
 * Checks the fare of the itinerary again (FLIGHT_REPRICE) before it is blocked, when the last
 * check is older than the review's reprice time (REPRICING_TIME minutes). A changed fare must be
 * accepted by the user; a sold-out flight stops the booking. Then the flight is blocked
 * (FlightBlockHandler); avoidReprice is passed on, so a block that fails after this check books
 * anyway instead of repricing again.
 */
public class RepricingCheckHandler implements ResponseParserListener<FlightRepriceBeforeConfirmResponse> {

    private final BaseDefaultActivity activity;
    private final FlightBookingAndPaymentHandler flightBookingAndPaymentHandler;
    /**
     * Kept from the latest executeRePricing call, because blockFlight may run later, from the
     * response or from the fare dialog.
     */
    private boolean avoidReprice;

    public RepricingCheckHandler(BaseDefaultActivity activity, FlightBookingAndPaymentHandler flightBookingAndPaymentHandler) {
        this.activity = activity;
        this.flightBookingAndPaymentHandler = flightBookingAndPaymentHandler;
    }

    public void executeRePricing(boolean isShowProgressDialog, boolean avoidReprice) {
        this.avoidReprice = avoidReprice;
        long lastRepricingTime = PreferenceManagerHelper.getLong(activity, PreferenceKey.LAST_REPRICING_TIME, 0L);
        // The window is stored in minutes and is 5 when unset; it is turned into milliseconds, so
        // 5 gives 300000.
        long repricingMillis = PreferenceManagerHelper.getInt(activity, PreferenceKey.REPRICING_TIME, 5) * 60 * 1000L;
        // With no stored time, the default 0 makes the gap the whole clock value, so the first
        // call always reprices. A reprice 3 minutes ago with a 5-minute window gives 180000 <
        // 300000, so the flight is blocked at once.
        if (System.currentTimeMillis() - lastRepricingTime < repricingMillis) {
            blockFlight();
            return;
        }
        String itinKey = PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, "");
        // The itinerary key is sent encoded as the last argument. execute gets the inverse of
        // isShowProgressDialog, the same sense as the silent flag other handlers pass.
        new ViaOkHttpClient<FlightRepriceBeforeConfirmResponse>(activity, HttpLinks.LINK.FLIGHT_REPRICE, null, this, "",
                "", UIUtilities.getEncodedString(itinKey)).execute(!isShowProgressDialog);
    }

    private void blockFlight() {
        // Created lazily and stored on the shared handler, so later attempts reuse the same block
        // handler.
        if (flightBookingAndPaymentHandler.flightBlockHandler == null) {
            flightBookingAndPaymentHandler.flightBlockHandler = new FlightBlockHandler(activity, flightBookingAndPaymentHandler);
        }
        flightBookingAndPaymentHandler.flightBlockHandler.execute(avoidReprice);
    }

    /** Holds the flight at the fare the reprice gave, which the next minutes of checks then trust. */
    private void blockRepricedFlight() {
        PreferenceManagerHelper.putLong(activity, PreferenceKey.LAST_REPRICING_TIME, System.currentTimeMillis());
        blockFlight();
    }

    @Override
    public void onEndParsingResponse(FlightRepriceBeforeConfirmResponse result) {
        if (result == null) {
            FlightBookingAndPaymentHandler.trackApiRepriceError(activity, "Flight repricing error");
            UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            return;
        }
        // No status map together with no success flag means the call failed. A successful call
        // with no statuses, the next check, means the fare held, and the flight is blocked.
        if (result.getStatus() == null && !result.getSuccessNewApi()) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong), R.string.dialog_title_alert1);
            return;
        }
        if (result.getStatus() == null || result.getStatus().isEmpty()) {
            blockRepricedFlight();
            return;
        }
        AppReviewStatusData fareChange = null;
        for (Map.Entry<String, AppReviewStatusData> element : result.getStatus().entrySet()) {
            ReviewStatus status = EnumFactory.getEnumParse(element.getKey(), ReviewStatus.class, ReviewStatus.BAGGAGE_CHANGE);
            // Sold out ends the booking at once, even if a fare change was already seen earlier in
            // the map.
            if (status == ReviewStatus.FLIGHT_SOLD_OUT) {
                UIUtilities.showErrorWithOkButton(activity, element.getValue().getSoldOutMessage(), R.string.dialog_title_alert1);
                return;
            }
            if (status == ReviewStatus.FARE_CHANGE) {
                // Keys other than sold out and fare change do not stop the block. If several
                // entries parse as FARE_CHANGE, the last one iterated is the one shown.
                fareChange = element.getValue();
            }
        }
        if (fareChange == null) {
            blockRepricedFlight();
            return;
        }
        showFareChangeDialog(fareChange);
    }

    /**
     * On the payment page the new fare replaces the old one in the amounts before the block.
     */
    private void showFareChangeDialog(final AppReviewStatusData fareChange) {
        UIUtilities.vibrate(activity);
        // Unlike the voucher tracking, the country bit here defaults to 0 when unset.
        int countryBit = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
        String message = activity.getString(R.string.fare_changed_message,
                Util.formatPrice(fareChange.getOldFare(), activity.getCurrencyObject(), countryBit),
                Util.formatPrice(fareChange.getNewFare(), activity.getCurrencyObject(), countryBit));
        // The negative button has no listener, so declining leaves the flight unblocked and the
        // booking stops there.
        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.itinerary_repriced), message,
                activity.getString(R.string.dialog_button_Yes), activity.getString(R.string.dialog_button_No),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On any other activity, only the block follows; the new fare is not
                        // written anywhere.
                        if (activity instanceof BookingPaymentOptionActivity) {
                            BookingPaymentOptionActivity paymentActivity = (BookingPaymentOptionActivity) activity;
                            // totalAmount is replaced outright by the new fare, and updateAmounts
                            // then recomputes what the page shows.
                            paymentActivity.totalAmount = "" + fareChange.getNewFare();
                            paymentActivity.updateAmounts();
                        }
                        blockRepricedFlight();
                    }
                }, null, false);
    }
}
