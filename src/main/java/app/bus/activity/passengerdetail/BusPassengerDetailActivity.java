/*
 * Collects traveller details for a one-leg or two-leg bus booking. onCreate reads the chosen seats
 * and stops from the launching Intent, then hands control to BusPassengerDetailHandler, which
 * sends the review request and owns the input fields. Travellers come back through
 * onActivityResult, are kept in passengerDetailsMap keyed by their field tag, and are pushed into
 * the handler. The same map and the seat lists survive recreation through the instance-state
 * callbacks. The handler must exist before any result or restore callback runs, and onCreate
 * builds it before returning.
 */
package app.bus.activity.passengerdetail;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;

import app.bus.activity.fillpassengerdetail.SetBusPassengerDetailHandler;
import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.util.Constants;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.CreateNotification;
import app.zenvivel.activity.base.BusDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.v2.bus.book.BusTravellersData;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapRequest;
import com.pelvevan.uapi.v2.bus.seatmap.SeatInformation;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusPassengerDetailActivity extends BusDefaultActivity {


    /**
     * Created in onCreate. onActivityResult and onRestoreInstanceState both dereference it, so it
     * must be set before they run.
     */
    private BusPassengerDetailHandler busPassengerDetailHandler;

    /**
     * Number of seats passed in as "bus_no_of_seats", or 0 when the extra is absent. It decides
     * whether the single-traveller menu entry is offered.
     */
    public int selectedPassenger;
    public String source, destination;
    public ArrayList<SeatInformation> onwardBusSelectedSeats;
    /**
     * Traveller entered for each input field, keyed by the tag the entry screen returns. A second
     * result for the same tag replaces the first.
     */
    public Map<String, PassengerDetail> passengerDetailsMap = new HashMap<>();

    public ArrayList<SeatInformation> returnBusSelectedSeats;
    public BusStop onwardBusBoardingPoint, onwardBusDropPoint, returnBusBoardingPoint, returnBusDropPoint;
    public double totalFare;
    public String onwardBusKey, returnBusKey;
    public boolean isRoundTrip = false;
    public double busagentKickBack;
    public double serviceFee;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_passenger_detail);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.traveller_detail);
        // Runs before the handler is created, so the seats, stops and keys are in place before its
        // request is sent.
        getDataFromIntent();
        UIUtilities.hideKeyboard(this);
        CreateNotification.chatSupportNotification(this);
        busPassengerDetailHandler = new BusPassengerDetailHandler(this);
        busPassengerDetailHandler.executeBusReviewRequest();
    }

    /**
     * Opens the multi-traveller picker over the travellers saved on the device. Nothing is shown
     * when none are stored.
     */
    public void initSelectMultipleExistingPassengers(int requiredPassengers) {
        ArrayList<PassengerDetail> passengerDetails = getLastSavedPassengers();
        if (!ListUtil.isEmpty(passengerDetails))
            new SetBusMultiPassengerHandler(this, requiredPassengers, passengerDetails).showPassengers();
    }

    private void getDataFromIntent() {


        selectedPassenger = getIntent().getIntExtra("bus_no_of_seats", 0);

        Bundle bundle = getIntent().getExtras();


        // The TypeToken keeps the generic element type, so Gson builds SeatInformation objects
        // rather than plain maps.
        Type listtype = new TypeToken<ArrayList<SeatInformation>>() {
        }.getType();



        onwardBusSelectedSeats = new Gson().fromJson(bundle.getString("onward_bus_selected_seats"), listtype);
        returnBusSelectedSeats = new Gson().fromJson(bundle.getString("return_bus_selected_sets"), listtype);

        onwardBusBoardingPoint = Util.parseGson(BusStop.class, getIntent().getExtras().getString("bus_boarding_point"));
        onwardBusDropPoint = Util.parseGson(BusStop.class, getIntent().getExtras().getString("bus_drop_point"));
        returnBusBoardingPoint = Util.parseGson(BusStop.class, getIntent().getExtras().getString("return_bus_boarding_point"));
        returnBusDropPoint = Util.parseGson(BusStop.class, getIntent().getExtras().getString("return_bus_drop_point"));

        // A round trip is inferred only from the presence of return seats. No separate flag is
        // passed in.
        if (!ListUtil.isEmpty(returnBusSelectedSeats)) {
            isRoundTrip = true;
        }
        // The onward key comes from the seat-map request stored in preferences, so that request
        // must be stored before this screen opens.
        onwardBusKey = PreferenceManagerHelper.getObject(this, PreferenceKey.ONWARD_BUS_SEAT_MAP_REQUEST, BusSeatMapRequest.class).getKey();

        if (isRoundTrip) {
            // Read only for round trips, so returnBusKey stays null on one-way bookings.
            returnBusKey = PreferenceManagerHelper.getObject(this, PreferenceKey.RETURN_BUS_SEAT_MAP_REQUEST, BusSeatMapRequest.class).getKey();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 marks a traveller returned by the entry screen. The "EditTextTag" extra
        // names the field that traveller fills.
        if (resultCode == 200 && data != null) {
            PassengerDetail passengerDetail = Util.parseGson(PassengerDetail.class, data.getExtras().getString("bus_passenger_result"));
            String tag = data.getExtras().getString("EditTextTag");
            // Age arrives as text and is parsed here. Anything that is not a plain integer makes
            // Integer.parseInt throw.
            BusTravellersData travellersData = new BusTravellersData(passengerDetail.getPassengerTitle(), passengerDetail.getPassengerFirstName(), passengerDetail.getPassengerLastName(), Integer.parseInt(passengerDetail.getPassengerAge()));
            // The detail is recorded before the handler is updated, so the map saved with instance
            // state matches what is shown.
            passengerDetailsMap.put(tag, passengerDetail);
            busPassengerDetailHandler.setPassengerDetail(travellersData, tag);
        }

        // Contact picker result: fill the mobile number field from the chosen contact
        if (requestCode == 691 && resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                final Uri uriContact = data.getData();
                cursor = getContentResolver().query(uriContact, null, null, null, null);
                cursor.moveToFirst();
                if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Removes dashes, plus signs, asterisks, brackets, hashes, commas and
                    // whitespace.
                    phoneNumber = phoneNumber.replaceAll("[-+*()#,\\s]","");
                    if (CountryWiseFeatureController.isIndiaAppFlow(this)) {
                        // The India flow keeps the last ten digits: "+91 98765-43210" strips to
                        // "919876543210" (12 digits) and becomes "9876543210". A shorter number
                        // still fills the field after the warning.
                        if (phoneNumber.length() > 10) {
                            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                        } else if (phoneNumber.length() < 10) {
                            UIUtilities.showSnackBar(this, getResources().getString(R.string.less_than_10_char));
                        }
                    } else {
                        // Other countries drop the dialling code for the app's current country
                        // instead of trimming to a fixed length.
                        phoneNumber = CountryWiseFeatureHandler.withoutISDCode(phoneNumber, ((B2CIndiaApp) getApplicationContext()).countryBit);
                    }

                    busPassengerDetailHandler.etPassengerMobileNumber.setText(phoneNumber);


                } else {
                    UIUtilities.showSnackBar(BusPassengerDetailActivity.this, getResources().getString(R.string.no_number));
                }
            } catch (Exception e) {
                UIUtilities.showSnackBar(BusPassengerDetailActivity.this, getResources().getString(R.string.contact_read));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The saved-traveller entry stays visible only for zero or one seat. Bookings of two or
        // more go through the multi-traveller picker instead.
        menu.findItem(R.id.myTravellers).setVisible(true);
        if (selectedPassenger > 1) {
            menu.findItem(R.id.myTravellers).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.myTravellers) {
            new SetBusPassengerDetailHandler(this).showPassengers();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("bus_passenger_list", (Serializable) passengerDetailsMap);
        // Seat lists are stored as JSON strings, the same form they arrive in through the Intent.
        // Return seats are written only when present.
        outState.putSerializable("onward_bus_selected_seats", new Gson().toJson(onwardBusSelectedSeats));
        if (!ListUtil.isEmpty(returnBusSelectedSeats)) {
            outState.putSerializable("return_bus_selected_sets", new Gson().toJson(returnBusSelectedSeats));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the handler already exists and each restored traveller can be
        // re-applied to its field by tag.
        passengerDetailsMap = (Map<String, PassengerDetail>) savedInstanceState.getSerializable("bus_passenger_list");
        Type listType = new TypeToken<ArrayList<SeatInformation>>() {
        }.getType();
        onwardBusSelectedSeats = new Gson().fromJson(savedInstanceState.getString("onward_bus_selected_seats"), listType);
        returnBusSelectedSeats = new Gson().fromJson(savedInstanceState.getString("return_bus_selected_sets"), listType);

        if (passengerDetailsMap != null && !passengerDetailsMap.isEmpty()) {
            for (Map.Entry<String, PassengerDetail> entry : passengerDetailsMap.entrySet()) {
                PassengerDetail passengerDetail = entry.getValue();
                busPassengerDetailHandler.setPassengerDetail(new BusTravellersData(passengerDetail.getPassengerTitle(),
                        passengerDetail.getPassengerFirstName(), passengerDetail.getPassengerLastName(), Integer.parseInt(passengerDetail.getPassengerAge())), entry.getKey());
            }

        }
    }

    public BusPassengerDetailHandler getBusPassengerDetailHandler() {
        return busPassengerDetailHandler;
    }


    /**
     * Reads the JSON list stored under Constants.BUS_PASSENGERS, and returns null when no entry
     * exists.
     */
    public ArrayList<PassengerDetail> getLastSavedPassengers() {
        ArrayList<PassengerDetail> passengerList = null;
        GKeyValueDatabase keyValueDatabase = KeyValueDatabase.getKVB(this, Constants.BUS_PASSENGERS);
        if (keyValueDatabase != null) {
            String _userObject = keyValueDatabase.getValue();
            Gson gson = new Gson();
            passengerList = gson.fromJson(_userObject, new TypeToken<List<PassengerDetail>>() {
            }.getType());
        }
        return passengerList;
    }


    /**
     * Only records the value. Nothing here recalculates totalFare.
     */
    public void updateServiceFee(double _serviceFee) {
        this.serviceFee = _serviceFee;
    }




}
