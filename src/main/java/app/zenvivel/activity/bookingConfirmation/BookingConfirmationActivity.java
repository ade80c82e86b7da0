/*
 * Prices the journeys picked on the results screen and passes the answer on so the review screen
 * can be built from it. onCreate reads the extras and clears the stored onward and return fare
 * rules. It then posts a review request with the journey keys, asking for special service requests
 * and extra services and, when a currency is set, that currency. The answer arrives through
 * onEndParsingResponse, which keeps it in apResponse before handing over to the common handler.
 * The public fields are the state that BookingConfirmationHandler reads. setTermAndConditionText
 * and setFlightRule are not called within this class.
 */
package app.zenvivel.activity.bookingConfirmation;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.common.HttpLinks;
import app.util.Constants;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.ActivityFlightBookingConfirmationBinding;
import app.zenvivel.TermsCondition;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.review.FlightReviewRequest;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;
import com.pelvevan.uapi.flight.search.FareRule;
import com.pelvevan.uapi.flight.search.FareRules;

import java.util.ArrayList;

/**
 * Review ("confirm booking") screen of the chosen flights. The journey keys come in the
 * "flightKeys" extra; the screen prices them, and FlightReviewCommonHandler builds the screen
 * from the answer.
 */
public class BookingConfirmationActivity extends ViaBaseDefaultActivity implements ResponseParserListener<FlightReviewResponse> {

    /**
     * Set in onCreate; BookingConfirmationHandler reaches every view through it, so it must exist
     * before any handler method runs.
     */
    public ActivityFlightBookingConfirmationBinding binding;
    /**
     * Holds the last answer that had an itinerary key and stays null until one arrives.
     */
    public FlightReviewResponse apResponse;
    public BookingConfirmationHandler bookingConfirmationHandler;
    public FlightReviewCommonHandler flightReviewCommonHandler;
    public boolean isInternational;
    public boolean isReturn;
    /**
     * Not set in this class; BookingConfirmationHandler passes its value unchanged to the
     * traveller details screen.
     */
    public boolean isSeniorCitizenDocRequired;
    private ArrayList<String> flightKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding call inflates the layout and makes it the content view in one step, so
        // the views exist before the handler is built and the request goes out.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_booking_confirmation);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.confirm_booking);
        // Must run before executeReviewRequest, which builds the request from flightKeys.
        initializeDataFromIntent();
        flightReviewCommonHandler = new FlightReviewCommonHandler(this);
        // a new itinerary: the fare rules FareRuleHandler kept are those of the one reviewed before
        KeyValueDatabase.saveValueFor(this, "ONWARD", null);
        KeyValueDatabase.saveValueFor(this, "RETURN", null);
        executeReviewRequest();
    }

    @Override
    public void initializeDataFromIntent() {
        // Null when the extra is absent, and the request then carries no keys.
        flightKeys = getIntent().getStringArrayListExtra("flightKeys");
        // Defaults to a one-way trip; BookingConfirmationHandler asks for return fare rules only
        // when this is true.
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        isInternational = getIntent().getBooleanExtra("isInternational", false);
    }

    private void executeReviewRequest() {
        FlightReviewRequest request = new FlightReviewRequest();
        request.setFlightKeys(flightKeys);
        // Both flags widen the answer to include special service requests and extra services.
        request.setSSRRequired(true);
        request.setAreExtraServicesRequired(true);
        // Without a currency object the request goes out with no currency set.
        if (getCurrencyObject() != null) {
            request.setCurrency(getCurrencyObject().getCurrency());
        }
        // This activity is passed as the listener, so the parsed answer comes back to
        // onEndParsingResponse.
        new ViaOkHttpClient<FlightReviewResponse>(this, HttpLinks.LINK.FLIGHT_REVIEW, null, this, "",
                Util.getJSON(request), "").execute(true);
    }

    /**
     * A missing answer or one without an itinerary key tells the user and closes the screen.
     */
    @Override
    public void onEndParsingResponse(FlightReviewResponse response) {
        // An answer whose itinerary key is empty counts as a failure, just like a missing answer.
        if (response == null || StringUtil.isNullOrEmpty(response.getItineraryKey())) {
            // The progress view is hidden before the toast and finish, so it does not stay on
            // screen while the activity closes.
            binding.confirmationProgress.hideNow();
            UIUtilities.showToast(this, getString(R.string.something_went_wrong_try_again), true);
            finish();
            return;
        }
        // Stored before the common handler is told, so the field already holds this answer while
        // onEndResponse runs.
        apResponse = response;
        flightReviewCommonHandler.onEndResponse();
    }

    /**
     * The terms line opens the flight terms page when touched.
     */
    public void setTermAndConditionText() {
        binding.tncText.setText(UIUtilities.fromHtml(getString(R.string.terms_fares_new_b2c)));
        binding.tncText.setMovementMethod(new TermsCondition(this, Constants.FLOW.FLIGHT));
    }

    /**
     * Shows the fare rules of one leg under that leg's flights.
     */
    public void setFlightRule(FareRules fareRules, boolean isReturnFare) {
        if (fareRules == null || fareRules.getFareRules() == null) {
            return;
        }
        // The return leg's rules go under the return flights and the onward leg's under the onward
        // flights.
        LinearLayout layout = isReturnFare ? binding.returnFlightInformationLayout : binding.onwardFlightInformationLinearLayout;
        StringBuilder rules = new StringBuilder();
        for (FareRule fareRule : fareRules.getFareRules()) {
            // Null or empty rule texts are skipped, and each kept one ends with a newline; for the
            // rules "A", null and "B" the text is "A\nB\n".
            if (!StringUtil.isNullOrEmpty(fareRule.getRules())) {
                rules.append(fareRule.getRules()).append("\n");
            }
        }
        // When no rule has text, no view is added.
        if (rules.length() == 0) {
            return;
        }
        TextView tvRules = new TextView(this);
        tvRules.setText(UIUtilities.fromHtml(rules.toString()));
        // The rules are appended after any flight rows that the leg's layout already holds.
        layout.addView(tvRules);
    }
}
