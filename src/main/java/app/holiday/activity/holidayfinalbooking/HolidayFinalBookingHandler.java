/*
 * Shows the final status of a paid holiday booking. executeFinalRequest first shows the reference
 * id and then requests the order. The response arrives in onEndParsingResponse, which keeps the
 * order, fills the package, dates, travellers and amount fields, and then acts on the status.
 * shareTicketAction builds its text from those filled views, so it does nothing useful until a
 * response has been kept.
 */
package app.holiday.activity.holidayfinalbooking;

import android.view.View;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.function.HolidayAbortFinalStatusFunction;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.holidays.common.HolidaysTicketJourneyDetails;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;

/**
 * Fetches the order of the holiday just paid for (by its reference id) and shows its status,
 * package, travel dates, travellers and amount in the holiday section of the order page. A failed
 * payment shows the failure dialog, which leads back to the holidays page.
 */
public class HolidayFinalBookingHandler implements ResponseParserListener<OrderDetail> {

    /**
     * Supplies the views, the reference id, the currency and the status callbacks that the rest of
     * this class uses.
     */
    private final HolidayFinalBookingActivity activity;
    /**
     * Stays null until a response with a status arrives. getJourneyDetails reads it, and
     * shareTicketAction checks it first.
     */
    private OrderDetail orderDetail;
    private final TextView tvStatus;
    private final TextView tvStatusInfo;
    private final TextView tvBookingId;
    private final TextView tvPackageName;
    private final TextView tvTravelPeriod;
    private final TextView tvTravellers;
    private final TextView tvAmount;

    public HolidayFinalBookingHandler(HolidayFinalBookingActivity activity) {
        this.activity = activity;
        tvStatus = (TextView) activity.findViewById(R.id.tvStatus);
        tvStatusInfo = (TextView) activity.findViewById(R.id.tvStatusInfo);
        tvBookingId = (TextView) activity.findViewById(R.id.tvBookingId);
        tvPackageName = (TextView) activity.findViewById(R.id.tvPackageName);
        tvTravelPeriod = (TextView) activity.findViewById(R.id.tvTravelPeriod);
        tvTravellers = (TextView) activity.findViewById(R.id.tvTravellers);
        tvAmount = (TextView) activity.findViewById(R.id.tvAmount);
    }

    /**
     * Requests the order; its reference id goes as the path suffix "/" + id.
     */
    public void executeFinalRequest() {
        // The id is shown before the request so it stays visible even if loading fails.
        tvBookingId.setText(activity.bookingRequestId);
        // This handler is passed as the listener, so the parsed order comes back through
        // onEndParsingResponse.
        ViaOkHttpClient<OrderDetail> client = new ViaOkHttpClient<>(activity, HttpLinks.LINK.FLIGHT_ORDER_DETAIL,
                null, this, "", "", "/" + activity.bookingRequestId);
        client.execute();
    }

    @Override
    public void onEndParsingResponse(OrderDetail result) {
        // Without a status there is nothing to show. Returning here also keeps the switch below
        // from getting null, and orderDetail stays as it was, which means null on the first load.
        if (result == null || result.getStatus() == null) {
            tvStatus.setText(activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        // This must be set before getJourneyDetails, which reads the field and not the argument.
        orderDetail = result;
        OrderStatus status = result.getStatus();
        tvStatus.setText(result.getStatusForUI());
        // Starts hidden, and only the in-progress statuses below show it.
        tvStatusInfo.setVisibility(View.GONE);
        HolidaysTicketJourneyDetails journey = getJourneyDetails();
        if (journey != null) {
            tvPackageName.setText(journey.getPackageName());
            // Both dates are needed, because the text is check-in and check-out joined by " - ",
            // each in "dd MMM yyyy" form.
            if (journey.getCheckInDate() != null && journey.getCheckOutDate() != null) {
                tvTravelPeriod.setText(DateUtil.getDateStringFromTimeStamp(journey.getCheckInDate().getTimeInMillis(), "dd MMM yyyy")
                        + " - " + DateUtil.getDateStringFromTimeStamp(journey.getCheckOutDate().getTimeInMillis(), "dd MMM yyyy"));
            }
            // A null adult or child count is shown as 0.
            tvTravellers.setText(activity.getString(R.string.holiday_adults_children,
                    journey.getNumAdults() == null ? 0 : journey.getNumAdults(),
                    journey.getNumChild() == null ? 0 : journey.getNumChild()));
        }
        if (result.getTotalFare() != null && result.getTotalFare().getAmount() != null) {
            // Formatted with the activity's currency and the stored country code bit, which
            // defaults to 0.
            tvAmount.setText(Util.formatPrice(result.getTotalFare().getAmount().doubleValue(), activity.getCurrencyObject(),
                    PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
        }
        // This runs after the fields are filled, so each case only adds to or replaces what is
        // already shown. Statuses not listed keep the status text from getStatusForUI.
        switch (status) {
            case CONFIRMED:
                // Marks the booking as confirmed on the activity and shows the share and rate-us
                // options.
                activity.blockingStatus = true;
                activity.visibleShareAndRateUsOption();
                break;
            case IN_PROGRESS:
            case PAYMENTINPROGRESS:
                tvStatusInfo.setText(UIUtilities.fromHtml(activity.getString(R.string.dont_worry_we_will_mail_message)));
                tvStatusInfo.setVisibility(View.VISIBLE);
                break;
            case ABORTED:
            case PAYMENTNOTCOMPLETED:
                // Replaces the status text set above.
                tvStatus.setText(UIUtilities.fromHtml(activity.getString(R.string.ticket_not_confirmed)));
                // Runs the abort status function with the same reference id used for the request.
                new HolidayAbortFinalStatusFunction(activity).execute(activity.bookingRequestId);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when the search query or its holiday response is missing. The caller then
     * leaves the package, period and travellers fields unchanged.
     */
    private HolidaysTicketJourneyDetails getJourneyDetails() {
        if (orderDetail.getGlobalSearchQuery() == null
                || orderDetail.getGlobalSearchQuery().getHolidayTicketDetailsResponse() == null) {
            return null;
        }
        return orderDetail.getGlobalSearchQuery().getHolidayTicketDetailsResponse().getJourneyDetails();
    }

    /**
     * Shares the booking: package, travel dates, travellers, status and reference id. Does
     * nothing before the order has loaded.
     */
    public void shareTicketAction(int viewId) {
        if (orderDetail == null) {
            return;
        }
        StringBuilder shareString = new StringBuilder();
        // Each of these lines is left out when its view is empty, for example the period when
        // either date was missing.
        if (!StringUtil.isNullOrEmpty(tvPackageName.getText().toString())) {
            shareString.append(tvPackageName.getText()).append("\n");
        }
        if (!StringUtil.isNullOrEmpty(tvTravelPeriod.getText().toString())) {
            shareString.append(tvTravelPeriod.getText()).append("\n");
        }
        if (!StringUtil.isNullOrEmpty(tvTravellers.getText().toString())) {
            shareString.append(tvTravellers.getText()).append("\n");
        }
        // The status and reference id are always included. The share subject is "your order : id".
        shareString.append(tvStatus.getText()).append("\n");
        shareString.append(activity.getString(R.string.your_order)).append(" : ").append(activity.bookingRequestId).append("\n\n");
        new ShareListner(activity, shareString.toString(),
                activity.getString(R.string.your_order) + " : " + activity.bookingRequestId).share();
    }
}
