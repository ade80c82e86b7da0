/*
 * Validates the traveller screen in a fixed order and stops at the first failure: first the
 * single-adult form, then every passenger entry, then email and mobile. Only after these checks
 * pass are the contact details and the GST choice written to preferences. executeBookRequest reads
 * back the GST JSON that saveGstData stored, and uses the email, mobile and traveller list that
 * onClick left in fields.
 */
package app.zenvivel.activity.travelerinformation;

import android.content.Intent;
import android.view.View;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.bookingConfirmation.InsuranceAmountHandler;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.JsonObject;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.gst.OrderGstDataUpdateRequest;
import com.pelvevan.uapi.flight.book.DeliveryData;
import com.pelvevan.uapi.flight.book.FlightBookingRequest;
import com.pelvevan.uapi.flight.book.FlightTravellersData;

import java.util.ArrayList;

/**
 * The book button of the traveller screen. It checks that every passenger and the contact
 * details are filled, prices the insurance when it was chosen, then stores the booking request
 * and opens the payment screen.
 */
public class BookingButtonOnClickHandler implements View.OnClickListener {
    private final TravelerInformationActivity activity;
    /**
     * True when the user declined the insurance quote, so the booking goes without it.
     */
    public boolean isInsuranceCancelled = true;
    /**
     * Set by onClick and read later by executeBookRequest, so executeBookRequest needs onClick to
     * have run first.
     */
    private ArrayList<FlightTravellersData> travellers;
    private String email;
    private String mobile;

    public BookingButtonOnClickHandler(TravelerInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs first so that, with the inline form, the adult is put into passengerDetailsMap
        // before the loop below collects the entries.
        if (!getSinglePassengerDetails(activity.passengerMapping)) {
            return;
        }
        travellers = new ArrayList<FlightTravellersData>();
        for (String paxName : activity.passengerDetailsMap.keySet()) {
            FlightTravellersData data = activity.passengerDetailsMap.get(paxName);
            // A passenger whose entry is still null has not been filled in. The toast names them
            // by their key, such as "ADULT 2", and the booking stops.
            if (data == null) {
                UIUtilities.showToast(activity, activity.getString(R.string.enter_passenger_details, paxName), true);
                return;
            }
            travellers.add(data);
        }
        email = activity.binding.etEmailIdPassenger.getText().toString().trim();
        mobile = activity.binding.etMobilePassenger.getText().toString().trim();
        String countryCode = activity.binding.etCountryCode.getText().toString().trim();
        if (!Util.isEmailValid(email)) {
            activity.binding.etEmailIdPassenger.setError(activity.getString(R.string.enter_valid_email));
            return;
        }
        if (!UIUtilities.isMobileNumberVaildCountryWise(mobile, activity)) {
            activity.binding.etMobilePassenger.setError(activity.getString(R.string.enter_valid_mobile));
            return;
        }
        // Contact details are stored only after both checks pass, so an invalid email or mobile
        // never overwrites the saved values.
        PreferenceManagerHelper.putString(activity, PreferenceKey.TRAVELLER_EMAIL_ID, email);
        PreferenceManagerHelper.putString(activity, PreferenceKey.TRAVELLER_MOBILE_NUMBER, mobile);
        PreferenceManagerHelper.putString(activity, PreferenceKey.TRAVELLER_COUNTRY_CODE, countryCode);
        saveGstData();

        if (activity.isInsurance) {
            String departureDate = PreferenceManagerHelper.getString(activity, PreferenceKey.DEPARTURE_DATE_STRING, "");
            // For a one-way trip, or when no return date is stored, the return date equals the
            // departure date.
            String returnDate = activity.isReturn
                    ? PreferenceManagerHelper.getString(activity, PreferenceKey.RETURN_DATE_STRING, departureDate) : departureDate;
            // The quote request gets this handler itself, so the quote flow holds a reference to
            // executeBookRequest and isInsuranceCancelled.
            new InsuranceAmountHandler(this, activity, returnDate, departureDate, travellers).executePriceRequest();
        } else {
            // Reset to true so a quote accepted on an earlier click does not add insurance to this
            // booking.
            isInsuranceCancelled = true;
            executeBookRequest();
        }
    }

    /**
     * With the inline single-adult form, reads and checks the form and stores the adult; returns
     * false when the form is not valid. With one row per passenger there is nothing to read here.
     */
    public boolean getSinglePassengerDetails(EnumFactory.PASSENGER_MAPPING passengerMapping) {
        // Only the ONE_ADULT mapping uses the inline form. The activity picks that mapping when
        // the total passenger count is one.
        if (passengerMapping != EnumFactory.PASSENGER_MAPPING.ONE_ADULT) {
            return true;
        }
        FetchPassengerDetails fetchPassengerDetails = new FetchPassengerDetails(activity, activity.isInternational,
                activity.isDOBRequired, activity.isReturn, activity.isPassportRequired, activity.isPassportApplicable,
                activity.isPassportIssueDateReq, activity.isSeniorCitizenDocRequired, null);
        FlightTravellersData data = fetchPassengerDetails.fetchSinglePassengerDetails(PaxType.ADULT, null);
        if (data == null) {
            return false;
        }
        // The key "ADULT 1" follows the row tag format (pax type, a space, a number), so it takes
        // the slot the first adult row would use.
        activity.passengerDetailsMap.put(PaxType.ADULT.toString() + " 1", data);
        return true;
    }

    /**
     * Saves the chosen GST details for the booking, or clears them when booking without GST.
     */
    private void saveGstData() {
        // Both conditions are needed: when GST is chosen but no detail has been picked yet, the
        // stored GST info is cleared as if booking without GST.
        if (activity.binding.rbContinueWithGST.isChecked() && activity.userGstDetail != null) {
            // A round trip through JSON copies the matching fields of the user's GST detail into
            // the order update request type.
            OrderGstDataUpdateRequest gstData = Util.parseGson(OrderGstDataUpdateRequest.class, Util.getJSON(activity.userGstDetail));
            PreferenceManagerHelper.putString(activity, PreferenceKey.TRAVELLER_GST_INFO, Util.getJSON(gstData));
        } else {
            PreferenceManagerHelper.removeValue(activity, PreferenceKey.TRAVELLER_GST_INFO);
        }
    }

    /**
     * Stores the booking request for the payment screen and opens it with the fare; the page adds
     * the chosen add-ons and, unless declined, the insurance. A trip abroad is an AIRORDER too,
     * told by IS_INTERNATIONAL.
     */
    public void executeBookRequest() {
        String itinKey = PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, "");
        JsonObject delivery = new JsonObject();
        delivery.addProperty("email", email);
        delivery.addProperty("mobile", mobile);
        DeliveryData deliveryData = Util.parseGson(DeliveryData.class, delivery.toString());
        FlightBookingRequest bookingRequest = new FlightBookingRequest(itinKey, travellers, deliveryData, ProductType.FLIGHT, null);
        // Reads back what saveGstData wrote earlier in onClick; an empty value means no GST is
        // attached.
        String gstJson = PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_GST_INFO, "");
        if (!StringUtil.isNullOrEmpty(gstJson)) {
            bookingRequest.setGstData(Util.parseGson(OrderGstDataUpdateRequest.class, gstJson));
        }
        // The whole request is stored under the air booking key before the payment screen starts;
        // the extras carry no copy of it.
        KeyValueDatabase.saveObjectWithoutAsync(activity, GKeyValueDatabase.KEY.AIR_BOOKING_REQUEST_OBJECT, bookingRequest);

        // A declined quote charges nothing for insurance. For example, insuranceAmount 450 with
        // isInsuranceCancelled true sends 0 and IS_INSURANCE false.
        double insurance = isInsuranceCancelled ? 0 : activity.insuranceAmount;
        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.AIRORDER.toString());
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(activity, GKeyValueDatabase.KEY.PAYMENT_FLIGHT_ATTR)));
        intent.putExtra("amountToCharge", "" + activity.apResponse.getTotalFare());
        intent.putExtra("bookingId", itinKey);
        intent.putExtra("IS_INTERNATIONAL", activity.isInternational);
        intent.putExtra("IS_INSURANCE", !isInsuranceCancelled);
        intent.putExtra("INSURANCE_AMOUNT", insurance);
        intent.putExtra("total_price_ssr", activity.selectedSSRPrice);
        intent.putExtra("isSSRSelected", activity.ssrSelected);
        intent.putExtra("isblockable", activity.apResponse.isBlockAllowed());
        intent.putExtra("email_id", email);
        intent.putExtra("mobile_number", mobile);
        activity.startActivity(intent);
    }
}
