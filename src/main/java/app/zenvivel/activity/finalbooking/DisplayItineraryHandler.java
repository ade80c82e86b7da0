package app.zenvivel.activity.finalbooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtil;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;

import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.order.BookedFlightTravellerData;
import com.pelvevan.uapi.order.OrderDetail;

/**
 * Writes the flights and travellers of a flight order into the itinerary container of the order
 * screen: one line per flight ("from - to, carrier-number" with departure and arrival times) and
 * one line per traveller.
 */
public class DisplayItineraryHandler {
    private final ViaBaseDefaultActivity activity;
    private final OrderDetail orderDetail;

    public DisplayItineraryHandler(ViaBaseDefaultActivity activity, OrderDetail orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    /**
     * An order without item data leaves the container as it is. The container is cleared first,
     * so calling this again after a new poll does not repeat rows.
     */
    public void displayItineraryInformation() {
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.itineraryContainerLayout);
        if (container == null || orderDetail == null || orderDetail.getItemsData() == null) {
            return;
        }
        container.removeAllViews();
        if (!ListUtil.isEmpty(orderDetail.getItemsData().getFlights())) {
            for (FlightData flightData : orderDetail.getItemsData().getFlights()) {
                StringBuilder sb = new StringBuilder();
                sb.append(flightData.getDepartureDetail().getCity()).append(" - ")
                        .append(flightData.getArrivalDetail().getCity()).append(", ")
                        .append(flightData.getCarrier().getName()).append("-")
                        .append(flightData.getFlightNumber()).append("\n")
                        .append(DateUtil.getDateStringFromTimeStamp(flightData.getDepartureDetail().getTime().getTimeInMillis(), "EEE, MMM d, hh:mm a"))
                        .append(" | ")
                        .append(DateUtil.getDateStringFromTimeStamp(flightData.getArrivalDetail().getTime().getTimeInMillis(), "EEE, MMM d, hh:mm a"));
                container.addView(createRow(sb.toString()));
            }
        }
        if (!ListUtil.isEmpty(orderDetail.getItemsData().getTravellerDataList())) {
            for (BookedFlightTravellerData traveller : orderDetail.getItemsData().getTravellerDataList()) {
                container.addView(createRow(traveller.getFirstName() + " " + traveller.getLastName()));
            }
        }
        container.setVisibility(View.VISIBLE);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(14);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
