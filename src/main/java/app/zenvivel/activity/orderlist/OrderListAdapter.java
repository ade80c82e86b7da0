/*
 * Binds order records into list rows for an Android list view, one row per order. getView reuses a
 * recycled row when one is passed in and otherwise inflates a new one; that row's ViewHolder
 * caches its child views and stores itself as the row's tag. The holder's setField then fills the
 * row with a day, date and month block taken from the departure date or the booking date. It also
 * sets a time-ago text, the reference and status, a route summary, a status-based color and a
 * product icon.
 */
package app.zenvivel.activity.orderlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.DateUtil;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.util.Log;
import app.zenvivel.views.IconTextView;

import com.pelvevan.uapi.common.GlobalSearchQuery;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;

import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderDetail> {
    public Activity activity;
    public LayoutInflater mInflater;
    Context context;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * holder later needs the activity for its resources and its application object.
     */
    public OrderListAdapter(Context context, int resourceId, List<OrderDetail> items) {
        super(context, resourceId, items);
        this.context = context;
        this.activity = (Activity) context;
    }

    /**
     * Starts with an empty backing list, so items reach the adapter later through the ArrayAdapter
     * add methods.
     */
    public OrderListAdapter(Activity activity, int resourceId) {
        super(activity, resourceId);
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = convertView;
        ViewHolder holder;
        // With no recycled row, a fresh one is inflated without a parent; the ViewHolder
        // constructor tags that view with itself, and the else branch depends on that tag to read
        // the holder back.
        if (v == null) {
            v = mInflater.inflate(R.layout.order_response_list_item, null);
            holder = new ViewHolder(v, activity);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        OrderDetail resultItem = getItem(position);
        // Orders without a product type are bound too; setField tolerates the missing type.
        holder.setField(resultItem);

        return v;
    }

    /**
     * Holds each row's child views, looked up once per inflated row, so rebinding a recycled row
     * needs no further findViewById calls.
     */
    static class ViewHolder {
        private Activity mActivity;
        private TextView tvFmnNumber;
        private TextView tvGenerationTime;
        private TextView tvDateOfDeparture;
        private TextView tvDayofDeparture;
        private TextView tvMonthOfDeparture;
        private TextView tvStatus;
        private IconTextView ivOrderType;
        private TextView tvSourceDestination;

        public ViewHolder(View itemView, Activity activity) {
            this.mActivity = activity;
            tvDayofDeparture = (TextView) itemView.findViewById(R.id.tvDayOfDeparture);
            tvDateOfDeparture = (TextView) itemView.findViewById(R.id.tvDateOfDeparture);
            tvMonthOfDeparture = (TextView) itemView.findViewById(R.id.tvMonthOfDeparture);
            tvFmnNumber = (TextView) itemView.findViewById(R.id.tvFmnResponseNumber);
            tvStatus = (TextView) itemView.findViewById(R.id.tvResponseStatus);
            tvGenerationTime = (TextView) itemView.findViewById(R.id.tvGenerationTime);
            // The tag is the only link from a recycled convertView back to its holder in getView.
            itemView.setTag(this);
            ivOrderType = (IconTextView) itemView.findViewById(R.id.ivFlightResponseLogo);
            tvSourceDestination = (TextView) itemView.findViewById(R.id.tvSourceDestination);
        }

        public void setField(final OrderDetail orderDetail) {
            // Any value below 1 counts as having no departure date.
            long departureDate = OrderDetail.getDepartureDate(orderDetail);
            // Fall back to the booking date when no departure date is known
            if (departureDate < 1 && orderDetail.getBookingDate() != null) {
                departureDate = orderDetail.getBookingDate().getTimeInMillis();
            }
            // Example: with a departure of 0 and a booking date present, the booking instant
            // drives the three date views; with neither date, all three are hidden. Visibility is
            // set in both branches because a recycled row may still carry the previous order's
            // state.
            if (departureDate > 0) {
                tvDayofDeparture.setText(DateUtil.getDayFromDate(DateUtil.getCalendarFromTimeInMills(departureDate)));
                tvMonthOfDeparture.setText(DateUtil.getMonthFromDate(DateUtil.getCalendarFromTimeInMills(departureDate)));
                // Concatenating with an empty string turns the numeric day of month into text for
                // setText.
                tvDateOfDeparture.setText("" + DateUtil.getDayOfMonthFromDate(DateUtil.getCalendarFromTimeInMills(departureDate)));
                tvDateOfDeparture.setVisibility(View.VISIBLE);
                tvMonthOfDeparture.setVisibility(View.VISIBLE);
                tvDayofDeparture.setVisibility(View.VISIBLE);
            } else {
                tvDateOfDeparture.setVisibility(View.GONE);
                tvMonthOfDeparture.setVisibility(View.GONE);
                tvDayofDeparture.setVisibility(View.GONE);
            }

            // Without a booking date the time-ago text is cleared.
            if (orderDetail.getBookingDate() != null) {
                // Elapsed time runs from the booking instant to the clock at bind time, so the
                // text only changes when the row is bound again.
                String timeAgo = DateUtil.getTimeAgo(orderDetail.getBookingDate().getTimeInMillis(), System.currentTimeMillis());
                tvGenerationTime.setText(timeAgo);
            } else {
                tvGenerationTime.setText("");
            }
            tvFmnNumber.setText(orderDetail.getReferenceId());
            Log.i("FMN + STATUS: ", orderDetail.getStatus() + " : " + orderDetail.getReferenceId() + " : " + orderDetail.getStatusForUI());
            // The status text depends on whether the application object's countryBit equals 4; the
            // cast requires the application class to be B2CIndiaApp.
            tvStatus.setText(orderDetail.getStatusForUI(((B2CIndiaApp) this.mActivity.getApplicationContext()).countryBit == 4));
            tvSourceDestination.setText(getSourceAndDestinationDate(orderDetail));

            setDateOfDepartureBackground(orderDetail);
            setLogo(orderDetail.getProductType());
        }

        /**
         * Colors only the day-of-week view. A confirmed order is red when DateUtil reports its
         * departure date before the current date with time of day ignored, and green otherwise.
         * Any other status gets light gray.
         */
        private void setDateOfDepartureBackground(OrderDetail orderDetail) {
            // With no status the background is not changed at all.
            if (orderDetail.getStatus() == null) {
                return;
            }

            switch (orderDetail.getStatus()) {
                case CONFIRMED:
                    // Reads the raw departure date, not the booking-date fallback that setField
                    // shows.
                    if (DateUtil.isFirstDateBeforeSecondDateExcludingTime(OrderDetail.getDepartureDate(orderDetail), System.currentTimeMillis(), false)) {
                        tvDayofDeparture.setBackgroundColor(mActivity.getResources().getColor(R.color.via_red));
                    } else {
                        tvDayofDeparture.setBackgroundColor(mActivity.getResources().getColor(R.color.new_bottle_green));
                    }
                    break;

                default:
                    tvDayofDeparture.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_light));
                    break;
            }
        }

        /**
         * A null or unlisted type gets the generic travel icon.
         */
        private void setLogo(ProductType productType) {
            if (productType == null) {
                ivOrderType.setIconText(R.string.icon_travel);
                return;
            }

            // Most types set a glyph string directly, while top-up, holidays and the fallback take
            // a string resource.
            switch (productType) {
                case FLIGHT:
                    ivOrderType.setIconText("\uE621");
                    break;
                case INSURANCE:
                    ivOrderType.setIconText("\uE910");
                    break;
                case HOLIDAYS:
                    ivOrderType.setText(R.string.icon_holidays);
                    break;
                case BUS:
                    ivOrderType.setIconText("\uE61C");
                    break;
                case HOTEL:
                    ivOrderType.setIconText("\uE61D");
                    break;
                case MONEY_TRANSFER:
                    ivOrderType.setIconText("\uE936");
                    break;
                case BILLPAYMENT:
                    ivOrderType.setIconText("\uE91B");
                    break;
                case ERECHARGE:
                    ivOrderType.setIconText("\uE90C");
                    break;
                case TOPUP:
                    ivOrderType.setIconText(R.string.icon_recharge);
                    break;
                default:
                    ivOrderType.setIconText(R.string.icon_travel);
            }
        }

        /**
         * Builds the one-line route or place summary for the row. Any exception while walking the
         * nested request objects yields an empty string, for example a null search query, a null
         * product type in the switch or an empty sector list.
         */
        public String getSourceAndDestinationDate(OrderDetail order) {
            try {
                GlobalSearchQuery searchQuery = order.getGlobalSearchQuery();
                switch (order.getProductType()) {
                    case FLIGHT:
                        // Only the first sector is shown; a source named A and a destination named
                        // B give "A → B".
                        return (searchQuery.getFlightSearchRequest().getSectorInfoList().get(0).getSource().getName()) + " → "
                                + (searchQuery.getFlightSearchRequest().getSectorInfoList().get(0).getDestination().getName());

                    case BUS:
                        // More than one segment switches to the double arrow, but both cities are
                        // still read from the segment keyed by the ONEWAY journey-type name.
                        String arrowOrRightLeft = searchQuery.getBusSearchRequest().getSegments().size() > 1 ? "⇌" : "→";
                        return (searchQuery.getBusSearchRequest().getSegments().get(BusJourneyType.ONEWAY.name()).getSectorInfo().getSource().getCity()) + " "
                                + arrowOrRightLeft + " " + (searchQuery.getBusSearchRequest().getSegments().get(BusJourneyType.ONEWAY.name()).getSectorInfo().getDestination().getCity());
                    case HOTEL:
                        // A city X and hotel Y give "X (Y)".
                        return (searchQuery.getHotelSearchRequest().getCityName()) + " ("
                                + (searchQuery.getHotelSearchRequest().getHotelName()) + ")";
                    case HOLIDAYS:
                        return (searchQuery.getHolidayTicketDetailsResponse().getJourneyDetails().getPackageName());
                    default:
                        return "";
                }
            } catch (Exception e) {
            }
            return "";
        }
    }
}
