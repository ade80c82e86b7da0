/*
 * Shows the order after payment. onCreate binds the views, hides the hotel section and the share,
 * rate-us and check-status controls, and reads the extras. It then builds the handler and has it
 * load the order. visibleShareAndRateUsOption and toggleCheckStatusButton reveal those controls
 * later; they are public and not called in this class. Share clicks go to the handler, the other
 * bottom links go to the feedback helper with the booking reference, and check status repeats the
 * load. Back, by button or key, goes to the category screen instead of the previous one, and
 * onDestroy stops the poll.
 */
package app.zenvivel.activity.finalbooking;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.activity.base.BottomWidgetFeedbackHandler;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

/**
 * Shows the status of a flight booking after payment. The booking reference comes in the
 * bookingRequestId extra; FinalBookingStatusHandler fetches and polls the order.
 */
public class FinalBookingStatusActivity extends ViaBaseDefaultActivity {

    /**
     * Passed as the order reference with every feedback action.
     */
    public String bookingRequestId;
    /**
     * Set when the booking was only held (blocked) on purpose, so a BLOCKED status is final.
     */
    public boolean blockedStatus;

    private TextView shareTextView, rateUsTextView, contactUs, checkStatus;
    private View hotelDetailsLayout;
    private FinalBookingStatusHandler finalBookingStatusHandler;
    private BottomWidgetFeedbackHandler feedBackHandler;

    /**
     * Shared by share, rate-us and contact: the share id goes to the handler and any other id goes
     * to the feedback helper as an air order.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tvShareTicket) {
                finalBookingStatusHandler.shareTicketAction(view.getId());
            } else {
                feedBackHandler.fireAction(view.getId(), bookingRequestId, EnumFactory.PRODUCT_FLOW.AIRORDER);
            }
        }
    };

    /**
     * Runs the same load that onCreate starts.
     */
    View.OnClickListener checkStatusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finalBookingStatusHandler.loadFromPreferences();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.ticket_detail);
        // Must come first, since the next line and checkOnClickListeners use the bound views.
        bindViews();
        hotelDetailsLayout.setVisibility(View.GONE);
        // Reads the reference before the handler is built and the load starts.
        initializeDataFromIntent();
        finalBookingStatusHandler = new FinalBookingStatusHandler(this);
        checkOnClickListeners();
        // The feedback helper is created after this call, and it is used only from clicks, which
        // come after onCreate returns.
        finalBookingStatusHandler.loadFromPreferences();
        feedBackHandler = new BottomWidgetFeedbackHandler(this);
    }

    private void bindViews() {
        shareTextView = (TextView) findViewById(R.id.tvShareTicket);
        rateUsTextView = (TextView) findViewById(R.id.tvRateUs);
        contactUs = (TextView) findViewById(R.id.tvContactUs);
        hotelDetailsLayout = findViewById(R.id.hotelDetailsLayout);
        checkStatus = (TextView) findViewById(R.id.btCheckStatus);
    }

    @Override
    public void initializeDataFromIntent() {
        bookingRequestId = getIntent().getStringExtra("bookingRequestId");
        blockedStatus = getIntent().getBooleanExtra("blockedStatus", false);
    }

    public void checkOnClickListeners() {
        // Share, rate-us and check status start hidden until they are revealed from outside.
        shareTextView.setVisibility(View.GONE);
        shareTextView.setOnClickListener(onClickListener);
        rateUsTextView.setVisibility(View.GONE);
        rateUsTextView.setOnClickListener(onClickListener);
        contactUs.setOnClickListener(onClickListener);
        checkStatus.setVisibility(View.GONE);
        checkStatus.setOnClickListener(checkStatusListener);
        // The refer-a-friend layout may be missing from the layout, hence the null check; its tag
        // names this screen for the shared refer listener.
        LinearLayout referAFriendLayout = (LinearLayout) findViewById(R.id.llReferAndEarnFinal);
        if (referAFriendLayout != null) {
            referAFriendLayout.setTag("FinalBookingStatusActivity");
            referAFriendLayout.setOnClickListener(referActionClickListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving always goes to the category screen, so the payment pages behind this one are not
        // shown again.
        redirectToCategoryActivity(null);
    }

    @Override
    protected void onDestroy() {
        // The status poll and its dialog end with the screen
        finalBookingStatusHandler.cancelTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            redirectToCategoryActivity(null);
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void visibleShareAndRateUsOption() {
        // Rate-us is shown only in the B2C app; share is shown in every app.
        if (rateUsTextView != null && UIUtilities.isB2CApp(this)) {
            rateUsTextView.setVisibility(View.VISIBLE);
        }
        if (shareTextView != null) {
            shareTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No-op when called before the views are bound.
     */
    public void toggleCheckStatusButton(boolean visibility) {
        if (checkStatus != null) {
            checkStatus.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
