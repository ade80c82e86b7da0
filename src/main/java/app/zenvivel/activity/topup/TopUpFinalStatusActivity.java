/*
 * Shows the final state of a top-up order inside the shared order-details layout, hiding the
 * flight, bus and hotel sections and revealing the top-up one. On creation it reads the booking id
 * and an order-history flag from the intent. It hands both to a TopUpFinalStatusHandler that
 * fetches, renders and polls the order, and it wires the footer actions. The handler reads
 * isOrderActivity and calls back into visibleShareAndRateUsOption, and onDestroy stops the
 * handler's polling.
 */
package app.zenvivel.activity.topup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.activity.base.BottomWidgetFeedbackHandler;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

public class TopUpFinalStatusActivity extends ViaBaseDefaultActivity {

    public String bookingRequestId;
    private BottomWidgetFeedbackHandler feedBackHandler;
    private TextView shareTextView;
    private TextView rateUsTextView;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on the share view are dropped; every other wired view (rate us, contact us,
            // transactions) passes its id, the booking id and the top-up flow to the feedback
            // handler.
            if(v.getId() != R.id.tvShareTicket) feedBackHandler.fireAction(v.getId(), bookingRequestId, EnumFactory.PRODUCT_FLOW.TOPUP_FLOW);
        }
    };
    private TopUpFinalStatusHandler topUpFinalStatusHandler;
    private LinearLayout transactionsView;
    public boolean isOrderActivity = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.order_detail);

        findViewById(R.id.flightDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.busDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.hotelDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.llTopUp).setVisibility(View.VISIBLE);

        // The intent must be read before the handler is built, since the handler keeps
        // bookingRequestId and reads isOrderActivity; the handler also looks up its views, so it
        // must come after setContentView.
        initializeDataFromIntent();
        topUpFinalStatusHandler = new TopUpFinalStatusHandler(this, bookingRequestId);
        checkOnClickListeners();
        feedBackHandler = new BottomWidgetFeedbackHandler(this);
        // The fetch starts last, once the listeners and the feedback handler exist.
        topUpFinalStatusHandler.fetchOrderDetails();
    }

    @Override
    public void initializeDataFromIntent() {
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; without them getExtras returns null and this
        // line throws.
        bookingRequestId = extras.getString("bookingRequestId");
        // True when opened from order history: the handler then shows no progress dialog and never
        // polls, and back simply finishes.
        isOrderActivity = extras.getBoolean("order_activity", false);
    }

    public void checkOnClickListeners() {

        shareTextView = (TextView) findViewById(R.id.tvShareTicket);
        // Share and rate us start hidden; only rate us can be revealed later, through
        // visibleShareAndRateUsOption.
        shareTextView.setVisibility(View.GONE);
        shareTextView.setOnClickListener(onClickListener);

        rateUsTextView = (TextView) findViewById(R.id.tvRateUs);
        rateUsTextView.setVisibility(View.GONE);
        rateUsTextView.setOnClickListener(onClickListener);

        findViewById(R.id.tvContactUs).setOnClickListener(onClickListener);
        transactionsView = (LinearLayout) findViewById(R.id.llTransaction);
        transactionsView.setOnClickListener(onClickListener);

        LinearLayout referAndEarnLayout = (LinearLayout) findViewById(R.id.llReferAndEarnFinal);
        referAndEarnLayout.setTag("TopUpFinalStatusActivity");
        referAndEarnLayout.setOnClickListener(referActionClickListener);

    }

    @Override
    public void onBackPressed() {
        // From order history, back just closes this screen; otherwise it goes to the category
        // screen.
        if(isOrderActivity)
            finish();
        else
            redirectToCategoryActivity(null);
    }

    @Override
    protected void onDestroy() {
        // The status poll and its dialog end with the screen
        topUpFinalStatusHandler.cancelTimer();
        super.onDestroy();
    }

    public void visibleShareAndRateUsOption() {
        // Reveals only the rate-us view, and only in the B2C app; the handler calls this once the
        // order is confirmed.
        if(rateUsTextView != null && UIUtilities.isB2CApp(this)) rateUsTextView.setVisibility(View.VISIBLE);
    }
}
