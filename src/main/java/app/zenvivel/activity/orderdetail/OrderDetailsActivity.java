/*
 * Screen that shows one booking. onCreate reads the reference and product from the intent, picks
 * the bus or the flight handler, and asks it to prepare the views and show the order. The action
 * views start hidden and appear only through visibleShareAndRateUsOption, showCancelButton and
 * setDeclineAndApproveBookingButtons. Share goes to the order handler and rate-us and contact-us
 * to the feedback handler. Cancel, approve and decline lead, after a confirmation dialog, to the
 * web ticket page. The answer to the storage permission request either downloads the PDF ticket or
 * falls back to the web ticket.
 */
package app.zenvivel.activity.orderdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.EnumFactory;
import app.via.library.R;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.activity.base.BottomWidgetFeedbackHandler;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

/**
 * Ticket details of one booking (My Trips row, notification). Extras: "bookingId" (the
 * reference number) and "productType" (a ProductType name; BUS is shown by the bus handler,
 * every other product by the flight handler).
 */
public class OrderDetailsActivity extends ViaBaseDefaultActivity {

    public static final String EXTRA_BOOKING_ID = "bookingId";
    public static final String EXTRA_PRODUCT_TYPE = "productType";

    /**
     * Reference number from the intent; public so handlers such as ConfirmBookingHandler can read
     * it.
     */
    public String bookingId;
    /**
     * Public so a handler can show it; bindViews hides it first.
     */
    public View uploadDocs;
    private ProductType productType;
    private OrderDetailsHandlerBase orderDetailsHandler;
    private BottomWidgetFeedbackHandler feedBackHandler;
    private TextView shareTextView, rateUsTextView, contactUs;
    private TextView cancelButton, approveButton, declineButton;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the share label goes to the order handler; rate-us and contact-us both go to
            // the feedback handler with the booking reference and product flow.
            if (view.getId() == R.id.tvShareTicket) {
                orderDetailsHandler.shareTicketAction(view.getId());
            } else {
                feedBackHandler.fireAction(view.getId(), bookingId, getProductFlow());
            }
        }
    };

    /**
     * Cancellation, approval and decline are done on the booking's web ticket page.
     */
    View.OnClickListener webActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancel and approve are matched by id; any other view using this listener, here the
            // decline button, gets the decline title.
            final int title = view.getId() == R.id.btCancelBooking ? R.string.cancel_booking
                    : view.getId() == R.id.btApproveBooking ? R.string.approve_booking : R.string.decline_booking;
            // The message names the booking reference. Only the OK button has a listener, and it
            // opens the web ticket; no listener is passed for the cancel button.
            UIUtilities.showConfirmationAlert(OrderDetailsActivity.this, title,
                    getString(R.string.booking_action_on_web, bookingId), R.string.dialog_button_Ok,
                    R.string.dialog_button_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new WebTicketOnClickListener(OrderDetailsActivity.this, bookingId, productType).gotoWebTicket();
                        }
                    }, null, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.title_activity_order_detail);
        // Runs before any handler exists, so every action view is hidden until something asks for
        // it.
        bindViews();
        initializeDataFromIntent();
        // productType falls back to FLIGHT when parsing the extra fails, so a missing or unknown
        // product also gets the flight handler.
        if (productType == ProductType.BUS) {
            orderDetailsHandler = new BusOrderDetailHandler(this);
        } else {
            orderDetailsHandler = new OrderDetailHandler(this);
        }
        feedBackHandler = new BottomWidgetFeedbackHandler(this);
        // initUI runs before showBookingDetails, so the screen is prepared before the order is
        // shown.
        orderDetailsHandler.initUI();
        orderDetailsHandler.showBookingDetails(bookingId);
    }

    private void bindViews() {
        shareTextView = (TextView) findViewById(R.id.tvShareTicket);
        rateUsTextView = (TextView) findViewById(R.id.tvRateUs);
        contactUs = (TextView) findViewById(R.id.tvContactUs);
        cancelButton = (TextView) findViewById(R.id.btCancelBooking);
        approveButton = (TextView) findViewById(R.id.btApproveBooking);
        declineButton = (TextView) findViewById(R.id.btDeclineBooking);
        uploadDocs = findViewById(R.id.llUploadDocs);
        // The hotel section of the shared layout is never used on this screen.
        findViewById(R.id.hotelDetailsLayout).setVisibility(View.GONE);

        shareTextView.setVisibility(View.GONE);
        rateUsTextView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        approveButton.setVisibility(View.GONE);
        declineButton.setVisibility(View.GONE);
        uploadDocs.setVisibility(View.GONE);
        shareTextView.setOnClickListener(onClickListener);
        rateUsTextView.setOnClickListener(onClickListener);
        contactUs.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(webActionClickListener);
        approveButton.setOnClickListener(webActionClickListener);
        declineButton.setOnClickListener(webActionClickListener);
    }

    @Override
    public void initializeDataFromIntent() {
        bookingId = getIntent().getStringExtra(EXTRA_BOOKING_ID);
        productType = EnumFactory.getEnumParse(getIntent().getStringExtra(EXTRA_PRODUCT_TYPE), ProductType.class, ProductType.FLIGHT);
        // Bus orders use the BUSORDER flow and every other product AIRORDER; the flow is passed
        // along with each feedback action.
        setProductFlow(productType == ProductType.BUS ? EnumFactory.PRODUCT_FLOW.BUSORDER : EnumFactory.PRODUCT_FLOW.AIRORDER);
    }

    public void visibleShareAndRateUsOption() {
        // Rate-us shows only in the B2C app, while share always shows.
        if (UIUtilities.isB2CApp(this)) {
            rateUsTextView.setVisibility(View.VISIBLE);
        }
        shareTextView.setVisibility(View.VISIBLE);
    }

    public void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setDeclineAndApproveBookingButtons() {
        approveButton.setVisibility(View.VISIBLE);
        declineButton.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the home screen, closing every screen above it.
     */
    public void killAllAndUploadHomeActivity() {
        Intent intent = new Intent(getBaseContext(), CategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are left to the base handling done by super.
        if (requestCode != WebTicketOnClickListener.STORAGE_PERMISSION_REQUEST_CODE) {
            return;
        }
        WebTicketOnClickListener listener = new WebTicketOnClickListener(this, bookingId, productType);
        // An empty result array counts as denied, so the user still reaches the ticket on the web.
        if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            listener.downloadPdf();
        } else {
            listener.gotoWebTicket();
        }
    }
}
