/*
 * Drives flight booking and payment from the pay button. onClick validates the chosen payment
 * option, and bookRequest either resends a post-payment request or starts a repricing check, after
 * an optional reverse-sector warning. FlightBlockHandler calls execute(), which loads the saved
 * FlightBookingRequest and routes it to executeRequest (payment, voucher, itinerary key, then the
 * payment fee check) or to executeBlockRequest for B2B or corporate blocking. Both paths lead to
 * executeAfterPaymentFee, which validates deposit-type payments or posts the request.
 * airBookingRequestObject is the state these steps share.
 */
package app.zenvivel.activity.paymentoption;

import android.content.DialogInterface;
import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackFlightApiError;
import app.common.eventtracker.TrackReverseSectorDialog;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ReviewItineraryUtil;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.book.BookingResponse;
import com.pelvevan.uapi.flight.book.FlightBookingRequest;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.payment.PaymentMediumType;
import com.pelvevan.uapi.payment.PaymentRequest;
import com.pelvevan.uapi.v3.hotels.util.DateUtil;

import java.util.Date;

public class FlightBookingAndPaymentHandler
		implements ResponseParserListener<BookingResponse>, IFMNHandler {

	/**
	 * Created lazily in bookRequest and given this handler, so block results come back into
	 * execute().
	 */
	public FlightBlockHandler flightBlockHandler;
	BookingPaymentOptionActivity activity;
	/**
	 * Set by executeRequest or executeBlockRequest. It is then read by executeAfterPaymentFee,
	 * runValidator and executeBlockableRequest, which dereference it directly, so it must be set
	 * before they run.
	 */
	private FlightBookingRequest airBookingRequestObject = null;

	public FlightBookingAndPaymentHandler(BookingPaymentOptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {		
		if(activity.disablePaySecurelyForDepositOrDistributor()) {
			return;
		}
		if(activity.checkAmexWithNonINRPayment()) {
			return;
		}
		// B2C apps always validate payment details; other apps do so only when the flight block
		// button was not pressed.
		if (UIUtilities.isB2CApp(activity.getApplicationContext())
				|| !activity.isFlightBlockPressed) {
			if (activity.mPaymentHandler == null) {
				UIUtilities.showErrorWithOkButton(view.getContext(), view
						.getContext().getString(R.string.choose_payment_option));
				return;
			}
			if (!activity.mPaymentHandler.checkPaymentDetail()) // to validate
																// payment data
				 {
				return;
			}

		}

		bookRequest();
	}

	private void bookRequest() {
		Tracker.send(activity, Tracker.PRIMARY.FLIGHT_FLOW,
				Tracker.SECONDORY.FLIGHT_PAY_SECURELY_BUTTON, EnumFactory.UTM_TRACK.TRUE);
		// In the post-payment flow, a request keyed by the existing bookingRequestId and carrying
		// the current payment is saved under AIR_BOOKING_REQUEST_OBJECT. It is then sent through
		// executeRequest straight away, skipping the reverse-sector and repricing steps.
		if(activity.isPostPaymentFlow) {
			FlightBookingRequest fb = new FlightBookingRequest(activity.bookingRequestId, null, null, ProductType.FLIGHT, null);
			PaymentRequest paymentRequest = activity.mPaymentHandler.getPaymentRequest();
			fb.setPayment(paymentRequest);
			KeyValueDatabase.saveObjectWithoutAsync(activity, GKeyValueDatabase.KEY.AIR_BOOKING_REQUEST_OBJECT, fb);
			executeRequest(fb);
			return;
		}
		if(flightBlockHandler == null) 
			flightBlockHandler = new FlightBlockHandler(activity, this);
		boolean isSameOD = false;
		PreviousFlightSearch prevFS = null;
		// The reverse-sector check runs only when it is enabled. A non-null previous search shows
		// the confirmation dialog instead of starting repricing immediately.
		if(KeyValueDatabase.isReverseSectorDialogEnable(activity)) {
			prevFS = ReviewItineraryUtil.checkPreviousFlightSearch(activity);
			if(prevFS!=null) isSameOD = true;
		}
		if ((isSameOD)) {
			showContinueBookingDialog(prevFS);
		} else {
			new RepricingCheckHandler(activity, this).executeRePricing(
					true, false);
		}
	}

	private void showContinueBookingDialog(PreviousFlightSearch prevFS) {
		String message = "";
		// Without a return date the one-way message is used; otherwise the return-trip message,
		// which also includes the return date.
		if (prevFS.getReturnDepDate()==null) {
			message = activity.getString(R.string.reverse_sector_dialog_message,
					prevFS.getDestCity().toUpperCase(), prevFS.getOnwardDepDate(),
					prevFS.getSourceCity().toUpperCase());
		} else {
			message = activity.getString(
					R.string.reverse_sector_dialog_message_return, prevFS
							.getDestCity().toUpperCase(), prevFS
							.getOnwardDepDate(), prevFS.getSourceCity()
							.toUpperCase(), prevFS.getReturnDepDate());
		}
		UIUtilities.showConfirmationAlert(activity,
				activity.getString(R.string.reverse_booking_warning), message,
				activity.getString(R.string.book),
				activity.getString(R.string.dont_book), dialogOkClickListener,
				null, true);
		TrackReverseSectorDialog event = new TrackReverseSectorDialog(
				prevFS.getSourceCity(), prevFS.getDestCity(),
				prevFS.getOnwardDepDate(), prevFS.getReturnDepDate());
		TrackingEventHandler.trackEvent(activity,
				event.getEvent_primary_tracker(), event.getEventMap());
	}

	/**
	 * Runs when the user confirms booking. It starts repricing, then removes the preference stored
	 * under the saved search's reverse key; any failure in that removal is ignored.
	 */
	DialogInterface.OnClickListener dialogOkClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			new RepricingCheckHandler(activity, FlightBookingAndPaymentHandler.this).executeRePricing(true, false);
			FlightSearchRequest previousFlightSearchRequest = KeyValueDatabase
			.getObject(FlightReviewResponse.class, activity,
					GKeyValueDatabase.KEY.AIR_PRICE_RESPONSE)
					.getSearchQuery();
			try {
				PreferenceManagerHelper.removeValue(activity, previousFlightSearchRequest.getReversePreferenceKey());
			} catch (Exception e) {
			}
		}
	};

	public void execute(FlightBookingRequest airBookRequestObject) {
		// With pay-through-agent and a blocking booking, the agent access check runs instead of
		// posting the request here.
		if(activity.mPaymentHandler instanceof PayThroughAgentHandler) {
			if(activity.isBlocking()) {
				isPayAtAgentUtilized();
				return;
			}
		} 

		// The progress bar is non-cancelable for B2B or Indonesia flows and cancelable otherwise.
		// The value is assigned on the shared BOOKING_REQUEST link, so it stays set for later
		// requests on that link.
		if (UIUtilities.isB2BApp(activity)
				|| CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
			HttpLinks.LINK.BOOKING_REQUEST.progressBarCancelable = HttpLinks.LINK.ProgressBarCancelable.FALSE;
		} else
			HttpLinks.LINK.BOOKING_REQUEST.progressBarCancelable = HttpLinks.LINK.ProgressBarCancelable.TRUE;
		HttpLinks.LINK flightLink = HttpLinks.LINK.BOOKING_REQUEST;
		// The post-payment flow posts to CONFIRM_BLOCK; the cancelable setting above was applied
		// only to BOOKING_REQUEST.
		if(activity.isPostPaymentFlow) {
			flightLink = HttpLinks.LINK.CONFIRM_BLOCK;
		}
		ViaOkHttpClient<BookingResponse> task = new ViaOkHttpClient<>(activity,
				flightLink, null, this, "",
				Util.getJSON(airBookRequestObject), "");
		task.execute();
	}

	private void isPayAtAgentUtilized() {
		PayThroughAgentAccessHandler handler = new PayThroughAgentAccessHandler(activity,this);
		handler.executeAccessRequest();
	}

	/**
	 * B2B or corporate apps with the block button pressed take the block path; every other case
	 * takes the paid booking path. Both read the same saved AIR_BOOKING_REQUEST_OBJECT.
	 */
	public void execute() {
		if ((UIUtilities.isB2BApp(activity.getApplicationContext()) || UIUtilities
				.isCorpApp(activity.getApplicationContext()))
				&& activity.isFlightBlockPressed) {
			FlightBookingRequest fb = KeyValueDatabase.getObject(
					FlightBookingRequest.class, activity,
					GKeyValueDatabase.KEY.AIR_BOOKING_REQUEST_OBJECT);
			executeBlockRequest(fb);
		} else {
			FlightBookingRequest fb = KeyValueDatabase.getObject(
					FlightBookingRequest.class, activity,
					GKeyValueDatabase.KEY.AIR_BOOKING_REQUEST_OBJECT);
			executeRequest(fb);
		}
	}

	private void executeRequest(FlightBookingRequest airBookRequestObject) {
		// A missing saved request or a missing payment option stops the booking with a failure
		// snackbar.
		if (airBookRequestObject == null || activity.mPaymentHandler == null) {
			UIUtilities.showSnackBar(activity, R.string.booking_failed);
			return;
		}
		try {
			this.airBookingRequestObject = airBookRequestObject;
			PaymentRequest paymentRequest = activity.mPaymentHandler
					.getPaymentRequest();
			this.airBookingRequestObject.setPayment(paymentRequest);
			// isBlock is true only outside the India flow, when a payment sub-medium is chosen and
			// its isAllowBooking is false. For example, a non-India flow with such a sub-medium
			// gives true, and a null sub-medium gives false.
			this.airBookingRequestObject.isBlock =
					!(CountryWiseFeatureController.isIndiaAppFlow(activity)) &&
							activity.paymentSubMedium != null && !activity.paymentSubMedium.isAllowBooking();
		}
		catch (Exception e) {
			// Any exception while attaching the payment asks the user to pick another payment
			// option.
			UIUtilities.showSnackBar(activity, R.string.other_payment_option);
			return;
		}
		this.airBookingRequestObject.setVoucher(activity.getVoucher());
		this.airBookingRequestObject.setItinKey(PreferenceManagerHelper
				.getString(activity, PreferenceKey.ITIN_KEY, ""));
		// The fee check runs on the amount from getAmountToBeCharged, with this handler passed as
		// its callback.
		PaymentFeeV2Handler paymentFeeHandler = new PaymentFeeV2Handler(activity, getAmountToBeCharged(), ProductType.FLIGHT);
		paymentFeeHandler.checkExtraPaymentFee(true, activity.getPaymentSubMedium(), this);
	}
	
	/**
	 * Takes the agent limit result. At the limit an alert is shown and nothing is sent. Otherwise,
	 * only with a PayThroughAgentHandler, the stored request is marked as a block, given the agent
	 * payment and posted to BOOKING_REQUEST.
	 */
	public void executeBlockableRequest(boolean isMaxLimitReached) {
		
		if(isMaxLimitReached) {
			UIUtilities.showAlert(activity,
					activity.getString(R.string.alert),
					activity.getString(R.string.max_limit_blockable_message),
					activity.getString(R.string.dialog_button_Ok), null);
			return;
		}
		if(activity.mPaymentHandler instanceof PayThroughAgentHandler) {
			this.airBookingRequestObject.isBlock = true;
			this.airBookingRequestObject.setPayment(activity.mPaymentHandler
					.getPaymentRequest());
			if (UIUtilities.isB2BApp(activity)
					|| CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
				HttpLinks.LINK.BOOKING_REQUEST.progressBarCancelable = HttpLinks.LINK.ProgressBarCancelable.FALSE;
			} else
				HttpLinks.LINK.BOOKING_REQUEST.progressBarCancelable = HttpLinks.LINK.ProgressBarCancelable.TRUE;
			new ViaOkHttpClient<>(activity, HttpLinks.LINK.BOOKING_REQUEST,
					null, this, "", Util.getJSON(airBookingRequestObject), "").execute();
		}
	}

	private void executeBlockRequest(
			FlightBookingRequest airBookingRequestObject) {
		if (airBookingRequestObject == null) {
			UIUtilities.showSnackBar(activity, R.string.booking_failed);
			return;
		}
		try {
			this.airBookingRequestObject = airBookingRequestObject;
			// AIR BLOCK
			if (UIUtilities.isCorpApp(activity.getApplicationContext())
					&& activity.isFlightBlockPressed) {// for adding payment
														// request object for
														// block flow
				PaymentRequest paymentRequest = new PaymentRequest();
				// Corporate blocks carry a DC payment for remainingAmount (0.0 when it does not
				// parse), referenced by the itinerary key. Other apps start with no payment.
				paymentRequest.setPaymentMode(PaymentMediumType.DC.name());

				paymentRequest.setAmountToCharge(CommonUtil.parseDouble(
						activity.remainingAmount, 0.0));
				paymentRequest.setReferenceId(PreferenceManagerHelper
						.getString(activity, PreferenceKey.ITIN_KEY, ""));
				this.airBookingRequestObject.setPayment(paymentRequest);
			} else
				this.airBookingRequestObject.setPayment(null);
			// For India B2B, the deposit handler's UI is shown, and its payment request, when
			// non-null, replaces the one set above.
			if (CountryWiseFeatureController.isIndiaAppFlow(activity)
					&& UIUtilities.isB2BApp(activity)) {
				PayThroughDepositHandler depositHandler = new PayThroughDepositHandler(
						activity);
				depositHandler.showInitialUI();
				if (depositHandler.getPaymentRequest() != null)
					this.airBookingRequestObject
							.setPayment(depositHandler.getPaymentRequest());
			}

		} 
		catch (Exception e) {
			UIUtilities.showSnackBar(activity, R.string.other_payment_option);
			return;
		}
		// Block requests carry no voucher, and they call executeAfterPaymentFee directly without
		// going through the payment fee check.
		this.airBookingRequestObject.setVoucher(null);
		this.airBookingRequestObject.setItinKey(PreferenceManagerHelper
				.getString(activity, PreferenceKey.ITIN_KEY, ""));
		executeAfterPaymentFee();
	}

	/**
	 * Computes total minus discount plus insurance, SSR price and markup; a total or discount that
	 * does not parse counts as 0.0. Example: total "5000", discount "200", insurance 150, SSR 0
	 * and markup 50 give 5000.0.
	 */
	private double getAmountToBeCharged() {

		return CommonUtil.parseDouble(activity.totalAmount, 0.0)
				- CommonUtil.parseDouble(activity.discount, 0.0)
				+ activity.insuranceAmount + activity.selectedSSRPrice
				+ activity.addedMarkUpAmount;
	}

	/**
	 * A null response shows an alert with the reference id and tracks an error; an API error shows
	 * its detail. On success, the returned reference replaces ITIN_KEY and becomes
	 * bookingRequestId before the activity converts the response.
	 */
	@Override
	public void onEndParsingResponse(BookingResponse response) {
		if (response == null) {
			UIUtilities.chatConfirmationAlert(activity, "Alert!",
					"Something went wrong! Please verify your card details and try again.",
					activity.getReferenceId(), EnumFactory.PRODUCT_FLOW.AIRORDER);
			trackApiRepriceError(activity, "Flight booking error"+ activity.getReferenceId());
			return;
		}

		if (response.getErrorNewApi() != null) {
			UIUtilities.showErrorWithOkButton(activity,
					response.getErrorNewApi().getDetail(), R.string.dialog_title_alert1);
			trackApiRepriceError(activity, "Flight booking error"+ activity.getReferenceId());
			return;
		}
		PreferenceManagerHelper.putString(activity, PreferenceKey.ITIN_KEY,
				response.getReference());
		activity.bookingRequestId = response.getReference();
		UIUtilities.setActionBarTitle(activity, activity.bookingRequestId);
		activity.convertToCommonPaymentResponse(response);
	}

	@Override
	public void executeAfterPaymentFee() {

		// Deposit-type payments go through FlightPaymentMediumValidateHandler with the stored
		// request; all others are posted by execute.
		if (runValidator()) {
			FlightPaymentMediumValidateHandler handler = new FlightPaymentMediumValidateHandler(
					activity, this.airBookingRequestObject);
			handler.executeValidateDepositRequest();
		} else
			execute(this.airBookingRequestObject);
	}

	private boolean runValidator() {

		PaymentRequest paymentRequest = this.airBookingRequestObject.payment;
		// Returns false when there is no payment or payment mode, or when the block button was
		// pressed, so block flows skip validation.
		if (paymentRequest == null || paymentRequest.paymentMode == null
				|| activity.isFlightBlockPressed)
			return false;
		// Matches four mode names, ignoring case. For example, "deposit" and "distcredit" return
		// true, while "DC" returns false.
		if (paymentRequest.paymentMode.equalsIgnoreCase("FINSERV")
				|| paymentRequest.paymentMode.equalsIgnoreCase("DEPOSIT")
				|| paymentRequest.paymentMode
						.equalsIgnoreCase("DepositandDistCredit")
				|| paymentRequest.paymentMode.equalsIgnoreCase("DistCredit"))
			return true;
		return false;
	}
	
	/**
	 * Builds an API error event from the stored dates, airport names and the priced itinerary's
	 * carriers. Any exception, such as a missing stored price response, is swallowed so tracking
	 * never interrupts the caller.
	 */
	public static void trackApiRepriceError(BaseDefaultActivity activity, String error) {
		try {

			Date departureDate = DateUtil.getPassportExpiryDateFromString(
					PreferenceManagerHelper.getString(activity,
							PreferenceKey.DEPARTURE_DATE_STRING, ""));
			Date returnDate = DateUtil.getPassportExpiryDateFromString(PreferenceManagerHelper.getString(activity,
					PreferenceKey.RETURN_DATE_STRING, ""));
			String sourceCity = PreferenceManagerHelper.getString(activity, PreferenceKey.ONWARD_SOURCE_AIRPORT_NAME, "");
			String destCity = PreferenceManagerHelper.getString(activity, PreferenceKey.ONWARD_DESTINATION_AIRPORT_NAME, "");
			FlightReviewResponse response = KeyValueDatabase.getObject(FlightReviewResponse.class, activity,
					GKeyValueDatabase.KEY.AIR_PRICE_RESPONSE);

			String onCarriers = "", returnCarriers = "";
			// Each direction's carriers are concatenated as code-name with no separator between
			// flights. For example, onward A1-Alpha and return B2-Beta give "A1-Alpha", "B2-Beta"
			// and the combined value "A1-Alpha-B2-Beta".
			for(FlightData f: response.getFlightDetails()) {
				if(f.isReturn()) returnCarriers += ""+f.getCarrier().getCode() + "-" + f.getCarrier().getName();
				else onCarriers += ""+f.getCarrier().getCode() + "-" + f.getCarrier().getName();
			}

			TrackFlightApiError event = new TrackFlightApiError(error, departureDate, returnDate, sourceCity, destCity, onCarriers, returnCarriers, onCarriers+"-"+returnCarriers);
			TrackingEventHandler.trackEvent(activity, event.getEvent_primary_tracker(), event.getEventMap());
		} catch (Exception e) {
		}
	}
}
