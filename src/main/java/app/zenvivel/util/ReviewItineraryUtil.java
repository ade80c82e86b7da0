package app.zenvivel.util;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.EnumFactory;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.PreviousFlightSearch;

import com.google.gson.Gson;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;

/**
 * The booking review shown from the payment screens, and the check for an earlier search of the
 * reverse trip.
 */
public class ReviewItineraryUtil {

    private ReviewItineraryUtil() {
    }

    /**
     * Shows the amounts of the booking under review: the amount to pay and, when there is one, the
     * extra charge, both in the screen's currency.
     */
    public static void init(BaseDefaultActivity activity, String amount, EnumFactory.PRODUCT_FLOW productFlow, double extraAmount) {
        int countryBit = PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0);
        StringBuilder message = new StringBuilder();
        message.append(activity.getString(R.string.total_amount)).append(": ")
                .append(Util.formatPrice(amount, activity.getCurrencyObject(), countryBit));
        if (extraAmount > 0) {
            message.append("\n").append(activity.getString(R.string.total_charges)).append(": ")
                    .append(Util.formatPrice("" + extraAmount, activity.getCurrencyObject(), countryBit));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.title_booking_details));
        builder.setMessage(message.toString());
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * The earlier, unbooked search of the reverse of the flight now being paid for (its source
     * and destination swapped, same dates), or null. Such searches are kept in the preferences as
     * JSON under FlightSearchRequest.getPreferenceKey(); the current one comes from the stored
     * AIR_PRICE_RESPONSE.
     */
    public static PreviousFlightSearch checkPreviousFlightSearch(BaseDefaultActivity activity) {
        FlightReviewResponse reviewResponse = KeyValueDatabase.getObject(FlightReviewResponse.class, activity,
                GKeyValueDatabase.KEY.AIR_PRICE_RESPONSE);
        if (reviewResponse == null || reviewResponse.getSearchQuery() == null) {
            return null;
        }
        FlightSearchRequest searchRequest = reviewResponse.getSearchQuery();
        String reverseKey = searchRequest.getReversePreferenceKey();
        if (reverseKey == null) {
            return null;
        }
        String json = PreferenceManager.getDefaultSharedPreferences(activity).getString(reverseKey, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, PreviousFlightSearch.class);
        } catch (Exception e) {
            return null;
        }
    }
}
