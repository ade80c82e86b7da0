/*
 * Runs the final booking status screen for a bus order. It first shows the itinerary, passengers
 * and stops saved in preferences, then fetches the order detail by its reference number and
 * updates the status text, e-ticket controls and analytics from the returned OrderStatus. After
 * the first response, a 45-second countdown ticking every 15 seconds calls loadFromPreferences
 * again on a tick when no request is pending. Polling goes on until the switch on the status
 * cancels the timer or the countdown ends. The isActive flag marks a request in flight and
 * isRunning marks a live timer; the inner timer class shares both. The last response is kept for
 * sharing the ticket as text and for the timer's final redraw.
 */
package app.bus.activity.busfinalbooking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bus.activity.bussearchresult.SelectedBuses;
import app.bus.activity.pickupdroppoints.SelectedBusStops;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackBusConfirmOrder;
import app.common.eventtracker.TrackChargedOrder;
import app.common.eventtracker.TrackConfirmOrder;
import app.common.eventtracker.TrackFinalBookingStatus;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.additional.UserInformation;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.activity.finalbooking.PaymentDetailListResponseListner;
import app.zenvivel.activity.orderdetail.WebTicketOnClickListener;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.function.BusAbortFinalStatusFunction;
import app.zenvivel.function.BusManualFinalStatusFunction;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;
import com.pelvevan.uapi.order.RetrieveOrderDetailsRequest;
import com.pelvevan.uapi.v2.bus.book.BusTravellersData;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusSegmentOrderItemsData;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.common.BusUIData;
import com.pelvevan.uapi.v2.bus.common.SectorInfo;
import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusFinalBookingStatusHandler implements
		View.OnClickListener, ResponseParserListener<OrderDetail> {

	/**
	 * Screen that owns the bound views; it also supplies the booking reference, network manager
	 * and currency object used below.
	 */
	private BusFinalBookingActivity activity;
	
	/**
	 * E-ticket controls: they are hidden on every parsed response and shown only for a confirmed
	 * order, and the PDF icon also needs the PDF flag from the key-value store.
	 */
	IconTextView itvBusPdf;
	LinearLayout llBusETicket;
	TextView tvBusETicket;
	TextView tvTicketStatus;
	private TextView tvStatusInfo;
	TextView tvFMNNumber;
	/**
	 * Booking reference copied from the activity at construction; it is the order lookup key and
	 * also appears in the dialog, share text and tracking events.
	 */
	private String fmnNumber;
	/**
	 * Name of the last parsed OrderStatus; it stays null until a response with a UI status
	 * arrives, which the timer's onFinish treats as not confirmed.
	 */
	public String ticketStatus;

	private ProgressDialog pDialog;
	/**
	 * Set when a status request starts and cleared when its response is parsed; timer ticks skip
	 * polling while it is set, so status requests do not overlap.
	 */
	private boolean isActive = false;
	/**
	 * True while the countdown runs; cancelTimer clears it so that the next response starts a
	 * fresh timer.
	 */
	private boolean isRunning = false;
	private MyCountDownTimer countDown;

	/**
	 * Last response passed to onEndParsingResponse, possibly null; shareTicketAction and the
	 * timer's onFinish both read it.
	 */
	public OrderDetail busFinalBookingStatusResponseObject;
	public WebTicketOnClickListener webTicketOnClickListener;

	private DisplayBusItinaryHandler displayBusItineary;
	private List<BusTravellersData> passengerList = new ArrayList<>();
	private SelectedBuses selectedBuses;

	/**
	 * Leaves the activity and views unset; only the other constructor binds them.
	 */
	public BusFinalBookingStatusHandler() {
	}

	/**
	 * Passenger list and selected buses are read from preferences once here, and every later poll
	 * reuses these copies.
	 */
	public BusFinalBookingStatusHandler(BusFinalBookingActivity activity) {
		this.activity=activity;
		bindViews();
		passengerList = PreferenceManagerHelper
				.getObjetList(activity,
						"bus_passenger_detail_list",
						BusTravellersData.class);
		selectedBuses = PreferenceManagerHelper.getObject(activity,
				PreferenceKey.SELECTED_BUSES, SelectedBuses.class);
		displayBusItineary = new DisplayBusItinaryHandler(
				activity);
		fmnNumber = activity.bookingRequestId;
	}

	/**
	 * Views are looked up in the activity's current layout, so the activity must have set its
	 * content view before this runs.
	 */
	private void bindViews(){
		tvTicketStatus = (TextView) activity.findViewById(R.id.tvStatus);
		tvStatusInfo = (TextView) activity.findViewById(R.id.tvStatusInfo);
		tvFMNNumber = (TextView) activity.findViewById(R.id.tvBookingId);
		llBusETicket = (LinearLayout) activity.findViewById(R.id.llBusETicket);
		tvBusETicket = (TextView) activity.findViewById(R.id.tvFlightEticket);
		itvBusPdf = (IconTextView) activity.findViewById(R.id.itvBusPdf);
	}

	/**
	 * Creates the timer only once; while countDown exists a second call just sets isRunning. With
	 * 45 000 ms in total and a 15 000 ms interval, a tick comes about every 15 s until 45 s have
	 * passed.
	 */
	private void runTaskE() {
		isRunning = true;
		if (countDown == null) {
			countDown = new MyCountDownTimer(45 * (1000), 15 * (1000),activity);
			countDown.start();
		}
	}

	public void initializeUIElement() {
		tvFMNNumber.setText(fmnNumber);
	}

	/**
	 * Creation is skipped when a dialog is already visible, so repeated polls do not stack
	 * dialogs; the user cannot cancel it, only dismissDialog closes it.
	 */
	public void showDialog() {
		if(pDialog!=null && pDialog.isShowing()){
			return;
		}
		pDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_TRADITIONAL);
		pDialog.setMessage(activity.getString(R.string.your_order) + " ("
				+ fmnNumber + ") "
				+ activity.getString(R.string.is_under_processing_message));
		pDialog.setCancelable(false);
		UIUtilities.showDialog(pDialog);
	}

	/**
	 * Any exception from dismiss is ignored, and pDialog is always cleared so the next showDialog
	 * builds a new dialog.
	 */
	public void dismissDialog() {
		try {
			if (pDialog != null && pDialog.isShowing())
				pDialog.dismiss();
		} catch (Exception e) {
		} finally {
			pDialog = null;
		}
	}

	/**
	 * Each call repeats the full render from stored data and then starts a request;
	 * pollFlightStatus calls it again on timer ticks.
	 */
	public void loadFromPreferences() {
		showDialog();
		isActive = true;
		if (!ListUtil.isEmpty(passengerList)) {
			displayBusItineary.inflatePassengerDetail(passengerList);
		}
		if (selectedBuses != null) {
			SearchResultJourneyDetail onwardBus = selectedBuses
					.getOnwardBus();
			SearchResultJourneyDetail returnBus = selectedBuses
					.getReturnBus();
			// Uses the first bus data entry of the onward journey, so the stored onward bus must
			// hold a non-empty list.
			BusUIData onwardBusData = onwardBus.getBusDataList().get(0);
			displayBusItineary.setBusDetails(
					BusJourneyType.ONEWAY.name(), onwardBusData);
			if (returnBus != null) {
				BusUIData returnBusData = returnBus.getBusDataList().get(0);
				displayBusItineary.setBusDetails(
						BusJourneyType.RETURN.name(), returnBusData);
			}
		}

		SelectedBusStops selectedBusStops = PreferenceManagerHelper.getObject(
				activity, PreferenceKey.SELECTED_BUS_STOPS,
				SelectedBusStops.class);
		if (selectedBusStops != null) {
			BusStop onwardPickup = selectedBusStops.getOnwardPickUp();
			BusStop onwardDrop = selectedBusStops.getOnwardDrop();
			BusStop returnPickup = selectedBusStops.getReturnPickup();
			BusStop returnDrop = selectedBusStops.getReturnDrop();
			HashMap<BusStopType, BusStop> onwardStops = new HashMap<BusStopType, BusStop>();
			HashMap<BusStopType, BusStop> returnStops = new HashMap<BusStopType, BusStop>();

			// The onward pickup is put even when null, but a drop is added only when present;
			// return stops are set only if a return pickup exists.
			onwardStops.put(BusStopType.PICKUP, onwardPickup);

			if (null != onwardDrop) {
				onwardStops.put(BusStopType.DROP, onwardDrop);
			}

			displayBusItineary.setBusStops(BusJourneyType.ONEWAY.name(),
					onwardStops);

			if (null != returnPickup) {
				returnStops.put(BusStopType.PICKUP, returnPickup);
				if (null != returnDrop) {
					returnStops.put(BusStopType.DROP, returnDrop);
				}

				displayBusItineary.setBusStops(BusJourneyType.RETURN.name(),
						returnStops);

			}

		}
		displayBusItineary.setFMNNumber(activity.bookingRequestId);
		executeFinalBookingStatusTask();
	}

	private void executeFinalBookingStatusTask() {
		// Uses the logged-in user's email, or, with no user, the traveller email saved in
		// preferences, which defaults to an empty string.
		UserInformation user = UIUtilities
				.getUserInformationByLoginStatus(activity);
		RetrieveOrderDetailsRequest request = new RetrieveOrderDetailsRequest();
		request.setEmailOrMobile(user == null ? PreferenceManagerHelper
				.getString(activity,
						PreferenceKey.TRAVELLER_EMAIL_ID, "") : user.getEmailId());
		request.setReferenceNo(fmnNumber);
		isActive = true;
		// The JSON string serves only as a check: if serialization yields nothing, an error dialog
		// is shown and no request is sent.
		String requestInString = Util.getJSON(request);
		if (StringUtil.isNullOrEmpty(requestInString)) {
			UIUtilities
					.showErrorWithOkButton(
							activity,
							activity.getString(R.string.something_went_wrong_try_again));
		} else {
			// The handler registers itself as listener, so the parsed OrderDetail arrives in
			// onEndParsingResponse; the reference number is passed as the last argument, prefixed
			// with a slash.
			ViaOkHttpClient<OrderDetail> viaOkHttpClient = new ViaOkHttpClient<OrderDetail>(
					activity, HttpLinks.LINK.FLIGHT_ORDER_DETAIL, null, this, "", "",
					"/" + request.getReferenceNo());
			viaOkHttpClient.execute();
		}
	}

	/**
	 * Called on timer ticks; a new load starts only once the previous response has come back.
	 */
	private void pollFlightStatus() {
		if (!isActive) {
			loadFromPreferences();
		}
	}

	@Override
	public void onClick(View view) {
			killAllAndUploadHomeActivity();
	}

	public void killAllAndUploadHomeActivity() {
		Intent intent = new Intent(activity.getBaseContext(),
				CategoryActivity.class);
		// With CLEAR_TOP, if CategoryActivity already runs in the task, the activities above it
		// are closed instead of a new copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	@Override
	public void onEndParsingResponse(OrderDetail userObject) {
		if (!isRunning) {
			// Even a first response of CONFIRMED starts the timer here, and the switch below
			// cancels it straight away.
			runTaskE();
		}
		isActive = false;
		busFinalBookingStatusResponseObject = userObject;
		if (busFinalBookingStatusResponseObject!=null && !StringUtil.isNullOrEmpty(busFinalBookingStatusResponseObject.getStatusForUI())) {
			OrderStatus status = busFinalBookingStatusResponseObject.getStatus();
			ticketStatus = status.name();
			displayBusItineary
					.displayItineraryInformation(busFinalBookingStatusResponseObject);

			tvTicketStatus.setText(ticketStatus);
			llBusETicket.setVisibility(View.GONE);
			itvBusPdf.setVisibility(View.GONE);
			tvBusETicket.setText(activity.getResources().getString(R.string.web_ticket));
			if(status == OrderStatus.CONFIRMED){
				// The PDF flag comes from the key-value store as text and is parsed with false as
				// the default.
				boolean isPdfEnabeld = UIUtilities.parseBoolean(
						KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_PDF_ENABLED), false);
				if (isPdfEnabeld){
					tvBusETicket.setText(activity.getResources().getString(R.string.download_ticket));
					itvBusPdf.setVisibility(View.VISIBLE);
				}
				llBusETicket.setVisibility(View.VISIBLE);
				webTicketOnClickListener = new WebTicketOnClickListener(activity, activity.bookingRequestId, ProductType.BUS);
				llBusETicket.setOnClickListener(webTicketOnClickListener);
			}

			// The country code bit defaults to 1 here when it is not stored.
			TrackFinalBookingStatus finalBooking = new TrackFinalBookingStatus(
					fmnNumber, status.name(), EnumFactory.ORDER_TYPE.BUSORDER, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1));
			TrackingEventHandler.trackEvent(activity, finalBooking.getEvent_primary_tracker(), finalBooking.getEventMap());

			TrackChargedOrder chargedOrder=null;
			TrackConfirmOrder confirmOrder=null;
			TrackBusConfirmOrder busConfirmOrder=null;
			String paymentMode = PreferenceManagerHelper.getString(activity, PreferenceKey.PAYMENT_WALLET, "");
			// A missing departure timestamp gives the 0 default, so the date is the epoch;
			// returnDate stays null unless a positive timestamp was saved.
			Date departureDate= new Date(PreferenceManagerHelper.getLong(activity, PreferenceKey.DATE_FROM_EVENT_TRACKER, 0));
			long returnTime = PreferenceManagerHelper.getLong(activity, PreferenceKey.DATE_TO_EVENT_TRACKER, 0);
			Date returnDate=null;
			if(returnTime>0){
				returnDate=new Date(returnTime);
			}
			try {
				// Example: operator "A" onward and "B" on return give "A / B"; the return name is
				// added only when the segment map holds more than one entry. If any step throws,
				// the trackers not yet built stay null.
				String operatorNames = busFinalBookingStatusResponseObject.getItemsData().getBusSegmentOrderItemsDataMap().get(BusJourneyType.ONEWAY.name()).getBusData().getOperatorName();
				if (busFinalBookingStatusResponseObject.getItemsData().getBusSegmentOrderItemsDataMap().size()>1){
					operatorNames = operatorNames + " / " + busFinalBookingStatusResponseObject.getItemsData().getBusSegmentOrderItemsDataMap().get(BusJourneyType.RETURN.name()).getBusData().getOperatorName();
				}
				chargedOrder = new TrackChargedOrder(PreferenceManagerHelper.getString(activity,
						PreferenceKey.SOURCE_CITY_EVENT_TRACKER, ""), PreferenceManagerHelper.getString(activity,
								PreferenceKey.DESTINATION_CITY_EVENT_TRACKER, ""), departureDate, returnDate, EnumFactory.PRODUCT_FLOW.BUSORDER.name(), fmnNumber,"" + busFinalBookingStatusResponseObject.getTotalFare().getAmount(), paymentMode, operatorNames, false);

				confirmOrder = new TrackConfirmOrder(PreferenceManagerHelper.getString(activity,
						PreferenceKey.SOURCE_CITY_EVENT_TRACKER, ""), PreferenceManagerHelper.getString(activity,
								PreferenceKey.DESTINATION_CITY_EVENT_TRACKER, ""), departureDate, returnDate, EnumFactory.PRODUCT_FLOW.BUSORDER.name(), fmnNumber,"" + busFinalBookingStatusResponseObject.getTotalFare().getAmount(), paymentMode, false, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1),
						activity.mNetworkManager.getConnectionType(), activity.mNetworkManager.getNetworkOperator(), UIUtilities.getCurrentLanguage(activity.getApplicationContext()), UIUtilities.getAndroidOsVersion());
				busConfirmOrder = new TrackBusConfirmOrder(PreferenceManagerHelper.getString(activity,
						PreferenceKey.SOURCE_CITY_EVENT_TRACKER, ""), PreferenceManagerHelper.getString(activity,
								PreferenceKey.DESTINATION_CITY_EVENT_TRACKER, ""), departureDate, returnDate, EnumFactory.PRODUCT_FLOW.BUSORDER.name(), fmnNumber,"" + busFinalBookingStatusResponseObject.getTotalFare().getAmount(), paymentMode, operatorNames, false);
			} catch (Exception e) {
			}
			switch (status) {
			case IN_PROGRESS:
				{
				tvTicketStatus.setText(activity.getResources().getString(R.string.bus_ticket_under_process));
				tvStatusInfo.setText(UIUtilities.fromHtml(activity.getString(R.string.dont_worry_we_will_mail_message)
						+ activity.getString(R.string.you_can_check_order_status)));
				tvStatusInfo.setVisibility(View.VISIBLE);
				// Fetches payment details for this order and passes them to the manual
				// final-status function.
				new PaymentDetailListResponseListner(activity, fmnNumber, new BusManualFinalStatusFunction(activity))
						.executeGetPaymentDetailRequest();
				// Stopping the poll here also enables the activity's check-status button, so the
				// user can ask for the status again.
				if (isRunning) {
					cancelTimer();
					activity.toggleCheckStatusButton(true);
				}
				// A tracker left null above makes its call throw; the catch then drops the rest of
				// this group of events.
				try {
					TrackingEventHandler.trackEvent(activity, confirmOrder.getEvent_primary_tracker(),
							confirmOrder.getEventMap());
					TrackingEventHandler.trackEvent(activity, chargedOrder.getEvent_primary_tracker(),
							chargedOrder.getEventMap());
					TrackingEventHandler.trackEvent(activity, busConfirmOrder.getEvent_primary_tracker(),
							busConfirmOrder.getEventMap());
				} catch (Exception e) {
				}
			}
				break;
				case ABORTED:
				{
				tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
				makeTicketInfoInvisible();
				// Same payment detail lookup as for IN_PROGRESS, but passed to the abort
				// final-status function.
				new PaymentDetailListResponseListner(activity, fmnNumber, new BusAbortFinalStatusFunction(activity))
						.executeGetPaymentDetailRequest();
				cancelTimer();
				}
				break;
				case PAYMENTNOTCOMPLETED:
				if (isRunning) {
					cancelTimer();
				}
				tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
				makeTicketInfoInvisible();
				break;
			// There is no cancelTimer here, so polling goes on while payment is still in progress.
			case PAYMENTINPROGRESS:
				tvTicketStatus.setText(activity.getString(R.string.payment_in_progress));
				makeTicketInfoInvisible();
			break;
				case CANCELLED:
				tvTicketStatus.setText(activity.getString(R.string.bus_ticket_cancled));
				makeTicketInfoInvisible();
				cancelTimer();
				break;
				case CONFIRMED:
				if (isRunning) {
					cancelTimer();
				}
				tvTicketStatus.setText(activity.getResources().getString(R.string.ticket_confirmed));
				makeTicketInfoInvisible();
				activity.visibleShareAndRateUsOption();
				// Passes false to the check-status toggle, the opposite of the IN_PROGRESS case.
				activity.toggleCheckStatusButton(false);
				try {
					TrackingEventHandler.trackEvent(activity, confirmOrder.getEvent_primary_tracker(),
							confirmOrder.getEventMap());
					TrackingEventHandler.trackEvent(activity, chargedOrder.getEvent_primary_tracker(),
							chargedOrder.getEventMap());
					TrackingEventHandler.trackEvent(activity, busConfirmOrder.getEvent_primary_tracker(),
							busConfirmOrder.getEventMap());
					EnhancedEcommerce.trackFinalBooking(activity);
					// The conversion value is the total fare amount as text; any failure is
					// ignored, as for the tracking calls above.
					AdWordsConversionReporter.reportWithConversionId(activity,KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ADWORDS_CONVERSION_ID),
							KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ADWORDS_CONVERSION_LABEL),
							"" + busFinalBookingStatusResponseObject.getTotalFare().getAmount(), true);
				} catch (Exception e) {}
				break;
			// Any other status shows the charging text and stops polling.
			default:
				tvTicketStatus.setText(activity.getString(R.string.charging));
				makeTicketInfoInvisible();
				cancelTimer();
			}
		}
	}

	private void makeTicketInfoInvisible() {
		tvStatusInfo.setText("");
		tvStatusInfo.setVisibility(View.GONE);
	}

	/**
	 * Also closes the progress dialog; nulling countDown lets runTaskE create a new timer after a
	 * later response.
	 */
	public void cancelTimer() {
		dismissDialog();
		isRunning = false;
		if (countDown != null) {
			countDown.cancel();
		}
		countDown = null;
	}

	/**
	 * Needs a parsed response, since it reads busFinalBookingStatusResponseObject directly. The
	 * text holds the onward segment, the return segment when the map has more than one entry, the
	 * onward travellers' first names, and the formatted total fare.
	 */
	public void shareTicketAction(int viewId) {

		StringBuilder shareString = new StringBuilder();
		Map<String, BusSegmentOrderItemsData> map = busFinalBookingStatusResponseObject.getItemsData().getBusSegmentOrderItemsDataMap();
		// one way
		shareSegmentDetail(BusJourneyType.ONEWAY.name(), map, shareString);

		// return
		if (map.size() > 1) {
			shareSegmentDetail(BusJourneyType.RETURN.name(), map,
					shareString);
		}

		// passenger list
		shareString.append(activity.getString(R.string.passengers) + " \n");
		for (BusTravellersData p : busFinalBookingStatusResponseObject
				.getItemsData().getBusSegmentOrderItemsDataMap()
				.get(BusJourneyType.ONEWAY.name()).getBusTravellersData()) {
			shareString.append(p.getFirstName());
			shareString.append("\n");
		}

		// amount
		shareString.append("\n");
		shareString.append(activity.getString(R.string.amount, " : "));
		// The country code bit defaults to 0 for price formatting here.
		shareString.append(Util.formatPrice(busFinalBookingStatusResponseObject
				.getTotalFare().getAmount().doubleValue(),
				activity.getCurrencyObject(),
				PreferenceManagerHelper.getInt(activity,
						PreferenceKey.COUNTRY_CODE_BIT, 0)));
		shareString.append("\n");
		shareString.append("\n");

		String url = "";
		// Only the B2C app adds a fixed line and the ticket URL for the app's country bit;
		// otherwise url stays empty.
		if (UIUtilities.isB2CApp(activity)) {
			shareString.append("Please find your ticket below: \n\n");
			url = CountryWiseFeatureHandler.getTicketUrl(
					((B2CIndiaApp) activity.getApplicationContext()).countryBit,
					fmnNumber);
		}

		// The share subject reads the your_ticket text, " : ", then the booking reference.
		ShareListner shareListner = new ShareListner(activity,
				shareString.toString() + url + "\n\n", activity.getString(R.string.your_ticket) + " : " + fmnNumber);
		shareListner.share();

	}

	/**
	 * Appends one block for the journey type given as key. The same key selects the order segment
	 * and the search request segment that gives source and destination cities. The block holds
	 * operator, route, departure and arrival times, ticket number and the first pickup stop's
	 * name, time and landmark, so both maps need an entry for key with at least one PICKUP stop.
	 */
	private void shareSegmentDetail(String key,
			Map<String, BusSegmentOrderItemsData> map, StringBuilder shareString) {
		// The heading is the key upper-cased, followed directly by "Bus Ticket:".
		shareString.append(key.toUpperCase()
				+ "Bus Ticket:\n");
		shareString.append(map
				.get(key).getBusData().getOperatorName());
		shareString.append("\n\n");

		SectorInfo sectorInfo = busFinalBookingStatusResponseObject
				.getGlobalSearchQuery().getBusSearchRequest().getSegments()
				.get(key).getSectorInfo();
		shareString.append(sectorInfo.getSource().getCity());
		shareString.append(" - ");
		shareString.append(sectorInfo.getDestination().getCity() + "\n");

		shareString.append(map
				.get(key).getBusData().getDepartureTimeForDisplay());
		shareString.append(" | ");
		shareString.append(map
				.get(key).getBusData().getArrivalTimeForDisplay());
		shareString.append("\n");

		if (!StringUtil.isNullOrEmpty(busFinalBookingStatusResponseObject
				.getOrderId() + "")) {
			shareString.append(activity
					.getString(R.string.ticket_no)
					+ busFinalBookingStatusResponseObject.getOrderId()
					+ "\n");
		}

		// pickup
		shareString.append(activity.getString(R.string.pickup));
		shareString
				.append(map
						.get(key)
						.getBusData().getBusStops()
						.get(BusStopType.PICKUP).get(0)
						.getName());
		shareString.append(activity.getString(R.string.at_with_space,
				"", ""));
		shareString
				.append(map
						.get(key)
						.getBusData()
						.getBusStops()
						.get(BusStopType.PICKUP).get(0)
						.getTime());
		shareString.append("," + activity.getString(R.string.landmark));
		shareString
				.append(map
						.get(key)
						.getBusData()
						.getBusStops()
						.get(BusStopType.PICKUP).get(0)
						.getLandmark());
		shareString.append("\n");
		shareString.append("\n");
	}

	/**
	 * Polling timer; as an inner class it reads and changes the handler's flags, dialog and last
	 * response directly.
	 */
	public class MyCountDownTimer extends CountDownTimer {

		/**
		 * Hides the handler's activity field; setFlightStatusText reads resources through this
		 * one.
		 */
		private ViaBaseDefaultActivity activity;

		public MyCountDownTimer(long millisInFuture, long countDownInterval,
				ViaBaseDefaultActivity activity) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			dismissDialog();
			setFlightStatusText(ticketStatus);
			displayBusItineary
					.displayItineraryInformation(busFinalBookingStatusResponseObject);
		}

		/**
		 * Sets text only when no status name was ever stored; otherwise it keeps the text that the
		 * last response set.
		 */
		private void setFlightStatusText(String ticketStatus) {
			tvTicketStatus.setVisibility(View.VISIBLE);
			if (StringUtil.isNullOrEmpty(ticketStatus))
				tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(
						R.string.ticket_not_confirmed)));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (!isActive) {
				pollFlightStatus();
			}
		}

	}

}
