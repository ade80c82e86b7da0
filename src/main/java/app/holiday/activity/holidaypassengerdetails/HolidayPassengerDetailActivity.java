/*
 * Collects traveller details for a holiday room booking. On creation it reads two JSON extras, the
 * room booking response and the travel details, and finishes at once if either is missing or
 * empty. Otherwise it saves the parsed booking response to the key-value store, stores null under
 * the booking request key, and has the handler show either a single-passenger form or a list
 * across the rooms. Passenger results from another screen go into a map keyed by field tag and are
 * passed on to the handler, and the map is carried through saved instance state. A picked
 * contact's phone number fills the handler's mobile field.
 */
package app.holiday.activity.holidaypassengerdetails;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;

import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.holiday.holidaypassengerdetails.request.TravelDetails;
import app.holiday.holidaypassengerdetails.response.HolidayRoomBookingDetailResponse;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.PaymentFeeV2Handler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ReviewItineraryUtil;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.common.ProductType;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class HolidayPassengerDetailActivity extends BaseDefaultActivity {

	/**
	 * Keys are the EditTextTag values returned with each result, so a second result for the same
	 * tag replaces the first; the TreeMap keeps entries sorted by tag.
	 */
	public Map<String, PassengerDetail> passengerDetailsMap = new TreeMap<>();
	private HolidayPassengerDetailHandler passengerDetailHandler;
	public HolidayRoomBookingDetailResponse roomBookingDetailResponse;
	private TravelDetails travelDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_passenger_detail);
		UIUtilities.setToolBar(this);
		UIUtilities.setActionBarTitle(this, "Traveler Room Details");
		getDataFromIntent();
		// getDataFromIntent may call finish() before travelDetails is set, so this check keeps
		// initialize from running without parsed data.
		if (isFinishing())
			return;
		initialize();
		// The stored payment fee is set to "0" first; only B2C apps then request a fee for the
		// booking's total price.
		PreferenceManagerHelper.putString(this, PreferenceKey.PAYMENT_FEE, "0");
		if(UIUtilities.isB2CApp(this)) {
            PaymentFeeV2Handler paymentFeeV2Handler = new PaymentFeeV2Handler(HolidayPassengerDetailActivity.this, roomBookingDetailResponse.getTotalPrice(), ProductType.HOLIDAYS);
            paymentFeeV2Handler.executePaymentFee();
        }
	}


	private void initialize() {
		passengerDetailHandler = new HolidayPassengerDetailHandler(this, travelDetails.getRoomList());
		// A total of one passenger across all rooms, e.g. one room with one adult, opens the
		// single form directly; two or more build the multi-passenger list per room.
		if (TravelDetails.getTotalPassenger(travelDetails.getRoomList()) == 1) {
			passengerDetailHandler.openSinglePassengerDetail();
		} else {
			passengerDetailHandler.populateMultiplePassengers(travelDetails.getRoomList());
		}
	}

	private void getDataFromIntent() {
		String roomDetails = getIntent().getStringExtra(Constants.HOLIDAY_ROOM_DETAILS);
		if (StringUtil.isNullOrEmpty(roomDetails)) {
			finish();
			return;
		}

		String travelDetail = getIntent().getStringExtra(Constants.TRAVEL_DETAIL);
		if (StringUtil.isNullOrEmpty(travelDetail)) {
			finish();
			return;
		}
		roomBookingDetailResponse = new Gson().fromJson(roomDetails, HolidayRoomBookingDetailResponse.class);
		KeyValueDatabase.saveObject(this, GKeyValueDatabase.KEY.HOLIDAY_ROOM_BOOKING_RESPONSE_OBJECT, roomBookingDetailResponse);
		KeyValueDatabase.saveObject(this, GKeyValueDatabase.KEY.HOLIDAY_BOOKING_REQUESTG, null);
		travelDetails = new Gson().fromJson(travelDetail, TravelDetails.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch checks only the result code, not the request code; the extras carry the
		// passenger JSON and the tag of the field it belongs to.
		if (resultCode == 200 && data != null) {
			PassengerDetail passengerDetail = Util.parseGson(PassengerDetail.class,
					data.getExtras().getString("bus_passenger_result"));
			String editTextTag = data.getExtras().getString("EditTextTag");
			passengerDetailsMap.put(editTextTag, passengerDetail);
			passengerDetailHandler.setPassengerDetail(passengerDetail, editTextTag);
		}
		// Request 691 returns a contact URI, which is queried and read from its first row.
		if (requestCode == 691 && resultCode == RESULT_OK) {
			Cursor cursor = null;
			try {
				Uri uri = data.getData();
				cursor = getContentResolver().query(uri, null, null, null, null);
				cursor.moveToFirst();

				// HAS_PHONE_NUMBER is read as text and matched against "1".
				if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
					// Strip formatting characters from the picked number
					String callPhoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[-+*()#,\\s]", "");
					if(CountryWiseFeatureController.isIndiaAppFlow(this)) {
						// Example: "+91 (98765) 43210" is stripped to "919876543210" (12 digits),
						// and the last 10 give "9876543210"; numbers under 10 digits are kept but
						// the user is warned.
						if (callPhoneNumber.length() > 10) {
							callPhoneNumber = callPhoneNumber.substring(callPhoneNumber.length() - 10);
						} else if (callPhoneNumber.length() < 10) {
							UIUtilities.showSnackBar(HolidayPassengerDetailActivity.this,
									getResources().getString(R.string.less_than_10_char));
						}
					} else {
						// Outside the India flow the ISD code is removed by the country handler,
						// using the app's countryBit.
						callPhoneNumber = CountryWiseFeatureHandler.withoutISDCode(callPhoneNumber, ((B2CIndiaApp) getApplicationContext()).countryBit);
					}

					passengerDetailHandler.etMobilePassenger.setText(callPhoneNumber);

				} else {
					UIUtilities.showSnackBar(HolidayPassengerDetailActivity.this,
							getResources().getString(R.string.no_number));

				}

			} catch (Exception e) {
				// Any failure while reading the contact, such as a missing column, shows the
				// contact-read message; the finally block closes the cursor on every path.
				UIUtilities.showSnackBar(HolidayPassengerDetailActivity.this,
						getResources().getString(R.string.contact_read));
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
		MenuItem reviewTicketItem = menu.findItem(R.id.action_review_ticket);
		reviewTicketItem.setVisible(true);
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map is stored whole as a Serializable under "bus_passenger_list", the same key read
		// back on restore.
		outState.putSerializable("bus_passenger_list", (Serializable)passengerDetailsMap);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		passengerDetailsMap = (Map<String, PassengerDetail>) savedInstanceState.getSerializable("bus_passenger_list");
		if(passengerDetailsMap!=null && !passengerDetailsMap.isEmpty()) {
			// Each restored entry is replayed into the handler so the fields show the saved
			// details again.
			for (Map.Entry<String, PassengerDetail> entry : passengerDetailsMap.entrySet()) {
				passengerDetailHandler.setPassengerDetail(entry.getValue(), entry.getKey());
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_review_ticket) {
			// The total price is passed as a string, with 0.0 as the final argument.
			ReviewItineraryUtil.init(this, roomBookingDetailResponse.getTotalPrice() + "", EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW, 0.0);
		}
		return super.onOptionsItemSelected(item);
	}
}
