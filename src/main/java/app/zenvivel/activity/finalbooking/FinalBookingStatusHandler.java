/*
 * Polls the booking server for a flight order's final status and shows it on the final booking
 * screen. loadFromPreferences sends an order detail request keyed by the booking reference, and
 * onEndParsingResponse stores the returned OrderDetail, shows the itinerary and e-ticket options,
 * and builds analytics events. setTicketStatus then maps the OrderStatus to messages and actions.
 * Pending statuses start a CountDownTimer whose ticks ask again while no request is in flight;
 * final statuses cancel it, and onFinish runs one last pass with isTimerFinished true. The latest
 * response and status sit in fields that the status logic, pay-now click and share builders all
 * read.
 */
package app.zenvivel.activity.finalbooking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackChargedOrder;
import app.common.eventtracker.TrackConfirmOrder;
import app.common.eventtracker.TrackFinalBookingStatus;
import app.common.eventtracker.TrackFlightConfirmOrder;
import app.common.response.GKeyValueDatabase;
import app.controller.GoogleTagManagerController;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.additional.UserInformation;
import app.util.CommonUtil;
import app.util.DateUtil;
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
import app.zenvivel.activity.orderdetail.WebTicketOnClickListener;
import app.zenvivel.activity.postbooking.FlightPostBookingHandler;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.function.FlightAbortFinalStatusFunction;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.order.BookedFlightTravellerData;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;
import com.pelvevan.uapi.order.RetrieveOrderDetailsRequest;

import java.util.Date;

/**
 * Serves both as the home-button click listener and as the parser callback for the order detail
 * request, so one instance receives every polled response.
 */
public class FinalBookingStatusHandler implements View.OnClickListener, ResponseParserListener<OrderDetail> {

    /**
     * Reused while it is visible, so repeated polls do not stack dialogs on top of each other.
     */
    private ProgressDialog      pDialog;
    private FinalBookingStatusActivity activity;
    /**
     * Set while a detail request is being prepared or is pending, and cleared once its response is
     * parsed; timer ticks do not start a new request while it is true.
     */
    private boolean             isActive  = false;
    /**
     * Makes a second runTaskE call a no-op while a timer runs; only onFinish resets it.
     */
    private boolean             isRunning = false;
    /**
     * Limits trackConversionDataLayer to one successful push per handler, even though the
     * CONFIRMED path reaches it twice.
     */
    private boolean             isConversionTracked = false;
    private TextView            tvTicketStatus;
    private TextView            tvStatusInfo;
    public String fmnNumber;
    /**
     * Status of the most recently parsed response; it stays null until the first response arrives.
     */
    public OrderStatus tcktStatus;

    /**
     * Rebuilt from each response and fired by setTicketStatus for CONFIRMED and IN_PROGRESS; if
     * building them throws, they keep their earlier value or null, and the firing is wrapped in
     * try blocks.
     */
    private TrackConfirmOrder       tco;
    private TrackChargedOrder       tcho;
    private TrackFlightConfirmOrder trackFlightConfirmOrder;

    /**
     * Null before the first timer and after onFinish, which lets runTaskE create a fresh timer.
     */
    private MyCountDownTimer countDown;

    /**
     * Read later by the timer finish, pay-now and share code, so those paths need at least one
     * parsed response.
     */
    private OrderDetail absResponse;

    private LinearLayout llFlightETicket;
    private TextView     tvFlightETicket;
    private IconTextView itvFlightPdf;
    public WebTicketOnClickListener webTicketOnClickListener;

    public FinalBookingStatusHandler() {
    }

    /**
     * The activity layout must already be inflated, because the two status views are looked up
     * here; the booking reference is copied from the activity.
     */
    public FinalBookingStatusHandler(FinalBookingStatusActivity activity) {
        this.activity = activity;
        tvTicketStatus = (TextView) activity.findViewById(R.id.tvTicketStatusMessage);
        tvStatusInfo = (TextView) activity.findViewById(R.id.tvStatusInfo);
        fmnNumber = activity.bookingRequestId;
    }

    /**
     * Sets the polling window. In normal mode a tick comes about every 10000 ms over 50000 ms. In
     * payment-free mode a tick comes every 5000 ms over 100000 ms. An existing timer is never
     * replaced.
     */
    private void runTaskE() {
        if (isRunning)
            return;
        isRunning = true;
        if (countDown == null) {
            countDown = new MyCountDownTimer(Util.isPaymentFreeMode() ? 100000 : 50000,
                    Util.isPaymentFreeMode() ? 5000 : 10000, activity);
            countDown.start();
        }
    }

    /**
     * The message puts fmnNumber in brackets between the two strings. Because the dialog is not
     * cancelable, the user cannot close it while the order is processing.
     */
    public void showDialog() {
        if (pDialog != null && pDialog.isShowing())
            return;
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getString(R.string.your_order) + " (" + fmnNumber + ") " + activity.getString(R.string.is_under_processing_message));
        pDialog.setCancelable(false);
        UIUtilities.showDialog(pDialog);
    }

    public void dismissDialog() {
        // Dismiss failures are swallowed, for example when the window is already gone.
        try {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets isActive before validating its input, then starts the request that onEndParsingResponse
     * answers.
     */
    public void loadFromPreferences() {
        showDialog();
        String email = "";
        UserInformation userInfo = UIUtilities.getUserInformationByLoginStatus(activity);
        // With no logged-in user information, the traveller email saved in preferences is used,
        // and it is empty if none was saved.
        if (userInfo == null) {
            email = PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_EMAIL_ID, "");
        } else {
            email = userInfo.getEmailId();
        }
        isActive = true;
        // Without an email or reference there is nothing to look up, so the dialog closes and a
        // generic error replaces polling.
        if (StringUtil.isNullOrEmpty(email) || StringUtil.isNullOrEmpty(fmnNumber)) {
            dismissDialog();
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        RetrieveOrderDetailsRequest detailReq = new RetrieveOrderDetailsRequest();
        detailReq.setEmailOrMobile(email);
        detailReq.setReferenceNo(fmnNumber);
        // The serialized JSON is used only as a check; an empty result stops the request and shows
        // the same error.
        String json = Util.getJSON(detailReq);
        if (StringUtil.isNullOrEmpty(json)) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        executeFinalBookingDetailTask(detailReq);
    }

    /**
     * Only the reference number from the request is used, appended as the path segment "/" plus
     * the reference. Because this handler is passed as the listener, the parsed result arrives in
     * onEndParsingResponse.
     */
    private void executeFinalBookingDetailTask(RetrieveOrderDetailsRequest detailReq) {
        new ViaOkHttpClient<OrderDetail>(activity,
                HttpLinks.LINK.FLIGHT_ORDER_DETAIL, null, FinalBookingStatusHandler.this,
                "", "", "/" + detailReq.getReferenceNo())
                .execute();
    }

    /**
     * Asks the server again only when no request is pending.
     */
    private void pollFlightStatus() {
        if (!isActive)
            loadFromPreferences();
    }

    @Override
    public void onClick(View v) {
        killAllAndUploadHomeActivity();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if CategoryActivity is already in the task, every activity
     * above it, including this screen, is finished.
     */
    public void killAllAndUploadHomeActivity() {
        Intent intent = new Intent(activity.getBaseContext(), CategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Handles each polled response: it updates the shared state and views, prepares the trackers,
     * then hands off to setTicketStatus.
     */
    @Override public void onEndParsingResponse(OrderDetail absResponse) {
        try {
            this.absResponse = absResponse;
            tcktStatus = absResponse.getStatus();
            // The web-ticket row is reset to hidden on every response so a repeated poll starts
            // from a clean state; only CONFIRMED shows it again.
            llFlightETicket = (LinearLayout) activity.findViewById(R.id.llFlightETicket);
            tvFlightETicket = (TextView) activity.findViewById(R.id.tvFlightEticket);
            itvFlightPdf = (IconTextView) activity.findViewById(R.id.itvFlightPdf);
            itvFlightPdf.setVisibility(View.GONE);
            tvFlightETicket.setText(activity.getResources().getString(R.string.web_ticket));
            llFlightETicket.setVisibility(View.GONE);

            if (tcktStatus == OrderStatus.CONFIRMED) {
                // The PDF flag defaults to false. When it is true, the label becomes download and
                // the PDF icon shows; the row is made visible in both cases.
                boolean isPdfEnabled = UIUtilities.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_PDF_ENABLED), false);
                if (isPdfEnabled) {
                    tvFlightETicket.setText(activity.getResources().getString(R.string.download_ticket));
                    itvFlightPdf.setVisibility(View.VISIBLE);
                }
                llFlightETicket.setVisibility(View.VISIBLE);
                webTicketOnClickListener = new WebTicketOnClickListener(activity, activity.bookingRequestId,
                        ProductType.FLIGHT, this.absResponse.getTicketPnrs());
                llFlightETicket.setOnClickListener(webTicketOnClickListener);
            }

            // Cleared here so the next timer tick may poll again.
            isActive = false;
            DisplayItineraryHandler itineraryHandler = new DisplayItineraryHandler(activity, this.absResponse);
            itineraryHandler.displayItineraryInformation();
            String paymentWallet = PreferenceManagerHelper.getString(activity, PreferenceKey.PAYMENT_WALLET, "");
            // A missing departure timestamp defaults to 0 and gives a Date at the epoch, while a
            // missing arrival timestamp leaves date_to null.
            long timestamp = PreferenceManagerHelper.getLong(activity, PreferenceKey.DATE_FROM_EVENT_TRACKER, 0);
            Date date_from = new Date(timestamp);
            long timeStampArrivalTime = PreferenceManagerHelper.getLong(activity, PreferenceKey.DATE_TO_EVENT_TRACKER, 0);
            Date date_to = null;
            if (timeStampArrivalTime > 0)
                date_to = new Date(timeStampArrivalTime);
            // Builds one "Name-Code-Number," entry per flight. For example, two flights give
            // "CarrierA-CA-101,CarrierB-CB-202," with a trailing comma. The charged-order and
            // flight-confirm trackers receive this string.
            StringBuilder sb = new StringBuilder();
            // Flight level Stats
            for (FlightData flight : this.absResponse.getItemsData().getFlights()) {
                sb.append(flight.getCarrier().getName());
                sb.append('-');
                sb.append(flight.getCarrier().getCode());
                sb.append('-');
                sb.append(flight.getFlightNumber());
                sb.append(',');
            }

            try {
                // Each tracker gets the fare amount as a string, or an empty string when the total
                // fare is null. Exceptions are swallowed, so a tracker failure does not stop the
                // status display.
                tco = new TrackConfirmOrder(PreferenceManagerHelper.getString(activity, PreferenceKey.SOURCE_CITY_EVENT_TRACKER, ""),
                        PreferenceManagerHelper.getString(activity, PreferenceKey.DESTINATION_CITY_EVENT_TRACKER, ""), date_from, date_to,
                        EnumFactory.PRODUCT_FLOW.AIRORDER.name(), fmnNumber, this.absResponse.getTotalFare() != null ? this.absResponse.getTotalFare().getAmount() + "" : "",
                        paymentWallet, PreferenceManagerHelper.getBoolean(activity, PreferenceKey.IS_MANUAL_COMBO_BOOKING, false), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1), activity.mNetworkManager.getConnectionType(),
                        activity.mNetworkManager.getNetworkOperator(), UIUtilities.getCurrentLanguage(activity.getApplicationContext()), UIUtilities.getAndroidOsVersion());
                tcho = new TrackChargedOrder(PreferenceManagerHelper.getString(activity, PreferenceKey.SOURCE_CITY_EVENT_TRACKER, ""),
                        PreferenceManagerHelper.getString(activity, PreferenceKey.DESTINATION_CITY_EVENT_TRACKER, ""), date_from, date_to,
                        EnumFactory.PRODUCT_FLOW.AIRORDER.name(), fmnNumber, this.absResponse.getTotalFare() != null ? this.absResponse.getTotalFare().getAmount() + "" : "",
                        paymentWallet, sb.toString(), PreferenceManagerHelper.getBoolean(activity, PreferenceKey.IS_MANUAL_COMBO_BOOKING, false));
                trackFlightConfirmOrder = new TrackFlightConfirmOrder(PreferenceManagerHelper.getString(activity, PreferenceKey.SOURCE_CITY_EVENT_TRACKER, ""),
                        PreferenceManagerHelper.getString(activity, PreferenceKey.DESTINATION_CITY_EVENT_TRACKER, ""), date_from, date_to,
                        EnumFactory.PRODUCT_FLOW.AIRORDER.name(), fmnNumber, this.absResponse.getTotalFare() != null ? this.absResponse.getTotalFare().getAmount() + "" : "",
                        paymentWallet, sb.toString(), PreferenceManagerHelper.getBoolean(activity, PreferenceKey.IS_MANUAL_COMBO_BOOKING, false));
            } catch (Exception ignored) {
            }

            // Always false on this path; only onFinish passes true.
            setTicketStatus(false);
            // The status event is sent for every parsed response, so a polled order reports each
            // status it passes through.
            TrackFinalBookingStatus trackFinalBookingStatus = new TrackFinalBookingStatus(fmnNumber, tcktStatus.name(),
                    EnumFactory.ORDER_TYPE.AIRORDER, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1));
            TrackingEventHandler.trackEvent(activity, trackFinalBookingStatus.getEvent_primary_tracker(), trackFinalBookingStatus.getEventMap());
        } catch (Exception e) {
            cancelTimer();
            UIUtilities.chatConfirmationAlert(activity, activity.getString(R.string.booking_error), activity.getString(R.string.threr_was_an_processing_error) + fmnNumber + " " + activity.getString(R.string.please_contact_our_support_message), fmnNumber, EnumFactory.PRODUCT_FLOW.AIRORDER);
        }
    }

    /**
     * Turns the current status into the screen text and decides whether polling goes on.
     */
    private void setTicketStatus(boolean isTimerFinished) {
        // The push runs before the switch and again inside CONFIRMED; the isConversionTracked flag
        // makes the second push a no-op once one has succeeded.
        if (tcktStatus == OrderStatus.CONFIRMED)
            trackConversionDataLayer();
        if (isTimerFinished && tcktStatus == null) {
            tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
        }
        // CONFIRMED, BLOCKED, ABORTED and AUTHORIZATION_PENDING cancel the timer. The in-progress
        // statuses and any unlisted status go through underProgressUpdate. CANCELLED and
        // PAYMENTNOTCOMPLETED keep polling until the timer expires.
        switch (tcktStatus) {
        case CONFIRMED:
            Tracker.send(activity, Tracker.PRIMARY.FLIGHT_FLOW, Tracker.SECONDORY.BOOK_DONE, EnumFactory.UTM_TRACK.TRUE);
            tvTicketStatus.setText(activity.getResources().getString(R.string.ticket_confirmed));
            makeTicketInfoInvisible();
            activity.visibleShareAndRateUsOption();
            UIUtilities.vibrate(activity);
            // The check-status button is hidden because the status is final.
            activity.toggleCheckStatusButton(false);
            try {
                TrackingEventHandler.trackEvent(activity, tco.getEvent_primary_tracker(), tco.getEventMap());
                TrackingEventHandler.trackEvent(activity, tcho.getEvent_primary_tracker(), tcho.getEventMap());
                TrackingEventHandler.trackEvent(activity, trackFlightConfirmOrder.getEvent_primary_tracker(), trackFlightConfirmOrder.getEventMap());
                EnhancedEcommerce.trackFinalBooking(activity);
                // The conversion value is the total fare as a string, or "1.0" when the order has
                // no total fare.
                AdWordsConversionReporter.reportWithConversionId(activity,
                        KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ADWORDS_CONVERSION_ID),
                        KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ADWORDS_CONVERSION_LABEL),
                        (absResponse.getTotalFare() != null ? absResponse.getTotalFare().getAmount().doubleValue() : 1.0) + "",
                        true);
                // Removes the saved search stored under this order's search request preference
                // key.
                removeSavedSearchPreferences(absResponse.getGlobalSearchQuery().getFlightSearchRequest());
                trackConversionDataLayer();
            } catch (Exception ignored) {
            }
            // A confirmed order ends polling and closes the progress dialog.
            cancelTimer();
            break;
        // This case has no break: after firing the trackers it falls through to PAYMENTINPROGRESS,
        // so both share the same text and polling logic.
        case IN_PROGRESS:
            try {
                TrackingEventHandler.trackEvent(activity, tco.getEvent_primary_tracker(), tco.getEventMap());
                TrackingEventHandler.trackEvent(activity, tcho.getEvent_primary_tracker(), tcho.getEventMap());
                TrackingEventHandler.trackEvent(activity, trackFlightConfirmOrder.getEvent_primary_tracker(), trackFlightConfirmOrder.getEventMap());
                trackConversionDataLayer();
            } catch (Exception ignored) {
            }
        case PAYMENTINPROGRESS:
            tvTicketStatus.setText(UIUtilities.fromHtml("  " + activity.getString(R.string.payment_in_progress)));
            underProgressUpdate(isTimerFinished);
            break;
        case BLOCKED:
            // The activity's blockedStatus flag takes priority. India-flow B2B apps show only the
            // red label. Non-India flows show the label (Indonesia uses the booked text), a
            // tappable note that opens the web ticket, and the pay-now button. India-flow non-B2B
            // apps without the flag leave the text unchanged.
            boolean isFlightAtm = CountryWiseFeatureController.isIndiaAppFlow(activity);
            if (activity.blockedStatus) {
                tvTicketStatus.setText(UIUtilities.fromHtml("<span><font color='red'>" + activity.getString(R.string.status_blocked) + "<small>"));
                tvStatusInfo.setText(activity.getString(R.string.we_will_contact_you));
                tvStatusInfo.setVisibility(View.VISIBLE);
            }
            else if (isFlightAtm && UIUtilities.isB2BApp(activity)) {
                tvTicketStatus.setText(UIUtilities.fromHtml("<span><font color='red'>" + activity.getString(R.string.status_blocked) + "<small>"));
            }
            else if(!isFlightAtm) {
                if(CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                    tvTicketStatus.setText(UIUtilities.fromHtml("<span><font color='red'>" + activity.getString(R.string.booked) + "<small>"));
                }
                else {
                    tvTicketStatus.setText(UIUtilities.fromHtml("<span><font color='red'>" + activity.getString(R.string.status_blocked) + "<small>"));
                }
                tvStatusInfo.setText(UIUtilities.fromHtml(activity.getString(R.string.block_atm_booking)));
                tvStatusInfo.setVisibility(View.VISIBLE);
                webTicketOnClickListener = new WebTicketOnClickListener(activity, activity.bookingRequestId,
                            ProductType.FLIGHT, absResponse.getTicketPnrs());
                tvStatusInfo.setOnClickListener(webTicketOnClickListener);
                showBookingButton();
            }
            // A blocked order is treated as final, so polling stops.
            cancelTimer();
            break;
        case BLOCKINGINPROGRESS:
            tvTicketStatus.setText(UIUtilities.fromHtml("  " + activity.getString(R.string.blocking_in_progress)));
            underProgressUpdate(isTimerFinished);
            break;
        case CANCELLED:
        case PAYMENTNOTCOMPLETED:
            // Before the timer expires these statuses may still change, so polling continues;
            // after expiry the order is reported as not confirmed.
            if (!isTimerFinished)
                runTaskE();
            else {
                Tracker.send(activity, Tracker.PRIMARY.FLIGHT_FLOW, Tracker.SECONDORY.BOOK_NOT_DONE, EnumFactory.UTM_TRACK.TRUE);
                tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
                makeTicketInfoInvisible();
            }
            break;
        case ABORTED:
            makeTicketInfoInvisible();
            // Looks up the payment details for this reference and passes the result to the
            // abort-status function.
            new PaymentDetailListResponseListner(activity, fmnNumber, new  FlightAbortFinalStatusFunction(activity)).executeGetPaymentDetailRequest();
            cancelTimer();
            break;
        case AUTHORIZATION_PENDING:
            // Uses the text carried by the enum constant itself.
            tvTicketStatus.setText(OrderStatus.AUTHORIZATION_PENDING.ticketStatus);
            cancelTimer();
            break;
        default:
            // An unlisted status shows its upper-cased name and keeps polling, like the
            // in-progress statuses.
            tvTicketStatus.setText(tcktStatus.toString().toUpperCase());
            underProgressUpdate(isTimerFinished);
            break;
        }
        // Runs after every case, so a non-empty server message is shown even after
        // makeTicketInfoInvisible hid the info view.
        setBaseResponseToInfo();
    }

    private void showBookingButton() {
        // Passes true as the fallback, so the button shows unless the key disables it.
        boolean isBookingEnabled = CommonUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.POST_BOOKING_ENABLED), true);
        if(isBookingEnabled) {
            // Reuses the check-status button as a pay-now button.
            TextView btCheckStatus = (TextView) activity.findViewById(R.id.btCheckStatus);
            btCheckStatus.setText(R.string.pay_now);
            btCheckStatus.setVisibility(View.VISIBLE);
            btCheckStatus.setOnClickListener(payNowOnClickListener);
        }
    }

    /**
     * Reads absResponse at click time, so the reprice uses the latest polled response.
     */
    View.OnClickListener payNowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new FlightPostBookingHandler(activity, activity.bookingRequestId,
                    absResponse).executeReprice();
        }
    };

    /**
     * When the timer has expired, it reports manual completion and offers a manual check;
     * otherwise it keeps polling.
     */
    private void underProgressUpdate(boolean isTimerFinished) {
        if (isTimerFinished) {
            Tracker.send(activity, Tracker.PRIMARY.FLIGHT_FLOW, Tracker.SECONDORY.BOOK_DONE_MANUAL, EnumFactory.UTM_TRACK.TRUE);
            // B2B apps skip the email reassurance, but both app types get the check-status button
            // for a manual recheck.
            if (!UIUtilities.isB2BApp(activity)) {
                tvStatusInfo.setText(UIUtilities.fromHtml(activity.getString(R.string.dont_worry_we_will_mail_message)
                        + activity.getString(R.string.you_can_check_order_status)));
                tvStatusInfo.setVisibility(View.VISIBLE);
            }
            activity.toggleCheckStatusButton(true);
        } else {
            // runTaskE does nothing if a timer is already running, so calling it on every
            // in-progress response is harmless.
            setBaseResponseToInfo();
            runTaskE();
        }
    }

    /**
     * Pushes the conversion only when the payment detail has at least one fare line, and only once.
     */
    private void trackConversionDataLayer() {
        if (isConversionTracked)
            return;
        if (absResponse.getPaymentDetail() == null)
            return;
        if (absResponse.getPaymentDetail().getFareDetails() == null || ListUtil.isEmpty(absResponse.getPaymentDetail().getFareDetails()))
            return;
        // Sends the total fare together with the item data and the stored tracker dates.
        double totalPrice = absResponse.getTotalFare().getAmount();
        GoogleTagManagerController.pushConversionDataLayer(activity, absResponse.getItemsData(), PreferenceManagerHelper.getString(activity, PreferenceKey.DATE_FROM_EVENT_TRACKER, ""), PreferenceManagerHelper.getString(activity, PreferenceKey.DATE_TO_EVENT_TRACKER, ""), totalPrice);
        // Set only after the push returns, so an exception during the push leaves it false and a
        // later call can retry.
        isConversionTracked = true;
    }

    /**
     * An empty or null message leaves the info view as it is.
     */
    private void setBaseResponseToInfo() {
        if (!StringUtil.isNullOrEmpty(absResponse.getMessageNewApi())) {
            tvStatusInfo.setVisibility(View.VISIBLE);
            tvStatusInfo.setText(UIUtilities.fromHtml(absResponse.getMessageNewApi()));
        }
    }

    /**
     * Any exception, such as a null search request, is swallowed.
     */
    private void removeSavedSearchPreferences(FlightSearchRequest flightSearchRequest) {
        try {
            PreferenceManagerHelper.removeValue(activity, flightSearchRequest.getPreferenceKey());
        } catch (Exception ignored) {
        }
    }

    private void makeTicketInfoInvisible() {
        tvStatusInfo.setText("");
        tvStatusInfo.setVisibility(View.GONE);
    }

    /**
     * Also closes the progress dialog; the countDown and isRunning fields keep their values.
     */
    public void cancelTimer() {
        dismissDialog();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * An inner class, so its callbacks change the handler's fields directly.
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * Holds the activity passed in by runTaskE, which is the handler's own activity.
         */
        private ViaBaseDefaultActivity activity;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, ViaBaseDefaultActivity activity) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Reset first so that a later runTaskE can start a new timer.
            isRunning = false;
            countDown = null;
            dismissDialog();
            // Re-renders the itinerary from the last response, then runs the final status pass
            // with isTimerFinished true.
            DisplayItineraryHandler itineraryHandler = new DisplayItineraryHandler(activity, absResponse);
            itineraryHandler.displayItineraryInformation();
            setTicketStatus(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A tick is skipped while a request is still pending.
            if (!isActive)
                pollFlightStatus();
        }

    }

    /**
     * Each flight adds a line such as "CityA - CityB, CarrierName-123", then its departure and
     * arrival times in the "EEE, MMM d, hh:mm a" format joined by " | ", followed by a blank line.
     */
    private String getFlightsForShare() {
        StringBuilder flightIntineraryBuilder = new StringBuilder();
        flightIntineraryBuilder.append("Flight Details: \n\n");
        for (FlightData flightData : absResponse.getItemsData().getFlights()) {
            flightIntineraryBuilder.append(flightData.getDepartureDetail().getCity() + " - " + flightData.getArrivalDetail().getCity() + ", ");
            flightIntineraryBuilder.append(flightData.getCarrier().getName());
            flightIntineraryBuilder.append("-");
            flightIntineraryBuilder.append(flightData.getFlightNumber());
            flightIntineraryBuilder.append("\n");
            flightIntineraryBuilder.append(DateUtil.getDateStringFromTimeStamp(flightData.getDepartureDetail().getTime().getTimeInMillis(), "EEE, MMM d, hh:mm a"));
            flightIntineraryBuilder.append(" | ");
            flightIntineraryBuilder.append(DateUtil.getDateStringFromTimeStamp(flightData.getArrivalDetail().getTime().getTimeInMillis(), "EEE, MMM d, hh:mm a"));
            flightIntineraryBuilder.append("\n\n");
        }
        return flightIntineraryBuilder.toString();
    }

    /**
     * Each traveller gives a line "First Last--PNR", using the PNR from the first segment booking
     * detail; the list ends with a blank line.
     */
    private String getPassengersForShare() {
        StringBuilder paxBuilder = new StringBuilder();
        paxBuilder.append("Passengers: \n");
        for (BookedFlightTravellerData traveller : absResponse.getItemsData().getTravellerDataList()) {
            paxBuilder.append(traveller.getFirstName());
            paxBuilder.append(" ");
            paxBuilder.append(traveller.getLastName());
            paxBuilder.append("--");
            paxBuilder.append(traveller.getSegmentBookingDetails().get(0).getPnr());
            paxBuilder.append("\n");
        }
        paxBuilder.append("\n");
        return paxBuilder.toString();
    }

    /**
     * The body lists the flights, the passengers, the amount when a total fare exists, and for B2C
     * apps the ticket URL; the subject is "Your ticket : " plus the reference.
     */
    public void shareTicketAction(int type) {
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append(getFlightsForShare());
        bodyBuilder.append(getPassengersForShare());
        if (absResponse.getTotalFare() != null) {
            bodyBuilder.append("Amount: " + absResponse.getTotalFare().getAmount());
            bodyBuilder.append("\n\n");
        }
        String url = "";
        if (UIUtilities.isB2CApp(activity)) {
            bodyBuilder.append("Please find your ticket below: \n\n");
            // The URL is built from the countryBit held by the application (cast to B2CIndiaApp)
            // and the booking reference.
            url = CountryWiseFeatureHandler.getTicketUrl(((B2CIndiaApp) activity.getApplicationContext()).countryBit, fmnNumber);
        }
        new ShareListner(activity, bodyBuilder.toString() + url + "\n\n", "Your ticket : " + fmnNumber).share();
    }
}
