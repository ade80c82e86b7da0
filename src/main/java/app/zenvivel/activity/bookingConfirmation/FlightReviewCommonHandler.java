/*
 * Completes the flight review step of the booking confirmation screen from the activity's
 * apResponse. onEndResponse stores that response's keys in preferences and issues the flight
 * payment configuration. It then either raises a price-change alert through fareJumpDialog or
 * calls initialize directly, and the alert's OK button also leads to initialize. initialize hides
 * the progress views, caches the response, sends tracking data and builds the screen. All state
 * lives on BookingConfirmationActivity fields such as apResponse, binding, isReturn,
 * isInternational and bookingConfirmationHandler, so apResponse must be set before onEndResponse
 * runs.
 */
package app.zenvivel.activity.bookingConfirmation;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackSearchedFlightSelected;
import app.common.response.GKeyValueDatabase;
import app.controller.GoogleTagManagerController;
import app.flight.util.FlightSearchResultUtil;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.review.AppReviewStatusData;
import com.pelvevan.uapi.flight.review.ReviewStatus;

public class FlightReviewCommonHandler {
	private final BookingConfirmationActivity activity;
	public FlightReviewCommonHandler(BookingConfirmationActivity flightReview) {
		this.activity = flightReview;
	}
	/**
	 * The preference writes come first so that later steps see this response's values, such as
	 * trackFlightData reading ITIN_KEY and REVIEW_KEY.
	 */
	public void onEndResponse() {
		PreferenceManagerHelper.putString(activity,PreferenceKey.ITIN_KEY,activity.apResponse.getItineraryKey());
		PreferenceManagerHelper.putBoolean(activity,PreferenceKey.HIT_BLOCKING, activity.apResponse.isBlockAllowed());
		PreferenceManagerHelper.putInt(activity,PreferenceKey.REPRICING_TIME, activity.apResponse.getRepriceTime().intValue());
		PreferenceManagerHelper.putString(activity,PreferenceKey.REVIEW_KEY,activity.apResponse.getReviewKey());
		// Clearing these keys stops values from an earlier review from carrying over. Voucher and
		// traveller conditions are written back below only when the new response provides them.
		PreferenceManagerHelper.removeValue(activity, PreferenceKey.IS_VOUCHER_APPLICABLE);
		PreferenceManagerHelper.removeValue(activity, PreferenceKey.INSURANCE_CODE);
		PreferenceManagerHelper.removeValue(activity, PreferenceKey.TRAVELLER_CONDITIONS);
		// The payment configuration is issued before the fare check, so it happens whether or not
		// a price-change alert appears.
		PaymentConfigurationHandler paymentConfiguration = new PaymentConfigurationHandler(activity,ProductType.FLIGHT);
		paymentConfiguration.execute(activity.apResponse.getItineraryKey());
		if(activity.apResponse.getFlightReviewConditions()!=null){
			// Each condition is copied only when it is non-null. A missing value leaves
			// isSeniorCitizenDocRequired unchanged and IS_VOUCHER_APPLICABLE removed.
			if(activity.apResponse.getFlightReviewConditions().getSeniorCitizenUploadDocumentRequired()!=null)
				activity.isSeniorCitizenDocRequired=activity.apResponse.getFlightReviewConditions().getSeniorCitizenUploadDocumentRequired();
			if(activity.apResponse.getFlightReviewConditions().getVoucherApplicable()!=null)
				PreferenceManagerHelper.putBoolean(activity,PreferenceKey.IS_VOUCHER_APPLICABLE, activity.apResponse.getFlightReviewConditions().getVoucherApplicable());
		}
		if(activity.apResponse.getTravellerItineraryConditions()!=null)
			PreferenceManagerHelper.putObject(activity,PreferenceKey.TRAVELLER_CONDITIONS, activity.apResponse.getTravellerItineraryConditions());
		// A FARE_CHANGE entry goes through the alert logic, and without one the screen is built at
		// once. Both calls go through the handler held by the activity rather than through this
		// instance.
		if (activity.apResponse.getReviewStatusData(ReviewStatus.FARE_CHANGE)!=null) {
			activity.flightReviewCommonHandler.fareJumpDialog(activity.apResponse.getReviewStatusData(ReviewStatus.FARE_CHANGE));
		} else {
			activity.flightReviewCommonHandler.initialize();
		}
	}

	public void fareJumpDialog(AppReviewStatusData reviewStatusData) {
		// A COUNTRY_CODE_BIT of 1, which is also the default when it is unset, selects the India
		// rule; any other value selects the international rule.
		int countryCodeBit = PreferenceManagerHelper.getInt(activity,PreferenceKey.COUNTRY_CODE_BIT, 1);
		boolean isFareChanged = false;
		if (countryCodeBit == 1) {
			// India
			isFareChanged = indiaFareJump(reviewStatusData);
		} else {
			// International
			isFareChanged = internationalAppFareJump(reviewStatusData);
		}
		// When the alert is shown, initialize is deferred to okClickListener instead of running
		// here.
		if (!isFareChanged) {
			initialize();
		}
	}

	/**
	 * The alert appears only when the fare rose by more than 2, so a drop or a rise of 2 or less
	 * returns false. For example, old 5000 and new 5150 differ by 150, which shows the alert and,
	 * being under 200, also sends the extra repricing event. A new fare of 5300 (difference 300)
	 * shows the alert only.
	 */
	public boolean indiaFareJump(AppReviewStatusData reviewStatusData) {
		boolean isFareJump;
		double oldPriceDouble = reviewStatusData.oldFare;
		double newPriceDouble = reviewStatusData.newFare;
		double priceDiff = newPriceDouble - oldPriceDouble;
		if (priceDiff > 2) {
			if (priceDiff < 200) {
				Tracker.send(activity,
						Tracker.PRIMARY.FLIGHT_FLOW,
						Tracker.SECONDORY.FLIGHT_FIRST_REPRICING_GREATER_THAN_100,
						EnumFactory.UTM_TRACK.FALSE);
			}
			showFareAlertDialog(oldPriceDouble, newPriceDouble);
			isFareJump = true;
		} else {
			isFareJump = false;
		}
		return isFareJump;
	}

	/**
	 * Any nonzero difference, up or down, shows the alert. For example, old 420.5 and new 410 give
	 * -10.5, so the alert appears, while equal fares return false.
	 */
	public boolean internationalAppFareJump(AppReviewStatusData reviewStatusData) {
		boolean isFareJump;
		Double oldFare = reviewStatusData.oldFare;
		Double newFare = reviewStatusData.newFare;
		double priceDiff = Double.valueOf(newFare - oldFare);
		if (priceDiff == 0) {
			isFareJump = false;
		} else {
			showFareAlertDialog(oldFare, newFare);
			isFareJump = true;
		}
		return isFareJump;
	}


	/**
	 * Runs once the fare is accepted. The response is cached under AIR_PRICE_RESPONSE and its
	 * itinerary key under FLIGHT_REPRICE_KEY before tracking and UI setup.
	 */
	public void initialize() {
		activity.binding.confirmationProgress.hideNow();
		activity.binding.llConfirmationProgressBar.setVisibility(View.GONE);
		KeyValueDatabase.saveObject(activity,
				GKeyValueDatabase.KEY.AIR_PRICE_RESPONSE, activity.apResponse);
		KeyValueDatabase.saveValueFor(activity, "FLIGHT_REPRICE_KEY",
				activity.apResponse.getItineraryKey());
		trackFlightData();
		initializeUiElement();
		activity.setTermAndConditionText();
	}

	DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog,
				int which) {
			initialize();

		}
	};

	/**
	 * Sends the end-repricing event, vibrates, and shows an alert reading price_changed, the old
	 * price, the "to" string, the new price and a period. Both prices are formatted with
	 * COUNTRY_CODE_BIT, which defaults to 0 here.
	 */
	private void showFareAlertDialog(double oldPriceDouble, double newPriceDouble) {
		Tracker.send(activity,
				Tracker.PRIMARY.FLIGHT_FLOW,
				Tracker.SECONDORY.FLIGHT_END_REPRICING,
				EnumFactory.UTM_TRACK.FALSE);
		UIUtilities.vibrate(activity);

		UIUtilities.showConfirmationAlert(activity, R.string.dialog_title_price, activity.getString(R.string.price_changed) +" " + Util.formatPrice(oldPriceDouble, activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity,PreferenceKey.COUNTRY_CODE_BIT, 0)) + " " + activity.getString(R.string.to)+" " + Util.formatPrice(newPriceDouble,activity.getCurrencyObject(),
				PreferenceManagerHelper.getInt(activity,PreferenceKey.COUNTRY_CODE_BIT, 0)) + " " + ".",
				R.string.dialog_button_Ok, okClickListener, false);
	}

	private void initializeUiElement() {
		UIUtilities.setActionBarTitle(activity, R.string.confirm_booking);
		// A new handler is created on every call, and it must exist before checkOnClickListeners
		// registers it on the booking button.
		activity.bookingConfirmationHandler = new BookingConfirmationHandler(activity);
		if (!activity.isReturn) {
			activity.binding.returnFlightInformationLayout.setVisibility(View.GONE);
			activity.binding.returnRouteDestinationLayout.setVisibility(View.GONE);
		}
		activity.bookingConfirmationHandler.populate(activity.apResponse);
		activity.bookingConfirmationHandler.populateInsurance(activity.apResponse);
		checkOnClickListeners();
		showPaymentAndFlightsSeperator();
		KeyValueDatabase.saveObject(activity,GKeyValueDatabase.KEY.MNB, null);
	}

	private void checkOnClickListeners() {
		Button button = activity.binding.bFlightBookingBC;
		button.setOnClickListener(activity.bookingConfirmationHandler);
		Button sendEnquiry = activity.binding.sendEnquiry;
		// The enquiry option stays only for international trips whose total fare is zero or at
		// least the minimum read from SEND_ENQUIRY_AMOUNT, with 30000 passed as the fallback. For
		// example, 45000 against 30000 keeps it. A fare of 25000 hides the enquiry views and
		// relabels the booking button as continue_booking at text size 18.
		double fareFlightReviewPrice = FlightSearchResultUtil.getTotalFare(activity.apResponse.getFares());
		double minimumEnquiryAmount = CommonUtil.parseDouble(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SEND_ENQUIRY_AMOUNT), 30000);
		if (activity.isInternational	&&	(fareFlightReviewPrice == 0 ||	!(fareFlightReviewPrice < minimumEnquiryAmount))) {
			sendEnquiry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					askMobileAndEnquiry();

				}
			});
		} else {
			sendEnquiry.setVisibility(View.GONE);
			activity.binding.llsendEnquiry.setVisibility(View.GONE);
			button.setTextSize(18);
			button.setText(activity.getString(R.string.continue_booking));
		}
	}

	

	private void showPaymentAndFlightsSeperator() {
		try{
		activity.binding.viewFlightInformationAndPayment.setVisibility(View.VISIBLE);
		activity.binding.viewPaymentAndBookingButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}
	/**
	 * Builds one "name-code-number," entry per segment; a carrier named A with code AB and flight
	 * 12 gives "A-AB-12,". Each entry goes into the full list and into the inbound or outbound
	 * list according to isReturn. The trip stays refundable unless some segment reports false, and
	 * a null flag counts as refundable.
	 */
	private void trackFlightData() {
		StringBuilder airLinesNameFlights = new StringBuilder();
		StringBuilder outboundFlighhts = new StringBuilder();
		StringBuilder inboudFlights = new StringBuilder();
		boolean isRefundable = true;
		for (FlightData data : activity.apResponse.getFlightDetails()) {
			String flightData = data.getCarrier().getName() + "-" + data.getCarrier().getCode() + "-" + data.getFlightNumber() + ",";
			if (data.getIsRefundable() != null && !data.getIsRefundable()) {
				isRefundable = false;
			}
			if (data.isReturn()) {
				inboudFlights.append(flightData);
			} else {
				outboundFlighhts.append(flightData);
			}
			airLinesNameFlights.append(flightData);
		}
		// Failures while building or sending the events are caught, so initialize still reaches
		// the UI setup. ITIN_KEY and REVIEW_KEY fall back to "Nothing".
		try {
			TrackSearchedFlightSelected trackSearchedFlightSelected = new TrackSearchedFlightSelected(activity.apResponse.searchQuery, isRefundable, airLinesNameFlights.toString(), outboundFlighhts.toString(),
					inboudFlights.toString(), FlightSearchResultUtil.getTotalFare(activity.apResponse.getFares()), PreferenceManagerHelper.getString(activity,PreferenceKey.ITIN_KEY, "Nothing"),
					PreferenceManagerHelper.getString(activity,PreferenceKey.REVIEW_KEY, "Nothing"), UIUtilities.getAndroidOsVersion(), activity.mNetworkManager.getConnectionType(), activity.mNetworkManager.getNetworkOperator(), UIUtilities.getCurrentLanguage(activity.getApplicationContext()));
			TrackingEventHandler.trackEvent(activity, trackSearchedFlightSelected.getEvent_primary_tracker(), trackSearchedFlightSelected.getEventMap());
			GoogleTagManagerController.pushSelectedDataLayer(activity, activity.apResponse.getFares(), activity.apResponse.searchQuery);
		} catch (Exception e) {

		}

	}

	/**
	 * Shows a dialog with an enquiry field above a phone-type field; the Cancel button has no
	 * listener.
	 */
	private void askMobileAndEnquiry() {
		final EditText enquiryeditText = new EditText(activity);
		enquiryeditText.setHint(R.string.enquiry);
		enquiryeditText.setTextColor(activity.getResources().getColor(R.color.new_bottle_green));
		final EditText textPhone = new EditText(activity);
		textPhone.setHint(R.string.contact_number);
		textPhone.setTextColor(activity.getResources().getColor(R.color.new_bottle_green));
		textPhone.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(enquiryeditText);
		layout.addView(textPhone);
		
		DialogInterface.OnClickListener posListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String enquiryText = enquiryeditText.getEditableText().toString();
				// The enquiry text is checked first. Each empty field shows a toast and returns
				// before any message is built.
				if(StringUtil.isNullOrEmpty(enquiryText)){
					UIUtilities.showToast(activity, activity.getString(R.string.enter_enquiry), true);
					return;
				}
				String contactNumber = textPhone.getEditableText().toString();
				if(StringUtil.isNullOrEmpty(contactNumber)){
					UIUtilities.showToast(activity, activity.getString(R.string.enter_contact_number), true);
					return;
				}
				sendEnquiry("Enquiry : "+ enquiryText + "\n Contact Number: " + contactNumber);
			}
			
		};
		
		UIUtilities.showDialogWithLayoutView(activity, activity.getString(R.string.enter_enquiry), layout, activity.getString(R.string.dialog_button_Ok), posListener, activity.getString(R.string.dialog_button_Cancel), null, null, null);
	}

	/**
	 * Appends the enquiry_regarding_booking string to the message and records the SEND_ENQURIY
	 * tracker event.
	 */
	private void sendEnquiry(String sendEnquiryOk) {
		
		sendEnquiryOk += activity.getString(R.string.enquiry_regarding_booking);
		Tracker.send(activity, Tracker.PRIMARY.UI, Tracker.SECONDORY.SEND_ENQURIY, EnumFactory.UTM_TRACK.FALSE);
	}
}
