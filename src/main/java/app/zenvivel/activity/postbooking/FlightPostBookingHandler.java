/*
 * Drives payment for an already booked flight: it reprices the booking, lets the user accept a
 * fare change, then prepares flight details and opens the payment screen. executeReprice sends the
 * reference number to the reprice service with this object as listener. onEndParsingResponse
 * either stops with an error, proceeds straight to executePayment, or reacts to each review
 * status. executePayment hands off to PostPaymentConfigurationHandler.
 * openBookingPaymentOptionActivity first runs checkFlightInfo, which fixes totalFare and writes
 * journey details into preferences before the payment activity starts, with totalFare, fareChanged
 * and isReturn shared between these steps.
 */
package app.zenvivel.activity.postbooking;

import android.content.DialogInterface;
import android.content.Intent;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.book.FlightRepriceBeforeConfirmResponse;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.review.AppReviewStatusData;
import com.pelvevan.uapi.flight.review.ReviewStatus;
import com.pelvevan.uapi.order.NewBaseOrderItemData;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public class FlightPostBookingHandler implements
        ResponseParserListener<FlightRepriceBeforeConfirmResponse> {
    private final BaseDefaultActivity activity;
    private final String referenceNo;
    private final OrderDetail absResponse;
    /**
     * Sent as amountToCharge; holds the repriced fare after a fare change, otherwise it is filled
     * from the order total in checkFlightInfo.
     */
    private double totalFare;
    /**
     * Set by flightFareJumpMessage so checkFlightInfo does not overwrite the repriced fare with
     * the order total.
     */
    private boolean fareChanged = false;
    private boolean isReturn = false;
    /**
     * Accepting the fare-change dialog continues to payment with the new fare already stored in
     * totalFare.
     */
    DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            executePayment();
        }
    };

    public FlightPostBookingHandler(BaseDefaultActivity activity, String referenceNo, OrderDetail absResponse) {
        this.activity = activity;
        this.referenceNo = referenceNo;
        this.absResponse = absResponse;
    }

    public void executeReprice() {
        // The reference number is appended as a path suffix, and the request body argument is
        // empty.
        new ViaOkHttpClient(activity, HttpLinks.LINK.REPRICE_BEFORE_POST_BOOKING,
                null, this, "", "", "/" + referenceNo).execute();
    }

    @Override
    public void onEndParsingResponse(FlightRepriceBeforeConfirmResponse result) {
        // A null result ends silently, with no dialog and no payment.
        if (result == null) {
            return;
        }
        // Branch order matters here. A missing status with success false gives a generic error. A
        // missing status with success true, or an empty status map, counts as an unchanged price:
        // it records the repricing time and goes to payment. Any other map is handled entry by
        // entry.
        if ((result.getStatus() == null && !result.getSuccessNewApi())) {
            UIUtilities.showErrorWithOkButton(activity,
                    activity.getString(R.string.something_went_wrong),
                    R.string.dialog_title_alert1);
        } else if (result.getStatus() == null || result.getStatus().isEmpty()) {
            PreferenceManagerHelper.putLong(activity, PreferenceKey.LAST_REPRICING_TIME, System.currentTimeMillis());
            executePayment();

        } else {
            Iterator<Map.Entry<String, AppReviewStatusData>> it = result.getStatus().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, AppReviewStatusData> element = it.next();
                // Keys that don't parse to a ReviewStatus default to BAGGAGE_CHANGE. Like every
                // status other than FARE_CHANGE and FLIGHT_SOLD_OUT, that matches no case and is
                // ignored. A map holding only such entries therefore shows nothing and does not
                // proceed to payment.
                switch (EnumFactory.getEnumParse(element.getKey(),
                        ReviewStatus.class, ReviewStatus.BAGGAGE_CHANGE)) {
                    case FARE_CHANGE:
                        flightFareJumpMessage((AppReviewStatusData)
                                element.getValue());
                        break;
                    case FLIGHT_SOLD_OUT:
                        showFlightSoldOutMessage((AppReviewStatusData)
                                element.getValue());
                        break;
                }
            }
        }
    }

    private void executePayment() {
        // This handler is passed along with the reference number and the flight product type.
        PostPaymentConfigurationHandler paymentConfigurationHandler = new PostPaymentConfigurationHandler(activity, this, referenceNo, ProductType.FLIGHT);
        paymentConfigurationHandler.execute();
    }

    public void openBookingPaymentOptionActivity(PaymentConfigurationResponse result) {
        // checkFlightInfo must run first because it sets totalFare and the journey preferences; on
        // failure only an error dialog is shown.
        if (!checkFlightInfo()) {
            UIUtilities.showErrorWithOkButton(activity,
                    activity.getString(R.string.something_went_wrong),
                    R.string.dialog_title_alert1);
            return;
        }
        Intent intent = new Intent(activity,
                BookingPaymentOptionActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing payment activity in the task and finishes
        // those above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.AIRORDER.toString());
        intent.putExtra("paymentFlow", Util.getJSON(result));
        // Sent as a string built from a double, so a fare of 5400 becomes "5400.0".
        intent.putExtra("amountToCharge", "" + totalFare);
        intent.putExtra("bookingId", referenceNo);
        intent.putExtra("IS_POST_PAYMENT", true);
        activity.startActivityForResult(intent, 1);
    }

    private boolean checkFlightInfo() {

        Calendar onDate = null;
        Calendar returnDate = null;
        String strFrom = "";
        String strTo = "";

        // totalFare is taken from the order total unless a fare change has supplied a new fare.
        if (!fareChanged) {
            totalFare = absResponse.getTotalFare().getAmount();
        }

        NewBaseOrderItemData itemsData = absResponse.getItemsData();

        // Null items data or an empty flight list returns false without writing any preference.
        if (itemsData != null && !ListUtil.isEmpty(itemsData.getFlights())) {
            ArrayList<FlightData> flights = itemsData.getFlights();
            int size = flights.size();
            // Any exception in the loop or in the writes below makes the method return false,
            // possibly after some preferences were already written.
            try {
                for (int i = 0; i < size; i++) {
                    // The first leg gives the departure date and source name, and the last leg's
                    // arrival gives the destination name. The first leg flagged as return gives
                    // the return date. For example, legs A→B and B→C give source A and destination
                    // C.
                    if (i == 0) {
                        onDate = flights.get(i).getDepartureDetail().getTime();
                        strFrom = flights.get(i).getDepartureDetail().getName();
                    }

                    if (!isReturn && flights.get(i).isReturn()) {
                        isReturn = true;
                        returnDate = flights.get(i).getDepartureDetail()
                                .getTime();
                    }
                    if (i + 1 == size) {
                        strTo = flights.get(i).getArrivalDetail().getName();
                    }
                }
                PreferenceManagerHelper.putString(activity, PreferenceKey.DEPARTURE_DATE_STRING,
                        DateUtil.getDateFromDateTime(onDate.getTimeInMillis()));
                PreferenceManagerHelper.putString(activity, PreferenceKey.ONWARD_SOURCE_AIRPORT_NAME, strFrom);
                PreferenceManagerHelper.putString(activity, PreferenceKey.ONWARD_DESTINATION_AIRPORT_NAME, strTo);
                PreferenceManagerHelper.putString(activity, PreferenceKey.ITIN_KEY, referenceNo);
                if (absResponse.conditions != null) {
                    absResponse.conditions.isVoucherApplicable();
                }
                // Vouchers are always marked as not applicable for post-booking payment
                PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_VOUCHER_APPLICABLE, false);
                // For a return trip, the return leg is stored with source and destination swapped
                // from the onward names.
                if (isReturn) {
                    PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_DATE_STRING,
                            DateUtil.getDateFromDateTime(returnDate.getTimeInMillis()));
                    PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_SOURCE_AIRPORT_NAME, strTo);
                    PreferenceManagerHelper.putString(activity, PreferenceKey.RETURN_DESTINATION_AIRPORT_NAME, strFrom);
                }
                // Written as a boolean: true when a return leg was found.
                PreferenceManagerHelper.putBoolean(activity, PreferenceKey.JOURNEY_TYPE, isReturn);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows the server's sold-out text in an alert; no payment step follows.
     */
    private void showFlightSoldOutMessage(AppReviewStatusData appReviewStatus) {
        UIUtilities.showErrorWithOkButton(activity,
                appReviewStatus.getSoldOutMessage(),
                R.string.dialog_title_alert1);
    }

    public void flightFareJumpMessage(AppReviewStatusData appReviewStatus) {
        // Example: an old fare of 5000 and a new one of 5400 store 5400 and set fareChanged. The
        // dialog shows both formatted amounts, and OK leads to payment with amountToCharge
        // "5400.0".
        this.totalFare = appReviewStatus.newFare;
        this.fareChanged = true;
        showFareAlertDialog(appReviewStatus.oldFare, appReviewStatus.newFare);
    }

    private void showFareAlertDialog(double oldAmount, double newAmount) {
        // Records the repricing event and vibrates, then shows a confirmation with both prices.
        // They are formatted with the activity's currency and the stored country code setting,
        // which is 0 when unset, and OK runs okClickListener.
        Tracker.send(activity, Tracker.PRIMARY.FLIGHT_FLOW,
                Tracker.SECONDORY.FLIGHT_END_REPRICING, EnumFactory.UTM_TRACK.FALSE);
        UIUtilities.vibrate(activity);
        UIUtilities
                .showConfirmationAlert(
                        activity,
                        R.string.dialog_title_price,
                        activity.getString(R.string.price_changed)
                                + " "
                                + Util.formatPrice(oldAmount,
                                activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)) + " " + activity.getString(R.string.to) + " "
                                + Util.formatPrice(newAmount, activity.getCurrencyObject(),
                                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0))
                                + " .", R.string.dialog_button_Ok,
                        okClickListener, false);
    }
}
