/*
 * Builds and reads the holiday traveller form. populateMultiplePassengers or
 * openSinglePassengerDetail creates one tagged row per traveller. setPassengerDetail fills a row
 * found by its tag. getPassengerDetails reads the rows back using the room list given to the
 * constructor, so the rows must be built from matching rooms. Continue runs proceedToPayment: it
 * checks names, then email, then mobile, stores the contact, and starts the payment activity with
 * the booking request as JSON.
 */
package app.holiday.activity.holidaypassengerdetails;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.holiday.holidayfmn.request.HolidayBookingRequestObject;
import app.holiday.holidayfmn.request.HolidayPassengerContactDetails;
import app.holiday.holidayfmn.request.HolidayPassengerDetail;
import app.holiday.holidaypassengerdetails.request.HolidayRoom;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Traveller details of a holiday booking: one form row (title, first and last name) per traveller
 * of each room, adults first, tagged "room_index" (e.g. "0_1"), and the contact email and mobile.
 * Continue checks every field and opens the payment page with the booking summary and the booking
 * request (travellers grouped by room).
 */
public class HolidayPassengerDetailHandler {

    /**
     * startActivityForResult sends the contact picker result back under this code.
     */
    private static final int CONTACT_PICK_REQUEST_CODE = 691;

    private final HolidayPassengerDetailActivity activity;
    /**
     * The constructor's room list. It decides the room suffix on labels and how many rows
     * getPassengerDetails looks for in each room.
     */
    private final ArrayList<HolidayRoom> rooms;
    private final LinearLayout llPassengers;
    public EditText etMobilePassenger;
    private final EditText etEmailIdPassenger;
    private final List<String> adultTitles;
    private final List<String> childTitles;

    @SuppressWarnings("unchecked")
    public HolidayPassengerDetailHandler(HolidayPassengerDetailActivity activity, ArrayList rooms) {
        this.activity = activity;
        this.rooms = (ArrayList<HolidayRoom>) rooms;
        llPassengers = (LinearLayout) activity.findViewById(R.id.llPassengers);
        etMobilePassenger = (EditText) activity.findViewById(R.id.etMobilePassenger);
        etEmailIdPassenger = (EditText) activity.findViewById(R.id.etEmailIdPassenger);
        // The title choices for adult rows and child rows, taken from resources.
        adultTitles = Arrays.asList(activity.getResources().getStringArray(R.array.holiday_adult_titles));
        childTitles = Arrays.asList(activity.getResources().getStringArray(R.array.holiday_child_titles));
        // Pre-filled with the contact stored by proceedToPayment, or empty the first time.
        etEmailIdPassenger.setText(PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_EMAIL_ID, ""));
        etMobilePassenger.setText(PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_MOBILE_NUMBER, ""));
        activity.findViewById(R.id.pickFromContacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact picker limited to phone entries.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI);
                intent.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                HolidayPassengerDetailHandler.this.activity.startActivityForResult(intent, CONTACT_PICK_REQUEST_CODE);
            }
        });
        activity.findViewById(R.id.bContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToPayment();
            }
        });
    }

    /**
     * The single traveller of a one-adult booking.
     */
    public void openSinglePassengerDetail() {
        // Builds a single row tagged "0_0" with the label adult 1. Any others that
        // getPassengerDetails looks for are not found and so are skipped.
        llPassengers.removeAllViews();
        addPassengerRow(0, 0, true, 1);
    }

    /**
     * One row per traveller of each room: its adults, then its children.
     */
    @SuppressWarnings("unchecked")
    public void populateMultiplePassengers(ArrayList roomList) {
        llPassengers.removeAllViews();
        ArrayList<HolidayRoom> holidayRooms = (ArrayList<HolidayRoom>) roomList;
        for (int room = 0; room < holidayRooms.size(); room++) {
            // The index starts again at 0 in each room, with adults first. For example, a room
            // with 2 adults and 1 child gets "0_0" and "0_1" as adults and "0_2" as child 1.
            // getPassengerDetails relies on this order.
            int index = 0;
            for (int adult = 1; adult <= holidayRooms.get(room).getAdults(); adult++) {
                addPassengerRow(room, index++, true, adult);
            }
            for (int child = 1; child <= holidayRooms.get(room).getChild(); child++) {
                addPassengerRow(room, index++, false, child);
            }
        }
    }

    private void addPassengerRow(int room, int index, boolean isAdult, int number) {
        // Inflated without attaching, so the tag, label and titles are set before addView.
        View row = LayoutInflater.from(activity).inflate(R.layout.holiday_passenger_item, llPassengers, false);
        row.setTag(getTag(room, index));
        String label = activity.getString(isAdult ? R.string.holiday_adult_number : R.string.holiday_child_number, number);
        // A room suffix is added only when the constructor's list has more than one room, and the
        // room number starts at 1.
        if (rooms.size() > 1) {
            label = label + " - " + activity.getString(R.string.room_number, room + 1);
        }
        ((TextView) row.findViewById(R.id.tvPassengerLabel)).setText(label);
        Spinner spTitle = (Spinner) row.findViewById(R.id.spTitle);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                isAdult ? adultTitles : childTitles);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTitle.setAdapter(titleAdapter);
        llPassengers.addView(row);
    }

    private static String getTag(int room, int index) {
        return room + "_" + index;
    }

    /**
     * Fills the row tagged editTextTag with the given traveller (title when the row offers it, and
     * the names).
     */
    public void setPassengerDetail(PassengerDetail passengerDetail, String editTextTag) {
        // An unknown tag or a null traveller leaves the form unchanged.
        View row = llPassengers.findViewWithTag(editTextTag);
        if (row == null || passengerDetail == null) {
            return;
        }
        ((EditText) row.findViewById(R.id.etFirstName)).setText(passengerDetail.getPassengerFirstName());
        ((EditText) row.findViewById(R.id.etLastName)).setText(passengerDetail.getPassengerLastName());
        Spinner spTitle = (Spinner) row.findViewById(R.id.spTitle);
        // The title is matched ignoring case. If nothing matches, the current selection stays.
        for (int i = 0; i < spTitle.getCount(); i++) {
            if (((String) spTitle.getItemAtPosition(i)).equalsIgnoreCase(passengerDetail.getPassengerTitle())) {
                spTitle.setSelection(i);
                break;
            }
        }
    }

    /**
     * The travellers grouped by room, or null after showing what is missing.
     */
    private ArrayList<ArrayList<HolidayPassengerDetail>> getPassengerDetails() {
        ArrayList<ArrayList<HolidayPassengerDetail>> passengerDetails = new ArrayList<>();
        for (int room = 0; room < rooms.size(); room++) {
            ArrayList<HolidayPassengerDetail> roomPassengers = new ArrayList<>();
            HolidayRoom holidayRoom = rooms.get(room);
            // The number of rows to look for in this room is its adults plus its children.
            int total = holidayRoom.getAdults() + holidayRoom.getChild();
            for (int index = 0; index < total; index++) {
                View row = llPassengers.findViewWithTag(getTag(room, index));
                // A missing row is skipped, so that traveller is left out of the room's list.
                if (row == null) {
                    continue;
                }
                String firstName = ((EditText) row.findViewById(R.id.etFirstName)).getText().toString().trim();
                String lastName = ((EditText) row.findViewById(R.id.etLastName)).getText().toString().trim();
                // Names are trimmed first. The first row with an empty name shows the message and
                // makes the whole result null, so no partial list is returned.
                if (StringUtil.isNullOrEmpty(firstName) || StringUtil.isNullOrEmpty(lastName)) {
                    UIUtilities.showSnackBar(activity, activity.getString(R.string.enter_all_traveller_names));
                    return null;
                }
                String title = (String) ((Spinner) row.findViewById(R.id.spTitle)).getSelectedItem();
                // The adult or child type comes from the index alone, matching the adults-first
                // order in which the rows were built.
                boolean isAdult = index < holidayRoom.getAdults();
                Integer age = null;
                // For a child, the index minus the adult count selects its age. For example, 2
                // adults and index 3 give children.get(1). If that list is too short, the age
                // stays null.
                if (!isAdult && index - holidayRoom.getAdults() < holidayRoom.getChildren().size()) {
                    age = holidayRoom.getChildren().get(index - holidayRoom.getAdults());
                }
                // The type is written as "A" for an adult and "C" for a child.
                roomPassengers.add(new HolidayPassengerDetail(isAdult ? "A" : "C", title, firstName, lastName, age));
            }
            passengerDetails.add(roomPassengers);
        }
        return passengerDetails;
    }

    private void proceedToPayment() {
        // A null result means a name message has already been shown.
        ArrayList<ArrayList<HolidayPassengerDetail>> passengerDetails = getPassengerDetails();
        if (passengerDetails == null) {
            return;
        }
        String email = etEmailIdPassenger.getText().toString().trim();
        String mobile = etMobilePassenger.getText().toString().trim();
        if (!Util.isEmailValid(email)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.enter_valid_email));
            return;
        }
        if (!Util.isMobileNumberValid(mobile)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.enter_valid_mobile));
            return;
        }
        // The contact is saved only after every check passes, so it pre-fills the next form.
        PreferenceManagerHelper.putString(activity, PreferenceKey.TRAVELLER_EMAIL_ID, email);
        PreferenceManagerHelper.putString(activity, PreferenceKey.TRAVELLER_MOBILE_NUMBER, mobile);

        // Travellers are sent grouped by room, in the same order as the constructor's room list.
        HolidayBookingRequestObject bookingRequest = new HolidayBookingRequestObject(
                new HolidayPassengerContactDetails(email, mobile), passengerDetails, null);

        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW.toString());
        // The holiday payment configuration is read from the key-value store and passed as JSON.
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(activity, GKeyValueDatabase.KEY.PAYMENT_HOLIDAY_ATTR)));
        intent.putExtra(Constants.HOLIDAY_ROOMS_DETAIL_RESPONSE, activity.roomBookingDetailResponse.getJSON());
        intent.putExtra(Constants.HOLIDAY_BOOKING_REQUEST, bookingRequest.getJSON());
        intent.putExtra("email_id", email);
        intent.putExtra("mobile_number", mobile);
        // The amount to charge is the room booking's total price without taxes, turned into text.
        intent.putExtra("amountToCharge", activity.roomBookingDetailResponse.getTotalPriceWithoutTaxes() + "");
        intent.putExtra("remainingTimerValue", 1000L);
        intent.putExtra("IS_INTERNATIONAL", false);
        intent.putExtra("IS_INSURANCE", false);
        intent.putExtra("INSURANCE_AMOUNT", "");
        activity.startActivity(intent);
    }
}
