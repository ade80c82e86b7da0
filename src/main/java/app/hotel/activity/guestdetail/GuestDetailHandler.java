/*
 * The constructor binds the views, prefills the contact fields from saved preferences and wires
 * the continue button. Either populate or openSinglePassengerDetail then builds the guest rows
 * and, in step with them, roomGuestTypes: one list per room with one type per row.
 * setPassengerDetail later finds rows by tag. Continue walks roomGuestTypes, reads each row by its
 * tag, and stops at the first invalid field. openPaymentPage then turns the travellers into the
 * booking request, saves the contact and guests, and starts the payment screen.
 */
package app.hotel.activity.guestdetail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.bus.activity.passengerdetail.BusPassengerTitleAdapter;
import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.util.Constants;
import app.util.EnumFactory;
import app.common.response.GKeyValueDatabase;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Traveller;
import com.pelvevan.uapi.flight.book.DeliveryData;
import com.pelvevan.uapi.v3.hotels.book.HotelBookingRequest;
import com.pelvevan.uapi.v3.hotels.book.RoomPaxInfo;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The guest form of the hotel booking: one row per guest (title, first and last name), grouped by
 * room, or a single row when the hotel needs one guest's details only; then the contact e-mail and
 * mobile number. "Continue" checks the form, builds the booking request and opens the payment
 * page. The row of guest g in room r is tagged getTag(r, g); saved travellers fill rows by tag.
 */
public class GuestDetailHandler {

    public EditText etMobilePassenger;

    private final GuestDetailActivity activity;
    private final EditText etEmailPassenger;
    private final LinearLayout llGuests;
    /**
     * Every row's spinner uses this one list, so a spinner position is an index into it, which
     * setPassengerDetail relies on.
     */
    private final List<String> titles;
    // Guests per room: the passenger type of each row ("A" or "C").
    private final List<List<String>> roomGuestTypes = new ArrayList<List<String>>();

    /**
     * The contact fields are prefilled from the bus passenger preference keys, the same keys
     * openPaymentPage writes, so the last contact entered shows again. An empty string is used
     * when nothing is saved.
     */
    public GuestDetailHandler(GuestDetailActivity activity) {
        this.activity = activity;
        etMobilePassenger = (EditText) activity.findViewById(R.id.etMobilePassenger);
        etEmailPassenger = (EditText) activity.findViewById(R.id.etEmailPassenger);
        llGuests = (LinearLayout) activity.findViewById(R.id.llGuestRooms);
        titles = Arrays.asList(activity.getResources().getStringArray(R.array.bus_passenger_titles));
        etEmailPassenger.setText(PreferenceManagerHelper.getString(activity, PreferenceKey.BUS_PASSENGER_EMAIL, ""));
        etMobilePassenger.setText(PreferenceManagerHelper.getString(activity, PreferenceKey.BUS_PASSENGER_MOBILE_NUMBER, ""));
        activity.findViewById(R.id.btGuestContinue).setOnClickListener(continueClickListener);
    }

    /**
     * Both indices count from 0, so getTag(1, 2) gives "room_1_guest_2".
     * SetHotelMultiPassengerHandler builds the same tags, so the format and numbering must stay
     * the same in both classes.
     */
    public static String getTag(int room, int guest) {
        return "room_" + room + "_guest_" + guest;
    }

    /**
     * One row only: the lead guest.
     */
    public void openSinglePassengerDetail() {
        // Rows and types are cleared together so they stay in step, because continue walks
        // roomGuestTypes and looks each row up by its tag.
        llGuests.removeAllViews();
        roomGuestTypes.clear();
        List<String> types = new ArrayList<String>();
        // Typed as adult, so continue sends the lead guest as ADULT.
        types.add(PaxType.ADULT.getType());
        roomGuestTypes.add(types);
        // Room 0, guest 0, so this row answers to getTag(0, 0). It gets no room heading.
        addGuestRow(0, 0, activity.getString(R.string.hotel_lead_guest));
    }

    /**
     * Rows for every adult and child of every room.
     */
    public void populate(List<RoomConfig> rooms) {
        llGuests.removeAllViews();
        roomGuestTypes.clear();
        // The heading numbers rooms from 1, but the tags number them from 0.
        for (int r = 0; r < rooms.size(); r++) {
            TextView tvRoom = new TextView(activity);
            tvRoom.setText(activity.getString(R.string.hotel_room_number, r + 1));
            tvRoom.setPadding(0, 16, 0, 8);
            llGuests.addView(tvRoom);
            List<String> types = new ArrayList<String>();
            // The guest index runs through adults first and then children. In a room of 2 adults
            // and 1 child the tags end in guest_0, guest_1 and guest_2, while the labels restart
            // at 1 for each kind.
            int guest = 0;
            for (int a = 0; a < rooms.get(r).getAdults(); a++) {
                types.add(PaxType.ADULT.getType());
                addGuestRow(r, guest++, activity.getString(R.string.hotel_adult_number, a + 1));
            }
            for (int c = 0; c < rooms.get(r).getChildren(); c++) {
                types.add(PaxType.CHILD.getType());
                addGuestRow(r, guest++, activity.getString(R.string.hotel_child_number, c + 1));
            }
            // The types list has one entry per row, in the order the rows were tagged, and
            // continue uses it to pick each row's passenger type.
            roomGuestTypes.add(types);
        }
    }

    private void addGuestRow(int room, int guest, String label) {
        // attachToRoot is false so the parent's layout params apply; the row is added to llGuests
        // explicitly below.
        View row = LayoutInflater.from(activity).inflate(R.layout.hotel_guest_per_room, llGuests, false);
        row.setTag(getTag(room, guest));
        ((TextView) row.findViewById(R.id.tvGuestLabel)).setText(label);
        ((Spinner) row.findViewById(R.id.spGuestTitle)).setAdapter(
                new BusPassengerTitleAdapter(activity, R.layout.payment_spinner_item, titles));
        llGuests.addView(row);
    }

    public void setPassengerDetail(PassengerDetail passengerDetail, String tag) {
        // findViewWithTag matches tags with equals. An unknown tag, or a call made before the rows
        // exist, gives null and the call does nothing.
        View row = llGuests.findViewWithTag(tag);
        if (row == null || passengerDetail == null) {
            return;
        }
        ((EditText) row.findViewById(R.id.etGuestFirstName)).setText(passengerDetail.getPassengerFirstName());
        ((EditText) row.findViewById(R.id.etGuestLastName)).setText(passengerDetail.getPassengerLastName());
        // There is no break, so if titles repeat when case is ignored, the last match is selected.
        // With no match the spinner keeps its current choice.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equalsIgnoreCase(passengerDetail.getPassengerTitle())) {
                ((Spinner) row.findViewById(R.id.spGuestTitle)).setSelection(i);
            }
        }
    }

    private final View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rooms, then guests, are checked in row order, and the method returns at the first
            // empty name. The error therefore shows on the topmost missing field and nothing is
            // built.
            List<List<Traveller>> rooms = new ArrayList<List<Traveller>>();
            for (int r = 0; r < roomGuestTypes.size(); r++) {
                List<Traveller> travellers = new ArrayList<Traveller>();
                for (int g = 0; g < roomGuestTypes.get(r).size(); g++) {
                    // A row must exist for every entry of roomGuestTypes; both row builders keep
                    // that true.
                    View row = llGuests.findViewWithTag(getTag(r, g));
                    EditText etFirstName = (EditText) row.findViewById(R.id.etGuestFirstName);
                    EditText etLastName = (EditText) row.findViewById(R.id.etGuestLastName);
                    String firstName = etFirstName.getText().toString().trim();
                    String lastName = etLastName.getText().toString().trim();
                    if (StringUtil.isNullOrEmpty(firstName)) {
                        etFirstName.setError(activity.getString(R.string.bus_enter_first_name));
                        etFirstName.requestFocus();
                        return;
                    }
                    if (StringUtil.isNullOrEmpty(lastName)) {
                        etLastName.setError(activity.getString(R.string.bus_enter_last_name));
                        etLastName.requestFocus();
                        return;
                    }
                    Traveller traveller = new Traveller();
                    // The title is the spinner's selection as text; a null selection would become
                    // the string "null".
                    traveller.setTitle(String.valueOf(((Spinner) row.findViewById(R.id.spGuestTitle)).getSelectedItem()));
                    traveller.setFirstName(firstName);
                    traveller.setLastName(lastName);
                    // Any type other than the child type, the lead guest included, is sent as
                    // ADULT.
                    traveller.setPassengerType(PaxType.CHILD.getType().equals(roomGuestTypes.get(r).get(g)) ? PaxType.CHILD : PaxType.ADULT);
                    travellers.add(traveller);
                }
                rooms.add(travellers);
            }
            // The contact checks run only after every guest row has passed.
            String email = etEmailPassenger.getText().toString().trim();
            String mobile = etMobilePassenger.getText().toString().trim();
            // The e-mail must match Android's address pattern; the mobile number is only checked
            // for being non-empty.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                etEmailPassenger.setError(activity.getString(R.string.bus_enter_valid_email));
                etEmailPassenger.requestFocus();
                return;
            }
            if (StringUtil.isNullOrEmpty(mobile)) {
                etMobilePassenger.setError(activity.getString(R.string.bus_enter_mobile));
                etMobilePassenger.requestFocus();
                return;
            }
            openPaymentPage(rooms, email, mobile);
        }
    };

    private void openPaymentPage(List<List<Traveller>> rooms, String email, String mobile) {
        Gson gson = new Gson();
        // One RoomPaxInfo per room, in room order, each holding that room's travellers in row
        // order.
        List<RoomPaxInfo> roomPaxInfos = new ArrayList<RoomPaxInfo>();
        for (List<Traveller> travellers : rooms) {
            // The model has no setter; it is filled the way the server's answer would be.
            JsonObject json = new JsonObject();
            // Gson fills fields by serialized name and ignores unknown keys, so this key decides
            // which field gets the travellers.
            json.add("paxDetails", gson.toJsonTree(travellers));
            roomPaxInfos.add(gson.fromJson(json, RoomPaxInfo.class));
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("email", email);
        contact.addProperty("mobile", mobile);
        // Built the same way: only email and mobile come from the form, and every other
        // DeliveryData field keeps whatever the class itself sets.
        DeliveryData deliveryData = gson.fromJson(contact, DeliveryData.class);
        HotelBookingRequest bookingRequest = new HotelBookingRequest(deliveryData, false, ProductType.HOTEL,
                activity.hrr.getBookingKey(), roomPaxInfos);

        // The contact is saved so the next form prefills it, and the guests are stored as JSON
        // under HOTEL_PASSENGERS.
        PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_PASSENGER_EMAIL, email);
        PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_PASSENGER_MOBILE_NUMBER, mobile);
        KeyValueDatabase.saveValueFor(activity, Constants.HOTEL_PASSENGERS, gson.toJson(roomPaxInfos));

        Intent intent = new Intent(activity, BookingPaymentOptionActivity.class);
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.VIAHOTELORDER.name());
        // Precondition: the repriced hotel must have at least one room result, or get(0) throws.
        // The first one's display price is sent as a string.
        intent.putExtra("amountToCharge", "" + activity.hrr.getHotelResult().getRoomResults().get(0).getDisplayPrice());
        intent.putExtra("email_id", email);
        intent.putExtra("mobile_number", mobile);
        intent.putExtra("hotel_booking_request", Util.getJSON(bookingRequest));
        intent.putExtra("single_hotel_search_response", gson.toJson(activity.hcr));
        intent.putExtra("hotel_reprice_response_v3", Util.getJSON(activity.hrr));
        // The booking type also picks which stored payment options go in the next extra.
        // "Pay@Hotel" selects the pay-at-hotel attributes and "Pay Later" the pay-later ones, both
        // compared ignoring case; anything else gets the ordinary hotel ones.
        intent.putExtra("Hotel_book_option", activity.getBookingType());
        // the hotel's payment options, kept for the way of paying chosen (HotelDetailActivity fetched them)
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(activity,
                "Pay@Hotel".equalsIgnoreCase(activity.getBookingType()) ? GKeyValueDatabase.KEY.PAYMENT_PAY_AT_HOTEL_ATTR
                        : "Pay Later".equalsIgnoreCase(activity.getBookingType()) ? GKeyValueDatabase.KEY.PAYMENT_PAY_LATER_ATTR
                        : GKeyValueDatabase.KEY.PAYMENT_HOTEL_ATTR)));
        activity.startActivity(intent);
    }
}
