/*
 * Shows the final status of a money-transfer order on the shared order-details layout. onCreate
 * hides the flight, bus, hotel and cancel sections and shows the money-transfer section. It then
 * reads the booking id and order flag from the intent, builds MoneyTransferFinalStatusHandler with
 * that id, wires the click listeners, creates the feedback handler and asks the status handler to
 * fetch order details. The rate-us view starts hidden and is shown only through
 * visibleShareAndRateUsOption, and only in the B2C app.
 */
package app.zenvivel.activity.moneytransfer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.activity.base.BottomWidgetFeedbackHandler;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

public class MoneyTransferFinalStatusActivity extends ViaBaseDefaultActivity {

    public String bookingRequestId;
    private BottomWidgetFeedbackHandler feedBackHandler;
    public boolean isOrderActivity = false;
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Clicks on the share view are dropped. Every other view using this listener is passed
            // to the feedback handler with its view id, the booking id and the money-transfer
            // order flow.
            if (v.getId() != R.id.tvShareTicket) {
                feedBackHandler.fireAction(v.getId(), bookingRequestId,
                        EnumFactory.PRODUCT_FLOW.MONEYTRANSFERORDER);
            }
        }
    };
    private MoneyTransferFinalStatusHandler moneyTransferFinalStatusHandler;


    private TextView shareTextView;
    private TextView rateUsTextView;


    private LinearLayout transactionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.order_detail);
        findViewById(R.id.flightDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.busDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.hotelDetailsLayout).setVisibility(View.GONE);
        findViewById(R.id.llMoneyTransfer).setVisibility(View.VISIBLE);
        findViewById(R.id.cancelLayout).setVisibility(View.GONE);

        // Must run before the handler is built, because the handler receives bookingRequestId
        // here.
        initializeDataFromIntent();
        moneyTransferFinalStatusHandler = new MoneyTransferFinalStatusHandler(this, bookingRequestId);
        checkOnClickListeners();
        // The click listener dereferences feedBackHandler, so it must be assigned before any click
        // is dispatched.
        feedBackHandler = new BottomWidgetFeedbackHandler(this);
        moneyTransferFinalStatusHandler.fetchOrderDetails();
    }


    @Override
    public void initializeDataFromIntent() {
        Bundle bundleData = getIntent().getExtras();
        bookingRequestId = bundleData.getString("bookingRequestId");
        // Defaults to false, so a launch without this extra makes back redirect to the category
        // screen instead of just finishing.
        isOrderActivity = bundleData.getBoolean("order_activity", false);

    }

    public void checkOnClickListeners() {
        shareTextView = (TextView) findViewById(R.id.tvShareTicket);
        // Share and rate-us both start hidden; only rate-us can be revealed later.
        shareTextView.setVisibility(View.GONE);
        shareTextView.setOnClickListener(onClickListener);
        rateUsTextView = (TextView) findViewById(R.id.tvRateUs);
        rateUsTextView.setVisibility(View.GONE);
        rateUsTextView.setOnClickListener(onClickListener);
        findViewById(R.id.tvContactUs).setOnClickListener(onClickListener);

        transactionsView = (LinearLayout) findViewById(R.id.llTransaction);
        transactionsView.setOnClickListener(onClickListener);
        LinearLayout referAndEarnLayout = (LinearLayout) findViewById(R.id.llReferAndEarnFinal);
        // This layout gets a tag with this screen's name and uses the inherited
        // referActionClickListener, not onClickListener.
        referAndEarnLayout.setTag("MoneyTransferFinalStatusActivity");
        referAndEarnLayout.setOnClickListener(referActionClickListener);
    }

    @Override
    public void onBackPressed() {
        // With the order flag set, back only closes this screen; otherwise it calls
        // redirectToCategoryActivity with null.
        if (isOrderActivity) {
            finish();
        } else
            redirectToCategoryActivity(null);
    }

    public void visibleShareAndRateUsOption() {
        // The null check covers calls made before checkOnClickListeners has assigned the view.
        if (rateUsTextView != null && UIUtilities.isB2CApp(this)) {
            rateUsTextView.setVisibility(View.VISIBLE);
        }
    }
}
