/*
 * Loads a top-up order's details from the server, fills the order-details views and turns the
 * reported status into a final message, polling while the order is still pending.
 * fetchOrderDetails sends the request, and onEndParsingResponse renders the reply and calls
 * setTicketStatus. For pending statuses that starts a CountDownTimer whose ticks call
 * fetchOrderDetails again. isActive marks a request in flight so ticks never overlap requests, and
 * isRunning keeps a single timer. When the timer ends the last status is shown as final, while a
 * confirmed or aborted status stops it early.
 */
package app.zenvivel.activity.topup;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackChargedOrder;
import app.common.eventtracker.TrackConfirmOrder;
import app.renvirix.TopupOrderDetailNetworkRequestObject;
import app.renvirix.TopupOrderDetailsRequestObject;
import app.renvirix.TopupOrderDetailsResponseObject;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.Date;

public class TopUpFinalStatusHandler implements ResponseParserListener<TopupOrderDetailsResponseObject> {
    private final String referenceId;
    private TopUpFinalStatusActivity activity;
    private TextView tvReferenceId, tvMobileNumber, tvOprater, tvPaymentDate, tvStatus, tvAmount,tvMessage;
    /**
     * Status parsed from the latest response; null until the first reply arrives.
     */
    private EnumFactory.TICKET_STATUS tcktStatus;

    /**
     * Tracking payloads rebuilt from each response and sent only when the status is confirmed.
     */
    private TrackConfirmOrder tco;
    private TrackChargedOrder tcho;
    private MyCountDownTimer countDown;
    private ProgressDialog pDialog;

    public TopUpFinalStatusHandler(TopUpFinalStatusActivity activity, String referenceId) {
        this.activity = activity;
        this.referenceId = referenceId;
        // Looks up views in the activity's layout, so the activity must have set its content view
        // first.
        initializeUI();
    }

    private void initializeUI() {
        tvReferenceId = (TextView) activity.findViewById(R.id.tvReferenceId);
        tvMobileNumber = (TextView) activity.findViewById(R.id.tvMobileNumber);
        tvStatus = (TextView) activity.findViewById(R.id.tvStatus);
        tvAmount = (TextView) activity.findViewById(R.id.tvRechargeAmount);
        tvMessage = (TextView) activity.findViewById(R.id.tvMessage);
        tvOprater = (TextView) activity.findViewById(R.id.tvOprater);
        tvPaymentDate = (TextView) activity.findViewById(R.id.tvPaymentDate);
        tvMessage.setVisibility(View.GONE);
    }

    public void fetchOrderDetails() {
        // Order-history views get no progress dialog; on later poll ticks showDialog does nothing
        // while the dialog is still up.
        if (!activity.isOrderActivity)
            showDialog();
        // Marks a request in flight so timer ticks skip polling until the response clears it.
        isActive = true;
        HttpRequestTask task = new HttpRequestTask<>(HttpLinks.LINK.ORDER_DETAIL_TOPUP, activity, this, false, "");
        TopupOrderDetailsRequestObject requestObject = new TopupOrderDetailsRequestObject(referenceId,
                PreferenceManagerHelper.getString(activity, PreferenceKey.VIA_USER_ID, ""));
        TopupOrderDetailNetworkRequestObject networkRequestObject = new TopupOrderDetailNetworkRequestObject(requestObject.getJSON());
        task.setNameValuePairListFromNetworkRequestObject(networkRequestObject);
        task.startMyTask();
    }

    @Override
    public void onEndParsingResponse(TopupOrderDetailsResponseObject topupOrderDetailsResponseObject) {
        // A null result clears the in-flight flag and the dialog but leaves the status text and
        // timer alone, so a running timer polls again on its next tick.
        if (topupOrderDetailsResponseObject == null) {
            UIUtilities.showToast(activity, "Order details not available.");
            isActive = false;
            dismissDialog();
            return;
        }
        tvReferenceId.setText(topupOrderDetailsResponseObject.getReferenceId());
        tvMobileNumber.setText(topupOrderDetailsResponseObject.getMobileNumber());
        tvAmount.setText(Util.formatPrice("" + topupOrderDetailsResponseObject.getRechargeAmount(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        tvOprater.setText(topupOrderDetailsResponseObject.getOperator());
        tvPaymentDate.setText(topupOrderDetailsResponseObject.getGenerationDate());
        tvMessage.setVisibility(View.GONE);
        // The message line is hidden first and shown only for a non-empty message, so text from an
        // earlier poll does not linger.
        if (!StringUtil.isNullOrEmpty(topupOrderDetailsResponseObject.getMessageNewApi())) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(topupOrderDetailsResponseObject.getMessageNewApi());
        }

        // Spaces are stripped before matching the enum name, so a status such as "To Deliver" maps
        // to ToDeliver; Undefined is passed as the fallback.
        tcktStatus = EnumFactory.getEnumParse(topupOrderDetailsResponseObject.getStatus().replace(" ", ""), EnumFactory.TICKET_STATUS.class, EnumFactory.TICKET_STATUS.Undefined);
        Date date = new Date(System.currentTimeMillis());
        try {
            // Failures while building the tracking objects are swallowed so the status still
            // shows; the fields then keep earlier values or stay null.
            tco = new TrackConfirmOrder("", "", date, null, EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.name(), topupOrderDetailsResponseObject.getReferenceId(), topupOrderDetailsResponseObject.getRechargeAmount() + "",
                    PreferenceManagerHelper.getString(activity, PreferenceKey.PAYMENT_WALLET, ""), false, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1)
                    , activity.mNetworkManager.getConnectionType(), activity.mNetworkManager.getNetworkOperator(), UIUtilities.getCurrentLanguage(activity.getApplicationContext()), UIUtilities.getAndroidOsVersion());

            tcho = new TrackChargedOrder("", "", date, null, EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.name(), topupOrderDetailsResponseObject.getReferenceId(), topupOrderDetailsResponseObject.getRechargeAmount()+"",
                    PreferenceManagerHelper.getString(activity, PreferenceKey.PAYMENT_WALLET, ""), topupOrderDetailsResponseObject.getOperator(), false);
        } catch (Exception e) {

        }

        // The in-flight flag is cleared before setTicketStatus, so a timer started there can poll
        // on its next tick.
        isActive = false;
        setTicketStatus(false);
    }

    /**
     * serverCheckOver is false for a fresh reply and true once the poll timer has run out; pending
     * statuses start polling only when it is false and the screen is not from order history.
     */
    private void setTicketStatus(boolean serverCheckOver) {
        if (serverCheckOver && tcktStatus == null) {
            tvStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
        }
        switch (tcktStatus) {

            case New:
            case ToCancel:
            case Cancelled:
                // New, ToCancel and Cancelled count as not yet final while polling is allowed;
                // after the timer ends they show the not-confirmed text.
                if (!serverCheckOver && !activity.isOrderActivity) {
                    runTaskE();
                } else {
                    tvStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
                }
                break;
            case Success:
            case ToDeliver:
                try{
                    // Tracking errors, null payloads included, are ignored so they cannot block
                    // the confirmation.
                    TrackingEventHandler.trackEvent(activity,tco.getEvent_primary_tracker(),tco.getEventMap());
                    TrackingEventHandler.trackEvent(activity,tcho.getEvent_primary_tracker(),tcho.getEventMap());
                }catch (Exception e){

                }

                tvStatus.setText(activity.getResources().getString(R.string.ticket_confirmed));
                try{
                    tvStatus.setTextColor(ContextCompat.getColor(activity,R.color.new_bottle_green));
                }catch (Exception e){

                }
                activity.visibleShareAndRateUsOption();
                UIUtilities.vibrate(activity);

                // A confirmed order stops polling and closes the progress dialog.
                cancelTimer();
                break;
            case Aborted:
                tvStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
                cancelTimer();
                break;
            // Undefined and any unlisted status show the under-process text, and before the timer
            // ends also start polling.
            default:
                if (!serverCheckOver && !activity.isOrderActivity) {
                    tvStatus.setText(UIUtilities.fromHtml(" "+activity.getString(R.string.flight_ticket_under_process)));
                    runTaskE();
                } else {
                    tvStatus.setText(UIUtilities.fromHtml("  "+activity.getString(R.string.flight_ticket_under_process)));
                }
                break;
        }
    }


    public void cancelTimer() {
        dismissDialog();
        if (countDown != null)
            countDown.cancel();
    }

    private boolean isActive = false;
    private boolean isRunning = false;

    // Starts polling the order status, unless a poll timer is already running
    private void runTaskE() {
        // Each poll reply calls setTicketStatus again, so this guard keeps one timer for the whole
        // poll instead of one per reply.
        if (isRunning)
            return;
        isRunning = true;
        if (countDown == null) {
            // In payment-free mode the timer runs 100000 ms with a tick every 5000 ms, about 20
            // polls; otherwise it runs 50000 ms every 10000 ms, about 5 polls.
            countDown = new MyCountDownTimer(Util.isPaymentFreeMode() ? 100000 : 50000, Util.isPaymentFreeMode() ? 5000 : 10000, activity);
            countDown.start();
        }
    }

    public class MyCountDownTimer extends CountDownTimer {
        private BaseDefaultActivity activity;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, BaseDefaultActivity activity) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Clearing both fields lets a later runTaskE start a new timer; passing true shows the
            // last parsed status as final without restarting polling.
            isRunning = false;
            countDown = null;
            dismissDialog();
            setTicketStatus(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive while a request is still out are skipped, not queued.
            if (!isActive) {
                pollTicketStatus();
            }
        }

    }

    public void dismissDialog() {
        try {
            // A missing or hidden dialog is skipped and any exception from dismiss is ignored, so
            // callers can call this at any point.
            if (this.pDialog != null && this.pDialog.isShowing()) {
                this.pDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void pollTicketStatus() {
        if (!isActive)
            fetchOrderDetails();

    }

    public void showDialog() {
        // Reuses a showing dialog so repeated fetches during polling do not stack dialogs.
        if (this.pDialog != null && this.pDialog.isShowing()) {
            return;
        }
        this.pDialog = new ProgressDialog(activity);
        this.pDialog.setMessage(activity.getString(R.string.your_order) + " (" + referenceId + ") "
                        + activity.getString(R.string.is_under_processing_message));
        // The user cannot dismiss it; it closes on a null reply, a confirmed or aborted status,
        // timer end or activity destruction.
        this.pDialog.setCancelable(false);
        UIUtilities.showDialog(pDialog);
    }

}
