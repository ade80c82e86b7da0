/*
 * Loads the user's orders from the ORDER_LIST service and groups them into pager tabs by a filter
 * that OrdersFragment supplies. Call initializeSorters before initializePager, because the pager
 * adapter is built around ordersAdapter, and call both before showOrders. The response arrives in
 * onEndParsingResponse, which filters it into orders and then rebuilds the tag and title lists
 * through setOrderTagLayout. Every tab gets its rows from the same orders list through
 * showTagOrders, and tapping a row sends the order either to the top-up handler or to the order
 * details screen.
 */
package app.zenvivel.activity.orderlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.common.HttpLinks;
import app.common.response.GenericResponseObject;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.orderdetail.OrderDetailsActivity;
import app.zenvivel.categories.orders.OrdersFragment;
import app.zenvivel.categories.renvirix.TopupOrderDetailsHandler;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.order.OrderStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My Trips: fetches the user's orders and shows them in tabs, one per value of the chosen filter
 * (product type, order status or booking month) after an "All" tab. A row opens the order.
 * For the approver view (isUnAuthorizeOrder) only orders awaiting authorization are listed.
 */
public class FetchOrdersHandler implements AdapterView.OnItemClickListener, ResponseParserListener<GenericResponseObject> {

    /**
     * Tag of the first tab. showTagOrders compares against it before anything else, so this tab
     * matches every order.
     */
    private static final String TAG_ALL = "ALL";
    /**
     * Booking Month tags are date strings in this format, for example a three-letter month and a
     * four-digit year. Orders from the same month therefore share a tag.
     */
    private static final String MONTH_PATTERN = "MMM yyyy";

    public BaseDefaultActivity activity;
    private View view;
    private boolean isUnAuthorizeOrder;
    private OrdersFragment ordersFragment;

    /**
     * The filtered orders from the last response. They are the source for the "All" count, the
     * per-tag counts and every tab's rows.
     */
    private List<OrderDetail> orders = new ArrayList<>();
    private OrderListAdapter ordersAdapter;
    /**
     * Always begins with TAG_ALL, followed by the distinct tags. tabTitleList lines up with it by
     * index.
     */
    private List<Object> tabTagList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    private OrdersPagerAdapter ordersPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public FetchOrdersHandler(BaseDefaultActivity activity, View view, boolean isUnAuthorizeOrder, OrdersFragment ordersFragment) {
        this.activity = activity;
        this.view = view;
        this.isUnAuthorizeOrder = isUnAuthorizeOrder;
        this.ordersFragment = ordersFragment;
    }

    /**
     * The adapter holding every fetched order; the tabs filter from it.
     */
    public void initializeSorters() {
        // Starts empty; setOrderTagLayout fills it with every order.
        ordersAdapter = new OrderListAdapter(activity, R.layout.order_response_list_item, new ArrayList<OrderDetail>());
    }

    public void initializePager() {
        viewPager = (ViewPager) view.findViewById(R.id.ordersViewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.ordersTabLayout);
        // The tag and title lists are passed once here. Later they are cleared and refilled in
        // place, never reassigned.
        ordersPagerAdapter = new OrdersPagerAdapter(this, ordersAdapter, tabTagList, tabTitleList);
        viewPager.setAdapter(ordersPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void showOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("emailOrMobile", StringUtil.checkNullEmpty(UIUtilities.getLoginEmail(activity)));
        // isUnAuthorizeOrder is sent as "true" or "false" under isAuthorize.
        params.put("isAuthorize", String.valueOf(isUnAuthorizeOrder));
        // Asynchronous; the result comes back to onEndParsingResponse because this object is the
        // listener.
        new ViaOkHttpClient<GenericResponseObject>(activity, HttpLinks.LINK.ORDER_LIST, params, this, "", "", "").execute();
    }

    @Override
    public void onEndParsingResponse(GenericResponseObject response) {
        // Clearing first means a null or unparseable response leaves no orders and shows the empty
        // message.
        orders.clear();
        OrderDetail[] list = response == null ? null : Util.parseGson(OrderDetail[].class, response.getResponseString());
        if (list != null) {
            for (OrderDetail order : list) {
                // Orders without a product type are dropped. This guarantees that onItemClick can
                // call getProductType().name().
                if (order == null || order.getProductType() == null) {
                    continue;
                }
                // The approver view keeps only orders whose status is AUTHORIZATION_PENDING.
                if (isUnAuthorizeOrder && order.getStatus() != OrderStatus.AUTHORIZATION_PENDING) {
                    continue;
                }
                orders.add(order);
            }
        }
        view.findViewById(R.id.tvNoOrders).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        setOrderTagLayout();
    }

    public ArrayAdapter<OrderDetail> getOrdersAdapter() {
        return ordersAdapter;
    }

    /**
     * Rebuilds the tabs for the current filter: "All" first, then each value found among the
     * orders, in the order the orders come.
     */
    public void setOrderTagLayout() {
        ordersAdapter.clear();
        ordersAdapter.addAll(orders);
        tabTagList.clear();
        tabTitleList.clear();
        tabTagList.add(TAG_ALL);
        // Title of the "All" tab, formatted with the total number of orders.
        tabTitleList.add(activity.getString(R.string.all_orders, orders.size()));
        for (OrderDetail order : orders) {
            Object tag = getTag(order);
            // contains uses equals, so each tag is added only once, in the order it first appears.
            // An order whose tag is null, such as one with no booking date, shows only under
            // "All".
            if (tag != null && !tabTagList.contains(tag)) {
                tabTagList.add(tag);
            }
        }
        // Starts at 1 to skip "All". For example, statuses A, B, A give the tags ALL, A, B and the
        // titles for "All" (3), "A (2)" and "B (1)". A status is shown by its ticketStatus text.
        for (int i = 1; i < tabTagList.size(); i++) {
            Object tag = tabTagList.get(i);
            String title = tag instanceof OrderStatus ? ((OrderStatus) tag).ticketStatus : tag.toString();
            tabTitleList.add(title + " (" + countOrders(tag) + ")");
        }
        ordersPagerAdapter.notifyDataSetChanged();
    }

    private Object getTag(OrderDetail order) {
        // The filter is read on each call, so a new filter takes effect when setOrderTagLayout
        // runs again. Any value other than the two names, null included, groups by status.
        String filterBy = ordersFragment.getFilterBy();
        if ("Product Type".equals(filterBy)) {
            return order.getProductType();
        } else if ("Booking Month".equals(filterBy)) {
            return order.getBookingDate() == null ? null
                    : DateUtil.getDateStringFromTimeStamp(order.getBookingDate().getTimeInMillis(), MONTH_PATTERN);
        }
        return order.getStatus();
    }

    /**
     * Scans all orders once per tag, so building the titles costs tags times orders.
     */
    private int countOrders(Object tag) {
        int count = 0;
        for (OrderDetail order : orders) {
            if (tag.equals(getTag(order))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills one tab's adapter with the orders under its tag.
     */
    public void showTagOrders(Object tag, OrderListAdapter orderListAdapter) {
        orderListAdapter.clear();
        for (OrderDetail order : orders) {
            // The TAG_ALL check comes first, so the "All" tab lists every order.
            if (TAG_ALL.equals(tag) || tag.equals(getTag(order))) {
                orderListAdapter.add(order);
            }
        }
        orderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        OrderDetail order = (OrderDetail) parent.getItemAtPosition(position);
        if (order == null) {
            return;
        }
        // Top-up, DTH and e-recharge orders load their details through TopupOrderDetailsHandler
        // instead of opening the order details screen.
        if (Arrays.asList(ProductType.TOPUP, ProductType.DTH, ProductType.ERECHARGE).contains(order.getProductType())) {
            new TopupOrderDetailsHandler(activity).fetchOrderDetails(order.getReferenceId());
            return;
        }
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra(OrderDetailsActivity.EXTRA_BOOKING_ID, order.getReferenceId());
        intent.putExtra(OrderDetailsActivity.EXTRA_PRODUCT_TYPE, order.getProductType().name());
        activity.startActivity(intent);
    }
}
