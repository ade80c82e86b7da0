/*
 * Prices optional travel insurance before booking and lets the user accept or decline it. The
 * constructor reads the stored departure date, and executePriceRequest posts an
 * InsuranceValidationRequest with this object as the response listener. onEndParsingResponse then
 * shows an alert. Either alert button sets activity.insuranceAmount and
 * handler.isInsuranceCancelled and then calls handler.executeBookRequest, so booking goes on
 * whether insurance is taken or not.
 */
package app.zenvivel.activity.bookingConfirmation;

import android.content.DialogInterface;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.travelerinformation.BookingButtonOnClickHandler;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.insurance.InsuranceValidationRequest;
import com.pelvevan.uapi.insurance.InsuranceValidationResponse;
import com.pelvevan.uapi.v3.hotels.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InsuranceAmountHandler implements ResponseParserListener<InsuranceValidationResponse> {
	private TravelerInformationActivity activity;
	double insuranceAmount;
	private List<FlightTravellersData> passengerList = new ArrayList<FlightTravellersData>();
	private int noOfPax;
	BookingButtonOnClickHandler handler;
	private String insuranceReturnDate;
	private String insuranceStartDate;
	String source ;
	String destination; 
	String startDate;
	Date departureDate;
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	String format;
	public InsuranceAmountHandler(BookingButtonOnClickHandler handler, TravelerInformationActivity activity, String insuranceReturnDate, String insuranceStartDate,List<FlightTravellersData> passengerList) {
		this.activity = activity;
		// The departure date comes from DEPARTURE_DATE_STRING in preferences. The request sends it
		// as a Date, and it is kept as a yyyy/MM/dd string in insuranceStartDate.
		departureDate = DateUtil.getPassportExpiryDateFromString(PreferenceManagerHelper.getString(activity, PreferenceKey.DEPARTURE_DATE_STRING, ""));
		format = formatter.format(departureDate);
		this.insuranceReturnDate = insuranceReturnDate;
		this.insuranceStartDate = format;
		this.passengerList = passengerList;
		// The list size is only a fallback for the alert text when the response carries no
		// passenger list.
		noOfPax = passengerList.size();
		this.handler = handler;
	}

	public void executePriceRequest() {
		// Insurance code and itinerary key come from preferences and are empty when unset; the
		// return date string is parsed as dd/MM/yyyy.
		InsuranceValidationRequest request = new InsuranceValidationRequest(PreferenceManagerHelper.getString(activity, PreferenceKey.INSURANCE_CODE, ""), PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""), passengerList,app.util.DateUtil.getDateFromStringFormat(insuranceReturnDate, "dd/MM/yyyy"), departureDate);
		ViaOkHttpClient<InsuranceValidationResponse> http = new ViaOkHttpClient<InsuranceValidationResponse>(activity, HttpLinks.LINK.INSURANCE_AMOUNT_VALIDATION, null, this, "", Util.getJSON(request), "");
		http.execute();
	}

	DialogInterface.OnClickListener applyOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Uses the fee stored by onEndParsingResponse, so applying is offered only after a
			// successful response.
			activity.insuranceAmount = insuranceAmount;
			handler.isInsuranceCancelled=false;
			handler.executeBookRequest();
		}
	};
	DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.insuranceAmount = 0.0;
			handler.isInsuranceCancelled=true;
			handler.executeBookRequest();
		}
	};

	@Override
	public void onEndParsingResponse(InsuranceValidationResponse response) {
		// A local copy keeps the response's passenger count from overwriting the field.
		int noOfPax=this.noOfPax;
		if (response == null) {
			// With no response, the alert offers only the cancel-insurance button, so booking
			// continues without insurance.
			UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.insurance_alert), KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CERTIFICATE_OF_INSURANCE_IS_VALID), activity.getString(R.string.cancel_insurance), cancelOnClickListener, false);
		} else if (response.getErrorNewApi() != null) {
			// The server message is preferred, falling back to the error detail when the message
			// is empty.
			UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.insurance_alert), StringUtil.isNullOrEmpty(response.getMessageNewApi()) ? response.getErrorNewApi().getDetail() : response.getMessageNewApi(), activity.getString(R.string.cancel_insurance), cancelOnClickListener, false);
		} else{
			if(response.getPassengers()!=null){
				noOfPax=response.getPassengers().size();
			}
			String passengers = "passenger";
			// For example, a response with 3 passengers and a fee of 1500 fills
			// insurance_amount_for with "3", "passengers" and the formatted 1500 plus " /-". A
			// single passenger gives "passenger".
			if(noOfPax>1){
				passengers = "passengers";
			}
			insuranceAmount = response.getFee();
			String correlationId = response.getCorrelationId();
			PreferenceManagerHelper.putString(activity,PreferenceKey.CORRELATIONID, correlationId);
			UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.insurance_alert), activity.getString(R.string.insurance_amount_for,noOfPax + "", passengers,Util.formatPrice(insuranceAmount, activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity,PreferenceKey.COUNTRY_CODE_BIT, 0))+" /-"), activity.getString(R.string.apply_insurance), activity.getString(R.string.no_thanks), applyOnClickListener, cancelOnClickListener, false);	
			}
	}
}
