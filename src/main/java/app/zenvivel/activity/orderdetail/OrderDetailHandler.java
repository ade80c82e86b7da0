/*
 * Displays one flight order on the order-detail screen. It first reads a cached OrderDetail from
 * the key-value store, keyed by booking id, and draws it at once if found; it then calls
 * fetchOrderDetails for a fresh copy over HTTP. The response callback saves error-free responses
 * back under the same booking id, but draws them only if no cached copy was drawn. Drawing fills
 * the status text, the e-ticket row and the action buttons for each OrderStatus, and keeps the
 * drawn order in absResponse. The share text and the pay-now listener read absResponse, so both
 * depend on displayItineraryDetails having run first.
 */
package app.zenvivel.activity.orderdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.additional.UserInformation;
import app.util.CommonUtil;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.finalbooking.DisplayItineraryHandler;
import app.zenvivel.activity.postbooking.FlightPostBookingHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.book.PaxSegmentBookingDetail;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.order.BookedFlightTravellerData;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;
import com.pelvevan.uapi.order.RetrieveOrderDetailsRequest;

public class OrderDetailHandler extends OrderDetailsHandlerBase implements
		View.OnClickListener, ResponseParserListener<OrderDetail> {
	/**
	 * Set by showBookingDetails and fetchOrderDetails; it is the cache key for saved responses and
	 * also appears in the status header and the share text.
	 */
	private String bookingId;
	private OrderStatus ticketStatus;
	/**
	 * True when a cached copy was drawn; onEndParsingResponse then only refreshes the cache and
	 * does not redraw the screen.
	 */
	private boolean isOrderInDB = false;
	public WebTicketOnClickListener webTicketOnClickListener;
	/**
	 * The order last passed to displayItineraryDetails; it is assigned before the validity checks,
	 * so it can hold a null or unusable order.
	 */
	public OrderDetail absResponse;

	/**
	 * Reprices using the activity's own bookingId field, not this handler's, together with the
	 * order held in absResponse.
	 */
	View.OnClickListener payNowOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new FlightPostBookingHandler(activity, activity.bookingId, absResponse).executeReprice();
		}
	};

	public OrderDetailHandler() {
	}

	public OrderDetailHandler(OrderDetailsActivity orderDetailsActivity) {
		this.activity = orderDetailsActivity;
	}
	@Override
	public void initUI() {
		// Stays hidden until displayItineraryDetails accepts an order and shows it.
		activity.findViewById(R.id.itineraryContainerLayout).setVisibility(View.GONE);
	}
	
	@Override
	public void showBookingDetails(String bid) {
		bookingId = bid;
		// Reading Booking Detail from DB if exists
		OrderDetail orderDetail = KeyValueDatabase.getOrderDetailsObject(activity, bookingId);
		// Reset on every call so a true value left from an earlier booking cannot stop the fresh
		// response from being drawn.
		isOrderInDB = false;
		if(orderDetail != null) {
			isOrderInDB = true;
			displayItineraryDetails(orderDetail);
		}
		// The fetch runs even after a cache hit, so the stored copy is replaced by the server's
		// latest error-free answer.
		fetchOrderDetails(bookingId);
	}

	private void fetchOrderDetails(String fmnNo) {
		bookingId = fmnNo;
		UserInformation user = UIUtilities.getUserInformationByLoginStatus(activity);
		RetrieveOrderDetailsRequest request = new RetrieveOrderDetailsRequest();
		// The email is set only when a user is returned; otherwise the request carries just the
		// reference number.
		if(user != null)
					request.setEmailOrMobile(user.getEmailId());
		request.setReferenceNo(bookingId);
		// An empty serialization of the request ends with an error dialog, and no network call is
		// made.
		if (StringUtil.isNullOrEmpty(Util.getJSON(request))) {
			UIUtilities.showErrorWithOkButton(activity,
					activity.getString(R.string.something_went_wrong_try_again));
			return;
		}

		// The request object itself is not handed to the client; only its reference number
		// travels, as a path suffix, so booking id ABC1 yields "/ABC1".
		new ViaOkHttpClient<OrderDetail>(activity, HttpLinks.LINK.FLIGHT_ORDER_DETAIL,
				null, this, "", "", "/" + request.getReferenceNo())
				.execute();
	}

	@Override
	public void onClick(View v) {
		// Any view that registers this handler as its click listener closes the screen stack and
		// returns home.
		activity.killAllAndUploadHomeActivity();
	}

	@Override
	public void onEndParsingResponse(OrderDetail response) {
		// A null response is ignored, which leaves any cached order on screen.
		if (response == null) {
			return;
		}

		// Saved under bookingId only when it carries no error detail, so the next
		// showBookingDetails call keeps reading the last good response from the DB.
		if (StringUtil.isNullOrEmpty(response.getErrorDetail())) {
			GKeyValueDatabase output = new GKeyValueDatabase(bookingId,
					Util.getJSON(response));
			KeyValueDatabase.saveOrderDetails(activity, output);
		}

		// A response with error detail is shown as a snackbar and then dropped, so it is neither
		// cached nor drawn.
		if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
			UIUtilities.showSnackBar(activity, response.getErrorDetail());
			return;
		}
		// After a cache hit the fresh response is stored but not drawn; it is shown on the next
		// showBookingDetails call.
		if(!isOrderInDB) {
			displayItineraryDetails(response);
		}
		// The upload area appears only when the order needs documents and the stored flag reads
		// "true" in any letter case; Boolean.parseBoolean turns null or any other text into false.
		if (response.isDocRequired() && Boolean.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.FILE_UPLOAD_ON_TICKET_DETAIL_REQUIRED))) {
			((TextView)activity.findViewById(R.id.upload_instruction)).setText(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.FILE_UPLOAD_INSTRUCTIONS));
			activity.uploadDocs.setVisibility(View.VISIBLE);
		}
	}

	private void displayItineraryDetails(OrderDetail absResponse) {
		this.absResponse = absResponse;
		//Check if order is there or not
		try {
			// A null status or null flights closes the screen. Any exception while reading these
			// values, for example a null items object, is handled the same way by the catch below.
			if(absResponse == null || absResponse.getStatus() == null
					|| absResponse.getItemsData().getFlights()==null ) {
				UIUtilities.showSnackBar(activity, activity.getString(R.string.booking_not_available_check));
				activity.finish();
				return;
			}
		} catch (Exception e) {
			UIUtilities.showSnackBar(activity, activity.getString(R.string.booking_not_available_check));
			activity.finish();
			return;
		}

		// An error from the newer API is shown with its code and detail. The method returns before
		// the itinerary container is made visible.
		if(absResponse.getErrorNewApi() != null) {
			com.pelvevan.uapi.common.error.Error error = absResponse.getErrorNewApi();
			UIUtilities.showErrorWithOkButton(activity, "Error Code:"+error.getErrorCode()+", "+error.getDetail());
			return;
		}
 
		ticketStatus = absResponse.getStatus();

		((TextView)activity.findViewById(R.id.tvFMNNumber)).setText(bookingId);
		TextView tvTicketStatus = (TextView) activity.findViewById(R.id.tvTicketStatus);
		// The enum name is appended to the label, so a confirmed order reads as the label text
		// followed by CONFIRMED.
		tvTicketStatus.setText(activity.getResources().getString(R.string.ticket_status) + ticketStatus.name());
		tvTicketStatus.setVisibility(View.VISIBLE);
		LinearLayout llFlightETicket = (LinearLayout)activity.findViewById(R.id.llFlightETicket);
		TextView tvFlightEticket = (TextView)activity.findViewById(R.id.tvFlightEticket);
		IconTextView itvFlightPdf = (IconTextView)activity.findViewById(R.id.itvFlightPdf);
		itvFlightPdf.setVisibility(View.GONE);
		tvFlightEticket.setText(activity.getResources().getString(R.string.web_ticket)); 
		llFlightETicket.setVisibility(View.GONE);
		// The e-ticket row is offered only for CONFIRMED orders; its text and PDF icon switch to
		// download mode when IS_PDF_ENABLED parses true, with false as the fallback.
		if(ticketStatus==OrderStatus.CONFIRMED){
			if(UIUtilities.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_PDF_ENABLED),false)){
					tvFlightEticket.setText(activity.getResources().getString(R.string.download_ticket));
					itvFlightPdf.setVisibility(View.VISIBLE);
			}
			llFlightETicket.setVisibility(View.VISIBLE);
			webTicketOnClickListener = new WebTicketOnClickListener(activity, bookingId, ProductType.FLIGHT, absResponse.getTicketPnrs());
			llFlightETicket.setOnClickListener(webTicketOnClickListener);
		}

		activity.findViewById(R.id.itineraryContainerLayout).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.tvTicketStatusMessage).setVisibility(View.GONE);
		DisplayItineraryHandler displayItineraryHandler = new DisplayItineraryHandler(activity, absResponse);
		displayItineraryHandler.displayItineraryInformation();

		// In the Indonesia B2B flow the label is replaced by the bare enum name, and only
		// CONFIRMED and BLOCKED get any actions. setBaseResponseToInfo is not called in this
		// branch.
		if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)
				&& UIUtilities.isB2BApp(activity)) {
			tvTicketStatus.setText(ticketStatus.name());
			if (OrderStatus.CONFIRMED == ticketStatus) {
				activity.showCancelButton();
				activity.visibleShareAndRateUsOption();
			} else if (OrderStatus.BLOCKED == ticketStatus) {
				showBookingButton();
				TextView tvStatusInfo = (TextView) activity
						.findViewById(R.id.tvStatusInfo);
				tvStatusInfo.setText(UIUtilities.fromHtml(activity
						.getString(R.string.block_atm_booking)));
				tvStatusInfo.setVisibility(View.VISIBLE);

				tvStatusInfo
						.setOnClickListener(new WebTicketOnClickListener(
								activity, bookingId, ProductType.FLIGHT,
								absResponse.getTicketPnrs()));
			}
		} else {
			switch (ticketStatus) {
			case CANCELLED:
			case ABORTED:
				tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(
						R.string.ticket_status)
						+ activity.getResources().getString(
								R.string.ticket_not_confirmed)));
				break;
			// Every BLOCKED order gets red status text and the Pay Now button when it is enabled.
			// Outside the India flow it also gets a tappable info line that opens the web ticket.
			case BLOCKED:
				if (CountryWiseFeatureController
						.isIndonesiaAppFlow(activity)) {
					tvTicketStatus
							.setText(UIUtilities
									.fromHtml("<span><font color='red'>"
											+ activity
													.getString(R.string.booked)
											+ "<small>"));
				} else {
					tvTicketStatus
							.setText(UIUtilities
									.fromHtml("<span><font color='red'>"
											+ activity
													.getString(R.string.status_blocked)
											+ "<small>"));
				}
				if (!CountryWiseFeatureController.isIndiaAppFlow(activity)) {
					TextView tvStatusInfo = (TextView) activity
							.findViewById(R.id.tvStatusInfo);

					tvStatusInfo.setVisibility(View.VISIBLE);
					tvStatusInfo.setText(UIUtilities.fromHtml(activity
							.getString(R.string.block_atm_booking)));
					webTicketOnClickListener = new WebTicketOnClickListener(
									activity, bookingId,
									ProductType.FLIGHT, absResponse
											.getTicketPnrs());
					tvStatusInfo
							.setOnClickListener(webTicketOnClickListener);
				}
				showBookingButton();
				break;
			case CONFIRMED:
				activity.showCancelButton();
				activity.visibleShareAndRateUsOption();
				break;
			case AUTHORIZATION_PENDING:
				tvTicketStatus.setText(activity.getResources().getString(
						R.string.ticket_status)
						+ OrderStatus.AUTHORIZATION_PENDING.ticketStatus);
				// Approval and decline actions are offered only while authorization is pending.
				activity.setDeclineAndApproveBookingButtons();
				break;
			case AUTHORIZATION_DONE:
				tvTicketStatus.setText(activity.getResources().getString(
						R.string.ticket_status)
						+ OrderStatus.AUTHORIZATION_DONE.ticketStatus);
				break;
			case FAILED:
				tvTicketStatus.setText(activity.getResources().getString(
						R.string.ticket_status)
						+ OrderStatus.FAILED.ticketStatus);
				break;
			// Any status not listed above is shown as under processing.
			default:
				tvTicketStatus.setText(activity.getResources().getString(
						R.string.ticket_status)
						+ activity.getResources().getString(
								R.string.flight_ticket_under_process));
				break;
			}

			// Runs after the switch, so for BLOCKED orders outside the India flow, a non-empty API
			// message overwrites the info line set above.
			setBaseResponseToInfo();
		}
	}

	private void showBookingButton() {
		// The button text and click action are set only when POST_BOOKING_ENABLED passes
		// CommonUtil.parseBoolean, which is given true as its second argument.
		if (CommonUtil.parseBoolean(
				KeyValueDatabase.getValueFor(activity,
						GKeyValueDatabase.KEY.POST_BOOKING_ENABLED), true)) {
			TextView btCheckStatus = (TextView) activity
					.findViewById(R.id.btCheckStatus);
			btCheckStatus.setText(R.string.pay_now);
			btCheckStatus.setVisibility(View.VISIBLE);

			btCheckStatus.setOnClickListener(payNowOnClickListener);
		}

	}

	private void setBaseResponseToInfo() {
		// With no message the info line is left as it was.
		if (StringUtil.isNullOrEmpty(absResponse.getMessageNewApi())) {
			return;
		}
		StringBuilder tapReferralInfo = new StringBuilder(
				absResponse.getMessageNewApi());
		if (!StringUtil.isNullOrEmpty(absResponse.getBookedUserDisplayData())) {
			// The booked-user data is appended directly after the message with no separator, and
			// the joined text is rendered as HTML.
			tapReferralInfo.append(absResponse.getBookedUserDisplayData());
		}
		TextView tvStatusInfo = (TextView) activity
				.findViewById(R.id.tvStatusInfo);
		tvStatusInfo.setVisibility(View.VISIBLE);
		tvStatusInfo.setText(UIUtilities.fromHtml(tapReferralInfo.toString()));
	}

	/**
	 * Builds one block per flight in the form "A - B, Carrier-101", a newline, "departure |
	 * arrival", then a blank line; times come from each leg's epoch milliseconds.
	 */
	private String getFlightsForShare() {
		StringBuilder flightString = new StringBuilder();
		flightString.append("Flight Details: \n\n");

		for (FlightData flight : absResponse.getItemsData().getFlights()) {
			flightString.append(flight.getDepartureDetail().getCity()
					+ " - " + flight.getArrivalDetail().getCity() + ", ");
			flightString.append(flight.getCarrier().getName() + "-"
					+ flight.getFlightNumber() + "\n");
			flightString.append(DateUtil.getDateAndTimeFromMilli(flight
					.getDepartureDetail().getTime().getTimeInMillis())
					+ " | ");
			flightString.append(DateUtil.getDateAndTimeFromMilli(flight
					.getArrivalDetail().getTime().getTimeInMillis()) + "\n\n");
		}

		return flightString.toString();
	}

	private String getPassengersForShare() {
		StringBuilder paxString = new StringBuilder();
		paxString.append("Passengers: \n");

		for (BookedFlightTravellerData pax : absResponse.getItemsData()
				.getTravellerDataList()) {
			paxString.append(pax.getFirstName() + " " + pax.getLastName() + "--");
			// Only the first segment's PNR is used, cast to PaxSegmentBookingDetail, so each
			// traveller needs at least one segment detail.
			paxString.append(((PaxSegmentBookingDetail) pax.getSegmentBookingDetails().get(0)).getPnr() + "\n");
		}

		return paxString.append("\n").toString();
	}

	@Override
	public void shareTicketAction(int shareRequestCode) {
		StringBuilder shareDataBuilder = new StringBuilder();
		shareDataBuilder.append(getFlightsForShare());
		shareDataBuilder.append(getPassengersForShare());
		// The amount line is added only when a total fare is present.
		if(absResponse.getTotalFare() != null) {
			shareDataBuilder.append("Amount: "+absResponse.getTotalFare().getAmount());
			shareDataBuilder.append("\n\n");
		}
		String webTicketUrl = "";
		// Only the B2C app adds the ticket URL, and it casts the application context to
		// B2CIndiaApp to get the country bit. Other apps share the text without a link.
		if(UIUtilities.isB2CApp(activity)) {
			shareDataBuilder.append("Please find your ticket below: \n\n");
			B2CIndiaApp activity_B2C = (B2CIndiaApp) (activity).getApplicationContext();
			webTicketUrl = CountryWiseFeatureHandler.getTicketUrl(activity_B2C.countryBit, bookingId);	
		}
		
		
		new ShareListner(activity, shareDataBuilder.toString() + webTicketUrl + "\n\n", "Your ticket : " + bookingId).share();
	}

	@Override
	public String getFmnNumber() {
		return bookingId;
	}

	@Override
	public void showBookingDetailDirectly(String fmnNumber) {
		// No cached copy is read on this path, so the flag is cleared to make sure the fetched
		// response gets drawn.
		isOrderInDB = false;
		fetchOrderDetails(fmnNumber);
		
	}
}
