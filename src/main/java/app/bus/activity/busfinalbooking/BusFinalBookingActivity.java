/*
 * Shows the final status screen of a bus booking by reusing the shared order-details layout with
 * its flight and hotel sections hidden. Status loading, ticket sharing and PDF download go through
 * a BusFinalBookingStatusHandler built on this activity. Rate-us and contact-us clicks go to a
 * BottomWidgetFeedbackHandler along with the booking request id taken from the intent. Back
 * navigation, by callback or hardware key, goes to redirectToCategoryActivity, except that the
 * first back while the ticket status parses to D is swallowed.
 */
package app.bus.activity.busfinalbooking;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.activity.base.BottomWidgetFeedbackHandler;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.GoToAppSettingsClickListener;
import app.zenvivel.util.UIUtilities;

public class BusFinalBookingActivity extends ViaBaseDefaultActivity {

    TextView shareTextView, rateUsTextView, contactUs, checkStatus;
    View flightDetailsLayout, hotelDetailsLayout;
    private BusFinalBookingStatusHandler busFinalBookingHandler;
    /**
     * Read from the 'bookingRequestId' intent extra and passed with every feedback action; null
     * when the extra is absent.
     */
    public String bookingRequestId;
    private LinearLayout transactionsView;

    /**
     * Only the share view goes to the status handler; rate-us and contact-us fall through to the
     * feedback handler with the BUSORDER flow.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tvShareTicket) {
                busFinalBookingHandler.shareTicketAction(view.getId());
            } else {
                feedBackHandler.fireAction(view.getId(), bookingRequestId, EnumFactory.PRODUCT_FLOW.BUSORDER);
            }
        }
    };

    /**
     * Both the check-status button and the transactions row re-run loadFromPreferences, the same
     * call onCreate makes at start.
     */
    View.OnClickListener checkStatusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            busFinalBookingHandler.loadFromPreferences();
        }
    };

    /**
     * Consumed by the first back while the status is D; once false, every later back redirects.
     */
    private boolean oneTimeAskingForRating = true;
    private BottomWidgetFeedbackHandler feedBackHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.ticket_detail);
        bindViews();
        flightDetailsLayout.setVisibility(View.GONE);
        hotelDetailsLayout.setVisibility(View.GONE);
        initializeDataFromIntent();
        // Views must be bound before they are hidden or given listeners, and the handler must
        // exist before checkOnClickListeners and loadFromPreferences, since the listeners and the
        // first load call into it.
        busFinalBookingHandler = new BusFinalBookingStatusHandler(this);
        checkOnClickListeners();
        busFinalBookingHandler.loadFromPreferences();
        feedBackHandler= new BottomWidgetFeedbackHandler(this);
    }

    private void bindViews() {
        shareTextView = (TextView) findViewById(R.id.tvShareTicket);
        rateUsTextView = (TextView) findViewById(R.id.tvRateUs);
        contactUs = (TextView) findViewById(R.id.tvContactUs);
        flightDetailsLayout = findViewById(R.id.flightDetailsLayout);
        hotelDetailsLayout = findViewById(R.id.hotelDetailsLayout);
        checkStatus = (TextView) findViewById(R.id.btBusCheckStatus);
        transactionsView = (LinearLayout) findViewById(R.id.llTransaction);
    }

    @Override
    public void initializeDataFromIntent() {
        bookingRequestId = getIntent().getStringExtra("bookingRequestId");

    }

    /**
     * Share and rate-us start hidden and are shown only through visibleShareAndRateUsOption; the
     * refer layout is tagged with this activity's name before its click listener is attached.
     */
    public void checkOnClickListeners() {
        shareTextView.setVisibility(View.GONE);
        shareTextView.setOnClickListener(onClickListener);
        rateUsTextView.setVisibility(View.GONE);
        rateUsTextView.setOnClickListener(onClickListener);
        contactUs.setOnClickListener(onClickListener);
        checkStatus.setOnClickListener(checkStatusListener);
        transactionsView.setOnClickListener(checkStatusListener);
        LinearLayout referAFriendLayout = (LinearLayout) findViewById(R.id.llReferAndEarnFinal);
        referAFriendLayout.setTag("BusFinalBookingActivity");
        referAFriendLayout.setOnClickListener(referActionClickListener);
    }

    @Override
    protected void onDestroy() {
        // The status poll and its dialog end with the screen
        busFinalBookingHandler.cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (EnumFactory.getEnumParse(busFinalBookingHandler.ticketStatus, EnumFactory.BUS_TICKET_STATUS.class, EnumFactory.BUS_TICKET_STATUS.DEFAULT) == EnumFactory.BUS_TICKET_STATUS.D) {
            if (oneTimeAskingForRating == true) {
                oneTimeAskingForRating = false;
                return;
            }
        }
        // A second back at status D, and any back at other statuses, ends here instead of in
        // super.onBackPressed, so the default finish never runs.
        redirectToCategoryActivity(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBackPressed for the hardware key. Returning true consumes the key, also after
        // redirecting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (EnumFactory.getEnumParse(busFinalBookingHandler.ticketStatus, EnumFactory.BUS_TICKET_STATUS.class, EnumFactory.BUS_TICKET_STATUS.DEFAULT) == EnumFactory.BUS_TICKET_STATUS.D) {
                if (oneTimeAskingForRating == true) {
                    oneTimeAskingForRating = false;
                    return true;
                }
            }
            redirectToCategoryActivity(null);
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);

    }




    /**
     * Rate-us appears only when UIUtilities.isB2CApp holds, share always; the null checks allow
     * calls before bindViews has run.
     */
    public void visibleShareAndRateUsOption() {
        if (rateUsTextView != null && UIUtilities.isB2CApp(this)) {
            rateUsTextView.setVisibility(View.VISIBLE);
        }
        if (shareTextView != null) {
            shareTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
     */
    public void toggleCheckStatusButton(boolean visibility){
        if(checkStatus!=null){
            if(visibility){
                checkStatus.setVisibility(View.VISIBLE);
            }else{
                checkStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            // write external storage permission request
            case 512:{
                // On grant, the download that needed the permission is retried through the
                // handler's webTicketOnClickListener.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UIUtilities.showToast(this, getString(R.string.storage_write_permission_granted), false);
                    busFinalBookingHandler.webTicketOnClickListener.downloadPdf();
                }
                else {
                    // shouldShowRequestPermissionRationale is false when the user chose not to be
                    // asked again, so the dialog points to app settings; otherwise a dialog offers
                    // the web ticket instead.
                    boolean showRationaleForStorage = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRationaleForStorage) {
                        GoToAppSettingsClickListener goToAppSettingsClickListener = new GoToAppSettingsClickListener(this);
                        UIUtilities.showConfirmationAlert(this, R.string.allow_storage_access_title, R.string.allow_sms_receive_message, R.string.go_to_app_settings_button, goToAppSettingsClickListener);
                    } else {
                        UIUtilities.showConfirmationAlert(this, getString(R.string.storage_permission_denied_title), getString(R.string.storage_permission_denied_msg), getString(R.string.dialog_button_Ok), getString(R.string.dont_redirect_button), okClickListener, noClickListener, true);
                    }
                }
            }
        }

    }

    /**
     * OK on the denial dialog opens the web ticket instead of downloading the PDF.
     */
    DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
            busFinalBookingHandler.webTicketOnClickListener.gotoWebTicket();
        }

    };

    /**
     * The second button takes no action of its own.
     */
    DialogInterface.OnClickListener noClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
        }
    };





}
