/*
 * Shows the outcome of a hotel booking. onCreate fills the fixed parts: the booking id from the
 * intent, the hotel name from the HOTEL_NAME preference, and the stay dates from the search saved
 * under HOTEL_FRAGMENT. It then requests the order detail, and onEndParsingResponse writes the
 * status and decides what comes next: share for a confirmed order, or
 * HotelAbortFinalStatusFunction for an aborted, failed or unpaid one. Both the home button and
 * back go to the category screen.
 */
package app.hotel.activity.hotelfinalbooking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.DateUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.function.HotelAbortFinalStatusFunction;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;

/**
 * Hotel booking status after payment (extra "bookingRequestId"): fetches the order and shows its
 * status with the hotel, the stay dates and the booking id. A failed or unpaid order offers to
 * retry (HotelAbortFinalStatusFunction); a confirmed one can be shared.
 */
public class HotelFinalBookingActivity extends ViaBaseDefaultActivity implements ResponseParserListener<OrderDetail> {

    /**
     * Read from the "bookingRequestId" extra. When null or empty, no request is sent and an error
     * text is shown.
     */
    public String bookingRequestId;
    private TextView tvStatus;
    /**
     * The last parsed response, kept for the share text. It stays null until the response arrives,
     * or if the response was null.
     */
    private OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_final_booking);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.hotel_booking_status);
        // Must run before the booking id label and fetchOrderDetail, because both read
        // bookingRequestId.
        initializeDataFromIntent();
        // Assigned before fetchOrderDetail, which may write the error text into it straight away.
        tvStatus = (TextView) findViewById(R.id.tvHotelBookingStatus);
        ((TextView) findViewById(R.id.tvHotelBookingId)).setText(getString(R.string.bus_booking_id,
                StringUtil.isNullOrEmpty(bookingRequestId) ? "" : bookingRequestId));
        ((TextView) findViewById(R.id.tvHotelBookingName)).setText(PreferenceManagerHelper.getString(this, PreferenceKey.HOTEL_NAME, ""));
        HotelSearchRequest search = PreferenceManagerHelper.getObject(this, PreferenceKey.HOTEL_FRAGMENT, HotelSearchRequest.class);
        TextView tvDates = (TextView) findViewById(R.id.tvHotelBookingDates);
        // Both dates must be present. Otherwise the dates row is hidden instead of showing half a
        // range.
        if (search != null && search.getCheckInDate() != null && search.getCheckOutDate() != null) {
            tvDates.setText(getString(R.string.hotel_stay_dates,
                    DateUtil.getDateStringFromTimeStamp(search.getCheckInDate().getTime(), "EEE, dd MMM yyyy"),
                    DateUtil.getDateStringFromTimeStamp(search.getCheckOutDate().getTime(), "EEE, dd MMM yyyy")));
        } else {
            tvDates.setVisibility(View.GONE);
        }
        findViewById(R.id.btHotelShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built at click time, so it carries the status from the latest
                // response.
                new ShareListner(HotelFinalBookingActivity.this, getShareText(), getString(R.string.hotel_booking_status)).share();
            }
        });
        findViewById(R.id.btHotelHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToCategoryActivity(null);
            }
        });
        // Hidden until a CONFIRMED status arrives, even though its click listener is already set.
        findViewById(R.id.btHotelShare).setVisibility(View.GONE);
        fetchOrderDetail();
    }

    @Override
    public void initializeDataFromIntent() {
        bookingRequestId = getIntent().getStringExtra("bookingRequestId");
    }

    private void fetchOrderDetail() {
        // Without a booking id there is nothing to ask for, so only the error text is shown.
        if (StringUtil.isNullOrEmpty(bookingRequestId)) {
            tvStatus.setText(R.string.something_went_wrong_try_again);
            return;
        }
        // The id is appended as a path segment, so "B123" becomes "/B123" on the order detail
        // link. This activity receives the parsed result.
        new ViaOkHttpClient<OrderDetail>(this, HttpLinks.LINK.FLIGHT_ORDER_DETAIL, null, this, "", "", "/" + bookingRequestId).execute();
    }

    @Override
    public void onEndParsingResponse(OrderDetail response) {
        // Stored even when null, so getShareText falls back to an empty status.
        orderDetail = response;
        if (response == null || response.getStatus() == null) {
            tvStatus.setText(R.string.something_went_wrong_try_again);
            return;
        }
        OrderStatus status = response.getStatus();
        // The status text comes from the enum constant's ticketStatus field, shown unchanged.
        tvStatus.setText(status.ticketStatus);
        switch (status) {
            case CONFIRMED:
                findViewById(R.id.btHotelShare).setVisibility(View.VISIBLE);
                break;
            case ABORTED:
            case FAILED:
            case PAYMENTNOTCOMPLETED:
                // Only these three statuses start the retry function. Any other non-confirmed
                // status just shows its text.
                new HotelAbortFinalStatusFunction(this).execute(bookingRequestId);
                break;
            default:
                break;
        }
    }

    private String getShareText() {
        String hotelName = PreferenceManagerHelper.getString(this, PreferenceKey.HOTEL_NAME, "");
        // Empty status when no usable response has arrived yet.
        String status = orderDetail == null || orderDetail.getStatus() == null ? "" : orderDetail.getStatus().ticketStatus;
        return getString(R.string.hotel_share_booking, hotelName, bookingRequestId, status);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the earlier screens; it goes to the category screen, as the home
        // button does.
        redirectToCategoryActivity(null);
    }
}
