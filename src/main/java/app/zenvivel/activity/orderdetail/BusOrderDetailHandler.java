/*
 * Loads and shows a bus order on the order-details activity. showBookingDetails first renders a
 * cached OrderDetail from the key-value store, when it has a reference id and a bus segment map,
 * and then always requests a fresh copy from the server. onEndParsingResponse caches a non-null
 * result and renders it. displayItineraryDetails keeps the latest order in absResponse, which
 * shareTicketAction and shareSegmentDetail read later, so sharing needs an earlier display. The
 * order status picks the status label, whether the ticket link appears and, for BLOCKED, an issue
 * button that runs ConfirmBookingHandler.
 */
package app.zenvivel.activity.orderdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bus.activity.busfinalbooking.DisplayBusItinaryHandler;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.additional.UserInformation;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShareListner;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;
import com.pelvevan.uapi.order.RetrieveOrderDetailsRequest;
import com.pelvevan.uapi.v2.bus.book.BusTravellersData;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusSegment;
import com.pelvevan.uapi.v2.bus.common.BusSegmentOrderItemsData;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.common.SectorInfo;

import java.util.Map;

/**
 * Serves as the parse listener for the order request and as a click listener whose clicks call
 * killAllAndUploadHomeActivity.
 */
public class BusOrderDetailHandler extends OrderDetailsHandlerBase implements View.OnClickListener, ResponseParserListener<OrderDetail> {


    private String bookingId;
    private TextView tvTicketStatus;

    private OrderStatus tcktStatus;
    /**
     * Holds the raw enum name; it is shown only until the status switch replaces it with a
     * localized label.
     */
    private String ticketStatus;
    public OrderDetail absResponse;
    private boolean isOrderInDB = false;
    public WebTicketOnClickListener webTicketOnClickListener;

    /**
     * Leaves activity and tvTicketStatus unset, so methods that touch the UI need the activity
     * constructor.
     */
    public BusOrderDetailHandler() {


    }

    public BusOrderDetailHandler(OrderDetailsActivity activity) {
        this.activity = activity;


        // The status view is looked up once here and reused on every render.
        tvTicketStatus = (TextView) activity.findViewById(R.id.tvStatus);
    }

    @Override
    public void initUI() {

        activity.findViewById(R.id.flightDetailsLayout).setVisibility(View.GONE);
    }

    @Override
    public void showBookingDetails(String id) {
        // The same id later keys the cache write in onEndParsingResponse and the share subject.
        bookingId = id;
        OrderDetail detail = KeyValueDatabase.getOrderDetailsObject(activity, bookingId);
        // Reset on every call so the flag reflects only this id's cache lookup.
        isOrderInDB = false;
        // Show the cached order first, then refresh it from the server
        if (detail != null && !StringUtil.isNullOrEmpty(detail.getReferenceId()) && detail.getItemsData().getBusSegmentOrderItemsDataMap() != null) {
            isOrderInDB = true;
            displayItineraryDetails(detail);
        }

        // Runs even on a cache hit, so the screen may render twice: first from cache, then from
        // the server response.
        fetchOrderDetails(bookingId);


    }


    private void fetchOrderDetails(String referenceNo) {


        bookingId = referenceNo;
        UserInformation userInformationByLoginStatus = null;
        userInformationByLoginStatus = UIUtilities.getUserInformationByLoginStatus(activity);

        final RetrieveOrderDetailsRequest request = new RetrieveOrderDetailsRequest();
        // Without user information, only the reference number is sent.
        if (userInformationByLoginStatus != null) {
            request.setEmailOrMobile(userInformationByLoginStatus.getEmailId());
        }
        request.setReferenceNo(referenceNo);
        // If the request serializes to null or empty, an error dialog is shown and no network call
        // is made.
        if (StringUtil.isNullOrEmpty(Util.getJSON(request))) {
            UIUtilities.showErrorWithOkButton(activity,
                    activity.getString(R.string.something_went_wrong_try_again));
            return;
        }

        // The reference number is appended to the FLIGHT_ORDER_DETAIL link as "/" plus the id; the
        // parsed OrderDetail comes back through onEndParsingResponse on this handler.
        new ViaOkHttpClient<OrderDetail>(activity, HttpLinks.LINK.FLIGHT_ORDER_DETAIL, null, this, "", "", "/" +
                request.getReferenceNo()).execute();
    }

    /**
     * Attached only to the check-status button in the BLOCKED case; each click builds a new
     * ConfirmBookingHandler and requests confirmation.
     */
    View.OnClickListener issueOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConfirmBookingHandler confirmBookingHandler = new ConfirmBookingHandler(activity);
            confirmBookingHandler.requestConfirmBooking();

        }
    };

    @Override
    public void onClick(View v) {
        activity.killAllAndUploadHomeActivity();
    }

    @Override
    public void onEndParsingResponse(OrderDetail absResponse) {

        // Only non-null responses are cached, as JSON under bookingId. A null response still goes
        // to display, which shows a snackbar and finishes the activity.
        if (absResponse != null) {
            KeyValueDatabase.saveOrderDetails(activity, new GKeyValueDatabase(bookingId, Util.getJSON(absResponse)));
        }

        displayItineraryDetails(absResponse);
    }

    private void displayItineraryDetails(OrderDetail absResponse) {
        this.absResponse = absResponse;
        // A null order or an empty UI status counts as not available.
        if (absResponse == null || StringUtil.isNullOrEmpty(absResponse.getStatusForUI())) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.booking_not_available_check));
            activity.finish();
            return;
        }
        tcktStatus = absResponse.getStatus();
        ticketStatus = tcktStatus.name();
        new DisplayBusItinaryHandler(activity).displayItineraryInformation(absResponse);


        tvTicketStatus.setText(ticketStatus);
        final LinearLayout llPrintTicket = (LinearLayout) activity.findViewById(R.id.llBusETicket);
        IconTextView pdfIcon = (IconTextView) activity.findViewById(R.id.itvBusPdf);
        TextView tvETicket = (TextView) activity.findViewById(R.id.tvBusETicket);
        // Ticket controls and label are reset before the status checks, so a second render (cache,
        // then server) leaves no stale button or icon visible.
        llPrintTicket.setVisibility(View.GONE);
        pdfIcon.setVisibility(View.GONE);
        activity.findViewById(R.id.btBusCheckStatus).setVisibility(View.GONE);
        tvETicket.setText(activity.getResources().getString(R.string.web_ticket));
        // Only confirmed orders get the ticket link. If IS_PDF_ENABLED parses true (default
        // false), the label becomes download and the PDF icon appears.
        if (tcktStatus == OrderStatus.CONFIRMED) {
            if (UIUtilities.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_PDF_ENABLED), false)) {
                tvETicket.setText(activity.getResources().getString(R.string.download_ticket));
                pdfIcon.setVisibility(View.VISIBLE);
            }
            llPrintTicket.setVisibility(View.VISIBLE);
            // The listener is also kept in the public webTicketOnClickListener field.
            llPrintTicket.setOnClickListener(webTicketOnClickListener = new WebTicketOnClickListener(activity, bookingId, ProductType.BUS));
        }
        // Overwrites the raw enum name set above with a localized label. Statuses not listed fall
        // to the same under-process text as BLOCKED, but without the issue button.
        switch (tcktStatus) {
            case CONFIRMED:
                tvTicketStatus.setText(activity.getResources().getString(R.string.ticket_confirmed));
                // Only confirmed tickets ask the activity to reveal its share and rate-us options.
                activity.visibleShareAndRateUsOption();
                break;
            case ABORTED:
            case PAYMENTINPROGRESS:
                tvTicketStatus.setText(UIUtilities.fromHtml(activity.getResources().getString(R.string.ticket_not_confirmed)));
                break;
            case CANCELLED:
                tvTicketStatus.setText(activity.getResources().getString(R.string.bus_ticket_cancled));
                break;
            case BLOCKED:
                tvTicketStatus.setText(activity.getResources().getString(R.string.bus_ticket_under_process));
                TextView issueButton = (TextView) activity.findViewById(R.id.btBusCheckStatus);
                issueButton.setText(R.string.issue_ticket);
                issueButton.setVisibility(View.VISIBLE);
                issueButton.setOnClickListener(issueOnClickListener);
                break;

            default:
                tvTicketStatus.setText(activity.getResources().getString(R.string.bus_ticket_under_process));
                break;
        }


    }

    @Override
    public void shareTicketAction(int pos) {

        // Builds the share text in this order: onward segment, return segment, passenger first
        // names, amount, then the ticket URL in the B2C app. It reads absResponse, so a display
        // must have run first.
        StringBuilder builder = new StringBuilder();
        Map<String, BusSegmentOrderItemsData> busSegmentOrderItemsDataMap = absResponse.getItemsData().getBusSegmentOrderItemsDataMap();
        shareSegmentDetail(BusJourneyType.ONEWAY.name(), busSegmentOrderItemsDataMap, builder);
        // A map holding ONEWAY and RETURN has size 2, so both segments are written; a map with
        // only ONEWAY writes just the onward part.
        if (busSegmentOrderItemsDataMap.size() > 1)
            shareSegmentDetail(BusJourneyType.RETURN.name(), busSegmentOrderItemsDataMap, builder);
        builder.append(activity.getResources().getString(R.string.passengers) + " \n");
        // Passengers come only from the ONEWAY segment, one first name per line.
        for (int k = 0; k < absResponse.getItemsData().getBusSegmentOrderItemsDataMap().get(BusJourneyType.ONEWAY.name()).getBusTravellersData().size(); k++) {
            BusTravellersData busTravellersData = absResponse.getItemsData().getBusSegmentOrderItemsDataMap().get(BusJourneyType.ONEWAY.name()).getBusTravellersData().get(k);
            builder.append(busTravellersData.getFirstName());
            builder.append("\n");

        }
        builder.append("\n");
        builder.append(activity.getString(R.string.amount, " : "));
        // Formatted with the activity's currency and the COUNTRY_CODE_BIT preference, which
        // defaults to 0.
        builder.append(Util.formatPrice(absResponse.getTotalFare().getAmount().doubleValue(), activity.getCurrencyObject(),
                PreferenceManagerHelper.getInt(activity,PreferenceKey.COUNTRY_CODE_BIT,0)));

        builder.append("\n\n");

        String url = "";
        // Outside the B2C app, url stays empty, so the text ends with the amount and blank lines.
        if(UIUtilities.isB2CApp(activity)) {
            builder.append("Please find your ticket below: \n\n");
            url = CountryWiseFeatureHandler.getTicketUrl(((B2CIndiaApp)activity.getApplicationContext()).countryBit,bookingId);
        }
        // The subject is "Ticket details : " followed by the booking id.
        ShareListner shareListener = new ShareListner(activity, builder.toString() + url + "\n\n", "Ticket details : " + bookingId);
        shareListener.share();
    }

    private void shareSegmentDetail(String journeyType, Map<String, BusSegmentOrderItemsData> itemsDataMap, StringBuilder builder) {
        // The journey type is joined to "Bus Ticket:" with no space, e.g. "ONEWAYBus Ticket:".
        builder.append(journeyType.toUpperCase() + "Bus Ticket:\n");
        builder.append(itemsDataMap.get(journeyType).getBusData().getOperatorName());
        builder.append("\n\n");
        // The city pair comes from the original search request's segment under the same
        // journey-type key, cast to BusSegment.
        SectorInfo sectorInfo = ((BusSegment) absResponse.getGlobalSearchQuery().getBusSearchRequest().getSegments().get(journeyType)).getSectorInfo();
        builder.append(sectorInfo.getSource().getCity());
        builder.append(" - ");
        builder.append(sectorInfo.getDestination().getCity() + "\n");
        builder.append(itemsDataMap.get(journeyType).getBusData().getDepartureTimeForDisplay());
        builder.append(" | ");
        builder.append(itemsDataMap.get(journeyType).getBusData().getArrivalTimeForDisplay());
        builder.append("\n");
        if (!StringUtil.isNullOrEmpty(absResponse.getOrderId() + ""))
            builder.append(activity.getString(R.string.ticket_no) + absResponse.getOrderId() + "\n");

        builder.append(activity.getString(R.string.pickup));
        // Pickup name, time and landmark are all taken from the first PICKUP stop of this segment.
        builder.append(itemsDataMap.get(journeyType).getBusData().getBusStops().get(BusStopType.PICKUP).get(0).getName());
        builder.append(activity.getString(R.string.at_with_space, "", ""));
        builder.append(itemsDataMap.get(journeyType).getBusData().getBusStops().get(BusStopType.PICKUP).get(0).getTime());
        builder.append("," + activity.getString(R.string.landmark));
        builder.append(itemsDataMap.get(journeyType).getBusData().getBusStops().get(BusStopType.PICKUP).get(0).getLandmark());
        builder.append("\n\n");
    }

    @Override
    public String getFmnNumber() {
        return bookingId;
    }


}
