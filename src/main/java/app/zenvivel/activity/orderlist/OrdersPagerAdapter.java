/*
 * Supplies one page per order tab to a ViewPager, each page holding a fresh list view whose order
 * adapter is filled by the shared FetchOrdersHandler for that tab's tag. The same handler receives
 * item clicks from every page. The title list sets the page count and titles, so the tag list
 * needs an entry for each title.
 */
package app.zenvivel.activity.orderlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import app.via.library.R;

import com.pelvevan.uapi.order.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class OrdersPagerAdapter extends PagerAdapter {

    FetchOrdersHandler ordersHandler;
    List<Object> tabTagList;
    List<String> tabTitleList;
    public OrdersPagerAdapter(FetchOrdersHandler ordersHandler, ArrayAdapter<OrderDetail> orderListAdapter, List<Object> tabTagList, List<String> tabTitleList){
        this.ordersHandler = ordersHandler;
        this.tabTagList = tabTagList;
        this.tabTitleList = tabTitleList;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(ordersHandler.activity);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.plain_list_view,container, false);

        ListView listView = (ListView) layout.findViewById(R.id.list_view);

        // Each page gets its own adapter with an empty list, which showTagOrders is then handed to
        // populate.
        OrderListAdapter listAdapter = new OrderListAdapter(ordersHandler.activity, R.layout.order_response_list_item, new ArrayList<OrderDetail>());

       listView.setAdapter(listAdapter);
        ordersHandler.showTagOrders(tabTagList.get(position), listAdapter);
        listView.setOnItemClickListener(ordersHandler);

        // The page position is also stored as the layout's tag.
        layout.setTag(position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }

    @Override
    public int getCount() {
        return tabTitleList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and re-create all pages on
        // notifyDataSetChanged, reloading each tab's orders.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated layout itself.
        return view == object;
    }

}
