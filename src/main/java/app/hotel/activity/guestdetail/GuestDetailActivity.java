/*
 * Screen where the user enters guest details for a hotel booking. onCreate reads the hotel, the
 * reprice response and the room list from the intent. It then has GuestDetailHandler show either a
 * single-passenger form or per-room forms, offering previously saved travellers in the multi-room
 * case. Travellers chosen from the saved list go into passengerDetailsMap, keyed by field tag; the
 * map is saved and replayed into the handler across recreation, and a contact pick fills the
 * mobile field.
 */
package app.hotel.activity.guestdetail;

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
import app.hotel.hotelsearch.response.Hotel;
import app.util.Constants;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.travelerinformation.ReviewHotelDescriptionHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.common.Traveller;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.v3.hotels.book.RoomPaxInfo;
import com.pelvevan.uapi.v3.hotels.common.RoomConfig;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import com.pelvevan.uapi.v3.hotels.search.response.PayType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GuestDetailActivity extends BaseDefaultActivity
{

    protected HotelContentResponse hcr;
    protected Hotel hotel;
    protected Integer hotelId;
    protected String request;

    protected PaymentConfigurationResponse paymentConfigurationResponse;

    private GuestDetailHandler mHandler;
    public HotelRepriceResponse hrr;
    /**
     * Maps a field tag to the passenger picked for it; a TreeMap is Serializable, so
     * onSaveInstanceState can put it straight into the Bundle.
     */
    public Map<String, PassengerDetail> passengerDetailsMap = new TreeMap<>();
    public List<RoomConfig> roomList;
    protected Calendar checkInDate, checkOutDate;
    private String bookingType;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_detail);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.guest_information);
        UIUtilities.hideKeyboard(this);

        // Must run before isSinglePassenger and the hrr checks below, which read the roomList and
        // hrr filled here.
        initializeDataFromIntent();
        loadDataFromPreferences();
        mHandler = new GuestDetailHandler(this);

        // The single form is used when there is one room with one adult and no children, or when
        // the reprice search info asks for exactly one passenger's details; otherwise each room
        // gets its own forms.
        if (isSinglePassenger() || (hrr.getSearchInfo() != null && hrr.getSearchInfo().getNumberOfRequiredPassengerDetail() == 1))
            mHandler.openSinglePassengerDetail();
        else
        {
            mHandler.populate(roomList);
            initSelectMultipleExistingPassengers(savedInstanceState, roomList);
        }
        // Each time this screen is created, the stored payment fee is reset to "0" and any stored
        // itinerary key is removed.
        PreferenceManagerHelper.putString(this, PreferenceKey.PAYMENT_FEE, "0");
        PreferenceManagerHelper.removeValue(this, PreferenceKey.ITIN_KEY);
        // Tracks the display price of the first room result, so the reprice response must hold at
        // least one room result.
        EnhancedEcommerce.trackDetails(this, hrr.getHotelResult().getRoomResults().get(0).getDisplayPrice());
    }

    @Override
    public void initializeDataFromIntent()
    {
        super.initializeDataFromIntent();
        Bundle arg = getIntent().getExtras();
        hotelId = arg.getInt("hotel_id", 0);
        request = arg.getString("hotel_request_v3");
        checkInDate = (Calendar) arg.get("checkin_date");
        checkOutDate = (Calendar) arg.get("checkout_date");
        bookingType = arg.getString("Hotel_book_option");
        String strRooms = (String) arg.get("room_list");
        Type type = new TypeToken<List<RoomConfig>>() {}.getType();
        // room_list arrives as a JSON string of RoomConfig objects, not as a parcelled list.
        roomList = new Gson().fromJson(strRooms, type);
        hcr = new Gson().fromJson(arg.getString("single_hotel_search_response"), HotelContentResponse.class);
        hrr = Util.parseGson(HotelRepriceResponse.class, arg.getString("hotel_reprice_response_v3"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // passenger picked from the saved travellers list
        if (resultCode == 200 && data != null)
        {
            PassengerDetail passengerDetail = Util.parseGson(PassengerDetail.class, data.getExtras().getString("bus_passenger_result"));
            String lastEditTextTag = data.getExtras().getString("EditTextTag");
            // Storing the pick by its field tag lets onSaveInstanceState keep it and
            // onRestoreInstanceState put it back into the same field.
            passengerDetailsMap.put(lastEditTextTag, passengerDetail);
            mHandler.setPassengerDetail(passengerDetail, lastEditTextTag);
        }
        // phone number picked from the contacts
        if (requestCode == 691 && resultCode == RESULT_OK)
        {
            Cursor c = null;
            try
            {
                Uri contactData = data.getData();
                c = getContentResolver().query(contactData, null, null, null, null);
                c.moveToFirst();
                String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String num = "";
                if (hasNumber.equalsIgnoreCase("1"))
                {
                    int phoneNumIndex = c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    num = c.getString(phoneNumIndex);
                    // Strips dashes, plus signs, asterisks, parentheses, hashes, commas and
                    // whitespace, so "+91 98765-43210" becomes "919876543210".
                    num = num.replaceAll("[-+*()#,\\s]", "");

                    if (CountryWiseFeatureController.isIndiaAppFlow(this))
                    {
                        // In the India flow only the last 10 digits are kept, so "919876543210"
                        // becomes "9876543210"; a shorter number shows a warning but is still
                        // placed in the field.
                        if (num.length() > 10)
                            num = num.substring(num.length() - 10);
                        else if (num.length() < 10)
                            UIUtilities.showSnackBar(this, getResources().getString(R.string.less_than_10_char));
                    }
                    else
                    {
                        // Other flows pass the number and the app's countryBit to
                        // CountryWiseFeatureHandler.withoutISDCode.
                        num = CountryWiseFeatureHandler.withoutISDCode(num, ((B2CIndiaApp) getApplicationContext()).countryBit);
                    }
                    mHandler.etMobilePassenger.setText(num);
                }
                else
                    UIUtilities.showSnackBar(this, getResources().getString(R.string.no_number));
            }
            catch (Exception e)
            {
                // Any failure reading the contact, such as a null result or a missing column,
                // shows a snackbar instead of crashing, and the finally block closes the cursor
                // either way.
                UIUtilities.showSnackBar(this, getResources().getString(R.string.contact_read));
            }
            finally
            {
                if (c != null)
                    c.close();
            }
        }
    }

    /**
     * Empty hook called from onCreate right after the intent data is read, so an override can fill
     * fields before the handler is built.
     */
    public void loadDataFromPreferences()
    {

    }

    public boolean isSinglePassenger()
    {
        // Passes when either the ages list is empty or the children count is 0, so one of the two
        // is enough; a null roomList throws NullPointerException.
        return roomList.size() == 1 && roomList.get(0).getAdults() == 1 && (ListUtil.isEmpty(roomList.get(0).getChildrenAges()) || roomList.get(0).getChildren() == 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.myTravellers).setVisible(true);
        menu.findItem(R.id.action_review_ticket).setVisible(true);
        // When more than one passenger detail is required, the saved travellers item is hidden,
        // leaving only the review item.
        if(hrr.getSearchInfo() != null && hrr.getSearchInfo().getNumberOfRequiredPassengerDetail() > 1)
            menu.findItem(R.id.myTravellers).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_review_ticket)
        {
            // The review dialog receives the first room result's display price as a string,
            // together with the room list.
            new ReviewHotelDescriptionHandler(this, "" + hrr.getHotelResult().getRoomResults().get(0).getDisplayPrice(), roomList).init();
        }
        else if (item.getItemId() == R.id.myTravellers)
            new SetBusPassengerDetailHandler(this).showPassengers();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("bus_passenger_list", (Serializable) passengerDetailsMap);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so mHandler already exists when the saved picks are
        // replayed into their fields.
        passengerDetailsMap = (Map<String, PassengerDetail>) savedInstanceState.getSerializable("bus_passenger_list");
        if (passengerDetailsMap != null && !passengerDetailsMap.isEmpty())
        {
            for (Map.Entry<String, PassengerDetail> entry : passengerDetailsMap.entrySet())
                mHandler.setPassengerDetail(entry.getValue(), entry.getKey());
        }
    }

    private void initSelectMultipleExistingPassengers(Bundle savedInstanceState, List<RoomConfig> roomList)
    {
        // Runs only on a fresh start; after recreation, the restored map refills the fields
        // instead of offering the picker again.
        if (savedInstanceState == null)
        {
            ArrayList<PassengerDetail> passengerList = getLastSavedPassengerList();
            if (!ListUtil.isEmpty(passengerList))
            {
                new SetHotelMultiPassengerHandler(this, roomList, passengerList).showPassengers();
            }
        }
    }

    public String getBookingType()
    {
        // Falls back to the PAY_NOW pay type name when no booking option came with the intent.
        if (StringUtil.isNullOrEmpty(bookingType))      return PayType.PAY_NOW.getName();
        else                                            return bookingType;
    }

    public GuestDetailHandler getmHandler()
    {
        return mHandler;
    }

    public ArrayList<PassengerDetail> getLastSavedPassengerList()
    {
        ArrayList<PassengerDetail> passengerList = new ArrayList<>();
        // Saved travellers are stored as a JSON list of RoomPaxInfo under the HOTEL_PASSENGERS
        // key.
        GKeyValueDatabase kvdb = KeyValueDatabase.getKVB(this, Constants.HOTEL_PASSENGERS);
        List<RoomPaxInfo> paxInfos = null;

        if (kvdb != null)
            paxInfos = new Gson().fromJson(kvdb.getValue(), new TypeToken<List<RoomPaxInfo>>() {}.getType());

        if (!ListUtil.isEmpty(paxInfos))
        {
            // Flattens travellers across rooms in stored order, so rooms with 2 and 1 travellers
            // yield 3 details; the fourth constructor argument is always empty.
            for (RoomPaxInfo roomPaxInfo : paxInfos)
            {
                for (Traveller traveller : roomPaxInfo.getPaxDetails())
                {
                    PassengerDetail detail = new PassengerDetail(traveller.getTitle(), traveller.getFirstName(), traveller.getLastName(), "");
                    detail.setType(traveller.getPassengerType().getType());
                    passengerList.add(detail);
                }
            }
        }

        // Returns an empty list, never null, when no record exists or the record holds no rooms.
        return passengerList;
    }


}
