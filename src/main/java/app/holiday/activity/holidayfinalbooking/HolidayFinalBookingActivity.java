/*
 * Shows the holiday booking confirmation by reusing the order-details layout with only its holiday
 * section visible. onCreate reads the booking request id, wires the share, rate-us, transactions,
 * contact-us and refer views, and then has HolidayFinalBookingHandler run the final request. Share
 * and rate-us start hidden, and visibleShareAndRateUsOption reveals them later. Both back paths
 * send the user to the category screen instead of the previous screen.
 */
package app.holiday.activity.holidayfinalbooking;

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

public class HolidayFinalBookingActivity extends ViaBaseDefaultActivity {

    private HolidayFinalBookingHandler holidayFinalBookingHandler;
    public boolean blockingStatus;
    public String bookingRequestId;
    private LinearLayout transactionsView;
    private BottomWidgetFeedbackHandler feedBackHandler;
    private TextView shareTextView, rateUsTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.ticket_detail);

        findViewById(R.id.flightDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.busDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.hotelDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.holidayDetailsLayout).setVisibility(View.VISIBLE);
        // The id is read before the handler is built and the request is fired, so it is already
        // set by then.
        initializeDataFromIntent();
        holidayFinalBookingHandler = new HolidayFinalBookingHandler(this);
        // The views are looked up and hidden before executeFinalRequest runs, so a later
        // visibleShareAndRateUsOption call finds them non-null.
        checkOnClickListeners();
        holidayFinalBookingHandler.executeFinalRequest();
        feedBackHandler = new BottomWidgetFeedbackHandler(this);
    }

    @Override
    public void initializeDataFromIntent() {
        // The launching intent must carry extras; if getExtras() returns null, this throws.
        bookingRequestId = getIntent().getExtras().getString("bookingRequestId");
    }

    public void checkOnClickListeners() {
        shareTextView = (TextView) findViewById(R.id.tvShareTicket);
        // This stays hidden until visibleShareAndRateUsOption makes it visible.
        shareTextView.setVisibility(View.GONE);
        shareTextView.setOnClickListener(onClickListener);
        rateUsTextView = (TextView) findViewById(R.id.tvRateUs);
        rateUsTextView.setVisibility(View.GONE);
        rateUsTextView.setOnClickListener(onClickListener);
        transactionsView = (LinearLayout) findViewById(R.id.llTransaction);
        transactionsView.setOnClickListener(onClickListener);

        findViewById(R.id.tvContactUs).setOnClickListener(onClickListener);
        LinearLayout linearLayoutReferfriend = (LinearLayout) findViewById(R.id.llReferAndEarnFinal);
        // The tag travels with the view into referActionClickListener.
        linearLayoutReferfriend.setTag("HotelFinalBookingActivity");
        linearLayoutReferfriend.setOnClickListener(referActionClickListener);
    }



    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(  View view) {
            // Only share goes to the booking handler. Rate-us, transactions and contact-us all go
            // to the feedback handler along with the booking id.
            if(view.getId()==R.id.tvShareTicket){
                holidayFinalBookingHandler.shareTicketAction(view.getId());
            }else {
                feedBackHandler.fireAction(view.getId(), bookingRequestId, EnumFactory.PRODUCT_FLOW.VIAHOTELORDER);
            }
        }
    };

    @Override
    public void onBackPressed() {
        redirectToCategoryActivity(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            redirectToCategoryActivity(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void visibleShareAndRateUsOption() {
        // Rate-us appears only in the B2C app. The null checks cover a call made before
        // checkOnClickListeners.
        if (rateUsTextView!=null && UIUtilities.isB2CApp(this)) {
            rateUsTextView.setVisibility(View.VISIBLE);
        }
        if (shareTextView!=null)
            shareTextView.setVisibility(View.VISIBLE);
    }
}
