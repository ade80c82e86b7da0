/*
 * Builds the review screen and moves on to the traveller step. populate clears both leg containers
 * and rebuilds them from the answer's flight list, putting each flight under a leg by its return
 * flag. It then writes each leg's route, the traveller count and the total fare, and starts one
 * fare-rule lookup per leg keyed by the itinerary key. populateInsurance switches the insurance
 * offer on or off. onClick, as the booking button's listener, requires the terms checkbox to be
 * ticked before it starts the traveller screen with the trip flags and the insurance choice. All
 * screen state lives in the activity's binding and public fields; this class holds only the
 * activity.
 */
package app.zenvivel.activity.bookingConfirmation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.DateUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.PassengerCount;
import app.zenvivel.activity.flightsearchresult.FareRuleHandler;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;

/**
 * Fills the review screen from the priced itinerary and continues to the traveller details when
 * the booking button is pressed.
 */
public class BookingConfirmationHandler implements View.OnClickListener {
    /**
     * The only state here; every view and flag is read through this activity.
     */
    private final BookingConfirmationActivity activity;

    public BookingConfirmationHandler(BookingConfirmationActivity activity) {
        this.activity = activity;
    }

    /**
     * One row per flight under its leg, the route of each leg, the traveller count and the total
     * fare; then asks for the fare rules of each leg.
     */
    public void populate(FlightReviewResponse response) {
        // Clearing first means a second populate replaces the rows instead of stacking them.
        activity.binding.onwardFlightInformationLinearLayout.removeAllViews();
        activity.binding.returnFlightInformationLayout.removeAllViews();
        // The first and last flight of each leg give that leg's route endpoints.
        FlightData firstOnward = null, lastOnward = null, firstReturn = null, lastReturn = null;
        for (FlightData flightData : response.getFlightDetails()) {
            TextView row = new TextView(activity);
            // Each row holds two lines: carrier name and code-number, then departure code and
            // time, a dash, and arrival code and time.
            row.setText(flightData.getCarrier().getName() + " " + flightData.getCarrier().getCode() + "-" + flightData.getFlightNumber()
                    + "\n" + flightData.getDepartureDetail().getCode() + " "
                    + DateUtil.getDateStringFromTimeStamp(flightData.getDepartureDetail().getTime().getTimeInMillis(), "EEE, MMM d, hh:mm a")
                    + "  -  " + flightData.getArrivalDetail().getCode() + " "
                    + DateUtil.getDateStringFromTimeStamp(flightData.getArrivalDetail().getTime().getTimeInMillis(), "EEE, MMM d, hh:mm a"));
            row.setTextSize(14);
            // Flights are taken in the order of the answer, so the first flight seen opens a leg
            // and the last one seen closes it.
            if (flightData.isReturn()) {
                if (firstReturn == null) firstReturn = flightData;
                lastReturn = flightData;
                activity.binding.returnFlightInformationLayout.addView(row);
            } else {
                if (firstOnward == null) firstOnward = flightData;
                lastOnward = flightData;
                activity.binding.onwardFlightInformationLinearLayout.addView(row);
            }
        }
        // lastOnward is set whenever firstOnward is; onward flights A to B and B to C show "A -
        // C".
        if (firstOnward != null) {
            activity.binding.tvOnwardRouteDestination.setText(firstOnward.getDepartureDetail().getCode() + " - " + lastOnward.getArrivalDetail().getCode());
        }
        if (firstReturn != null) {
            activity.binding.tvReturnRouteDestination.setText(firstReturn.getDepartureDetail().getCode() + " - " + lastReturn.getArrivalDetail().getCode());
        }
        // The count comes from PassengerCount and not from the response.
        activity.binding.tvPassengerCountBC.setText(activity.getString(R.string.traveller_count_text, PassengerCount.getTotalPaxCount(activity)));
        // The country code bit defaults to 0 when it is not stored.
        activity.binding.tvTotalAmountBC.setText(Util.formatPrice(response.getTotalFare(), activity.getCurrencyObject(),
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        // The fare rules of each leg are shown under its flights once they arrive.
        new FareRuleHandler(activity).execute(response.getItineraryKey(), "ONWARD");
        // The return leg's rules are asked for only on a return trip.
        if (activity.isReturn) {
            new FareRuleHandler(activity).execute(response.getItineraryKey(), "RETURN");
        }
    }

    /**
     * The insurance offer is shown only when the itinerary offers insurance.
     */
    public void populateInsurance(FlightReviewResponse response) {
        // When insurance is offered, its checkbox starts checked; when it is not offered, the
        // checkbox is cleared.
        boolean hasInsurance = response.getInsuranceData() != null;
        activity.binding.llTravellerInsurance.setVisibility(hasInsurance ? View.VISIBLE : View.GONE);
        activity.binding.cbInsurance.setChecked(hasInsurance);
    }

    /**
     * Continues only when the fare terms are accepted.
     */
    @Override
    public void onClick(View v) {
        // With the terms unticked, a toast is shown and the user stays on this screen.
        if (!activity.binding.cbTermsCond.isChecked()) {
            UIUtilities.showToast(activity, activity.getString(R.string.accept_terms_and_conditions), true);
            return;
        }
        Intent intent = new Intent(activity, TravelerInformationActivity.class);
        intent.putExtra("isInternational", activity.isInternational);
        intent.putExtra("isReturn", activity.isReturn);
        // Insurance counts only when its row is visible and ticked, so a ticked box in a hidden
        // row is sent as false.
        intent.putExtra("isInsurance", activity.binding.llTravellerInsurance.getVisibility() == View.VISIBLE
                && activity.binding.cbInsurance.isChecked());
        intent.putExtra("isSeniorCitizenDocRequired", activity.isSeniorCitizenDocRequired);
        // The review screen is not finished, so going back returns to it.
        activity.startActivity(intent);
    }
}
