/*
 * The constructor wires the views and preloads the contact fields from preferences.
 * executeBusReviewRequest posts the chosen bus keys, seats and stops. onEndParsingResponse keeps a
 * valid review, fetches payment configuration, settles titles and fare and inflates the rows. The
 * continue listener reads the rows back by tag, validates them, saves contact and passengers,
 * builds the blocking request and starts the payment page. busReviewResponse gates continue: until
 * a valid review arrives, a tap resends the review instead of booking. A round trip adds a RETURN
 * entry in both review and block, with the same travellers.
 */
package app.bus.activity.passengerdetail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.v2.bus.book.BusBlockingRequest;
import com.pelvevan.uapi.v2.bus.book.BusSegmentBlockRequestData;
import com.pelvevan.uapi.v2.bus.book.BusTravellersData;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.review.BusReviewRequest;
import com.pelvevan.uapi.v2.bus.review.BusReviewResponse;
import com.pelvevan.uapi.v2.bus.review.SelectedBusDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The bus passenger form. It reviews the chosen buses, seats and stops with the server
 * (executeBusReviewRequest), then shows one row per seat (title, first and last name, age) plus
 * the contact e-mail and mobile number, and the total fare. "Continue" checks the form, builds
 * the seat blocking request and opens the payment page for the bus order. Each row is tagged
 * "passenger_<n>"; that tag names the row for saved travellers (setPassengerDetail).
 */
public class BusPassengerDetailHandler implements ResponseParserListener<BusReviewResponse> {

    /**
     * Public, unlike the other view fields, so code outside this class can reach the mobile field.
     */
    public EditText etPassengerMobileNumber;

    private final BusPassengerDetailActivity activity;
    private final EditText etPassengerEmail;
    private final LinearLayout llPassengers;
    private final TextView tvTotalFare;
    /**
     * Stays null until a review with an itinerary key arrives; the continue listener checks it.
     */
    private BusReviewResponse busReviewResponse;
    /**
     * Entries of each row's title spinner; also used to match a saved title back to a spinner
     * position.
     */
    private List<String> titles;

    public BusPassengerDetailHandler(BusPassengerDetailActivity activity) {
        this.activity = activity;
        etPassengerMobileNumber = (EditText) activity.findViewById(R.id.etBusPassengerMobile);
        etPassengerEmail = (EditText) activity.findViewById(R.id.etBusPassengerEmail);
        llPassengers = (LinearLayout) activity.findViewById(R.id.llBusPassengers);
        tvTotalFare = (TextView) activity.findViewById(R.id.tvBusTotalFare);
        // Prefilled with the values stored by saveContactAndPassengers on a previous booking, or
        // empty.
        etPassengerEmail.setText(PreferenceManagerHelper.getString(activity, PreferenceKey.BUS_PASSENGER_EMAIL, ""));
        etPassengerMobileNumber.setText(PreferenceManagerHelper.getString(activity, PreferenceKey.BUS_PASSENGER_MOBILE_NUMBER, ""));
        activity.findViewById(R.id.btBusContinue).setOnClickListener(continueClickListener);
    }

    public void executeBusReviewRequest() {
        ArrayList<String> busKeys = new ArrayList<String>();
        HashMap<String, SelectedBusDetail> selectedSeats = new HashMap<String, SelectedBusDetail>();
        // The onward key is always added first; the key list and the seat map use the same bus
        // keys.
        busKeys.add(activity.onwardBusKey);
        selectedSeats.put(activity.onwardBusKey, new SelectedBusDetail(
                getStops(activity.onwardBusBoardingPoint, activity.onwardBusDropPoint), activity.onwardBusSelectedSeats));
        if (activity.isRoundTrip) {
            busKeys.add(activity.returnBusKey);
            selectedSeats.put(activity.returnBusKey, new SelectedBusDetail(
                    getStops(activity.returnBusBoardingPoint, activity.returnBusDropPoint), activity.returnBusSelectedSeats));
        }
        BusReviewRequest request = new BusReviewRequest(busKeys, selectedSeats);
        // The request is stored as JSON under BUS_REVIEW_REQUEST before it is posted.
        PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_REVIEW_REQUEST, Util.getJSON(request));
        new ViaOkHttpClient<BusReviewResponse>(activity, HttpLinks.LINK.BUS_REVIEW, null, this, "", Util.getJSON(request), "").execute();
    }

    private static HashMap<BusStopType, BusStop> getStops(BusStop boardingPoint, BusStop dropPoint) {
        HashMap<BusStopType, BusStop> stops = new HashMap<BusStopType, BusStop>();
        // Pickup is always put, even when null; drop is put only when present, so a missing drop
        // leaves no DROP key at all.
        stops.put(BusStopType.PICKUP, boardingPoint);
        if (dropPoint != null) {
            stops.put(BusStopType.DROP, dropPoint);
        }
        return stops;
    }

    @Override
    public void onEndParsingResponse(BusReviewResponse response) {
        // On failure busReviewResponse keeps its earlier value, so while it is null a continue tap
        // retries the review.
        if (response == null || StringUtil.isNullOrEmpty(response.getItineraryKey())) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        busReviewResponse = response;
        // The payment configuration is fetched with the itinerary key of this review.
        new PaymentConfigurationHandler(activity, ProductType.BUS).execute(response.getItineraryKey());
        titles = null;
        try {
            // If getTitles throws a NullPointerException, the empty check below swaps in the
            // built-in bus_passenger_titles array.
            titles = response.getTitles();
        } catch (NullPointerException e) {
            // no titles in the response
        }
        if (ListUtil.isEmpty(titles)) {
            titles = Arrays.asList(activity.getResources().getStringArray(R.array.bus_passenger_titles));
        }
        if (response.getFareDetails() != null) {
            // Without fare details the activity keeps its earlier totalFare and kickback.
            activity.totalFare = response.getFareDetails().getTotalFare();
            activity.busagentKickBack = response.getFareDetails().getResellerKickback();
        }
        // The shown total is fare plus service fee; for example 1200 and 50 show 1250 in the
        // activity's currency.
        tvTotalFare.setText(Util.formatPrice(activity.totalFare + activity.serviceFee, activity.getCurrencyObject(),
                PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        populatePassengerRows();
        // Only with more than one passenger does the activity's multi-select of saved travellers
        // start.
        if (activity.selectedPassenger > 1) {
            activity.initSelectMultipleExistingPassengers(activity.selectedPassenger);
        }
    }

    private void populatePassengerRows() {
        // Rows are rebuilt on each review, so their count matches selectedPassenger and every tag
        // is unique.
        llPassengers.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < activity.selectedPassenger; i++) {
            View row = inflater.inflate(R.layout.bus_passenger_detail_item, llPassengers, false);
            // Row i gets getTag(i), which is how setPassengerDetail and the continue listener find
            // it again.
            row.setTag(getTag(i));
            ((TextView) row.findViewById(R.id.tvBusPassengerNumber)).setText(activity.getString(R.string.bus_passenger_number, i + 1));
            ((Spinner) row.findViewById(R.id.spBusPassengerTitle)).setAdapter(
                    new BusPassengerTitleAdapter(activity, R.layout.payment_spinner_item, titles));
            llPassengers.addView(row);
        }
    }

    /**
     * The tag of the n-th passenger row (from 0).
     */
    public static String getTag(int index) {
        // For example, index 2 gives "passenger_2", the third row.
        return "passenger_" + index;
    }

    /**
     * Fills the row with the given tag from a saved traveller.
     */
    public void setPassengerDetail(BusTravellersData travellersData, String tag) {
        // An unknown tag or a null traveller changes nothing.
        View row = llPassengers.findViewWithTag(tag);
        if (row == null || travellersData == null) {
            return;
        }
        // Fields are read by their JSON names from a Gson tree; missing ones are written as empty
        // text.
        JsonObject data = new Gson().toJsonTree(travellersData).getAsJsonObject();
        ((EditText) row.findViewById(R.id.etBusPassengerName)).setText(getString(data, "firstName"));
        ((EditText) row.findViewById(R.id.etBusPassengerLastName)).setText(getString(data, "lastName"));
        ((EditText) row.findViewById(R.id.etBusPassengerAge)).setText(getString(data, "age"));
        String title = getString(data, "title");
        if (titles != null) {
            // Titles match case-insensitively; without a match the spinner stays where it was, and
            // with several matches the last one wins.
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).equalsIgnoreCase(title)) {
                    ((Spinner) row.findViewById(R.id.spBusPassengerTitle)).setSelection(i);
                }
            }
        }
    }

    private static String getString(JsonObject data, String name) {
        JsonElement element = data.get(name);
        // getAsString also renders a numeric age as text.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private final View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no review yet, the tap only resends the review and books nothing.
            if (busReviewResponse == null) {
                executeBusReviewRequest();
                return;
            }
            ArrayList<BusTravellersData> travellers = new ArrayList<BusTravellersData>();
            ArrayList<PassengerDetail> savedPassengers = new ArrayList<PassengerDetail>();
            for (int i = 0; i < activity.selectedPassenger; i++) {
                // populatePassengerRows made one row for each index below selectedPassenger, so
                // each lookup finds its row.
                View row = llPassengers.findViewWithTag(getTag(i));
                EditText etName = (EditText) row.findViewById(R.id.etBusPassengerName);
                EditText etLastName = (EditText) row.findViewById(R.id.etBusPassengerLastName);
                EditText etAge = (EditText) row.findViewById(R.id.etBusPassengerAge);
                // String.valueOf gives the text "null" when the spinner has no selected item.
                String title = String.valueOf(((Spinner) row.findViewById(R.id.spBusPassengerTitle)).getSelectedItem());
                String firstName = etName.getText().toString().trim();
                String lastName = etLastName.getText().toString().trim();
                String age = etAge.getText().toString().trim();
                // Checking stops at the first bad field, which gets the error and focus; later
                // rows are not checked.
                if (StringUtil.isNullOrEmpty(firstName)) {
                    etName.setError(activity.getString(R.string.bus_enter_first_name));
                    etName.requestFocus();
                    return;
                }
                if (StringUtil.isNullOrEmpty(lastName)) {
                    etLastName.setError(activity.getString(R.string.bus_enter_last_name));
                    etLastName.requestFocus();
                    return;
                }
                // The age must parse to a positive number, so "abc", "" or "0" are refused.
                if (CommonUtil.parseInt(age, 0) <= 0) {
                    etAge.setError(activity.getString(R.string.bus_enter_age));
                    etAge.requestFocus();
                    return;
                }
                travellers.add(new BusTravellersData(title, firstName, lastName, CommonUtil.parseInt(age, 0)));
                // The saved copy keeps the age as text, while the traveller carries it as an int.
                savedPassengers.add(new PassengerDetail(title, firstName, lastName, age));
            }
            String email = etPassengerEmail.getText().toString().trim();
            String mobile = etPassengerMobileNumber.getText().toString().trim();
            // Email is checked only after every row passes, with Android's EMAIL_ADDRESS pattern;
            // an empty value fails.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                etPassengerEmail.setError(activity.getString(R.string.bus_enter_valid_email));
                etPassengerEmail.requestFocus();
                return;
            }
            // The mobile number is only checked for being non-empty.
            if (StringUtil.isNullOrEmpty(mobile)) {
                etPassengerMobileNumber.setError(activity.getString(R.string.bus_enter_mobile));
                etPassengerMobileNumber.requestFocus();
                return;
            }
            // Contact and travellers are saved before the payment page opens.
            saveContactAndPassengers(email, mobile, travellers, savedPassengers);
            openPaymentPage(travellers, email, mobile);
        }
    };

    private void saveContactAndPassengers(String email, String mobile, ArrayList<BusTravellersData> travellers,
                                          ArrayList<PassengerDetail> savedPassengers) {
        PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_PASSENGER_EMAIL, email);
        PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_PASSENGER_MOBILE_NUMBER, mobile);
        // The saved travellers are stored under BUS_PASSENGERS as JSON of the PassengerDetail
        // list, in place of the previous value.
        KeyValueDatabase.saveValueFor(activity, Constants.BUS_PASSENGERS, new Gson().toJson(savedPassengers));
        // The booking status screen lists these passengers.
        PreferenceManagerHelper.removeValue(activity, "bus_passenger_detail_list" + BusTravellersData.class.getName());
        for (BusTravellersData traveller : travellers) {
            PreferenceManagerHelper.putObjetToSet(activity, "bus_passenger_detail_list", traveller, 0);
        }
    }

    private void openPaymentPage(ArrayList<BusTravellersData> travellers, String email, String mobile) {
        // Every segment gets the same travellers; only the stops differ between onward and return.
        HashMap<BusJourneyType, BusSegmentBlockRequestData> segments = new HashMap<BusJourneyType, BusSegmentBlockRequestData>();
        segments.put(BusJourneyType.ONEWAY, getSegmentData(travellers,
                getStops(activity.onwardBusBoardingPoint, activity.onwardBusDropPoint)));
        if (activity.isRoundTrip) {
            segments.put(BusJourneyType.RETURN, getSegmentData(travellers,
                    getStops(activity.returnBusBoardingPoint, activity.returnBusDropPoint)));
        }
        // The block carries the itinerary key of the review that enabled this tap.
        BusBlockingRequest blockingRequest = new BusBlockingRequest(busReviewResponse.getItineraryKey(), segments, mobile, email);
        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.BUSORDER.name());
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(activity, GKeyValueDatabase.KEY.PAYMENT_BUS_ATTR)));
        // Amounts travel as strings made by concatenation of fare plus fee, and fee alone.
        intent.putExtra("amountToCharge", "" + (activity.totalFare + activity.serviceFee));
        intent.putExtra("service_charge", "" + activity.serviceFee);
        intent.putExtra("email_id", email);
        intent.putExtra("mobile_number", mobile);
        intent.putExtra("bus_review_key", busReviewResponse.getReviewKey());
        intent.putExtra("bus_seat_request", Util.getJSON(blockingRequest));
        // Tells the payment page that the seats still have to be blocked.
        intent.putExtra("is_bus_blocking_required", true);
        activity.startActivity(intent);
    }

    private static BusSegmentBlockRequestData getSegmentData(ArrayList<BusTravellersData> travellers, HashMap<BusStopType, BusStop> stops) {
        BusSegmentBlockRequestData data = new BusSegmentBlockRequestData();
        for (BusTravellersData traveller : travellers) {
            // Travellers are added in row order.
            data.addTraveller(traveller);
        }
        // The stops map may carry a null PICKUP value, since getStops always puts it.
        data.setBusStops(stops);
        return data;
    }
}
