/*
 * Turns a list of NavDrawerItem objects into drawer rows, each with an icon, a title and a
 * background. getView recycles rows through a ViewHolder saved in the view tag, and because a
 * recycled row may still show the previous item, the icon views' visibility, the content
 * description and the background are set again on every call. RateUsHandler also uses this adapter
 * for its rate-us dialog.
 */
package app.zenvivel.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.via.library.R;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.IconTextViewBBPS;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NavDrawerItem dItem = navDrawerItems.get(position);
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.category_drawer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgIcon.setText("");

        holder.txtTitle.setText(dItem.getTitle());
        holder.imgIcon.setText("");

        holder.txtTitle.setText(dItem.getTitle());
        // getTitle returns a string resource id. The BBPS option row hides the regular icon view
        // and shows the BBPS one, and every other row does the reverse, so both visibilities are
        // reset whatever the recycled row showed before.
        if(dItem.getTitle() == R.string.bbps_option) {
            holder.imgIcon.setVisibility(View.GONE);
            holder.tvProductIconBBPS.setVisibility(View.VISIBLE);
            holder.tvProductIconBBPS.setIconText(dItem.getIcon());
        } else {
            holder.imgIcon.setVisibility(View.VISIBLE);
            holder.tvProductIconBBPS.setVisibility(View.GONE);
            holder.imgIcon.setIconText(dItem.getIcon());
        }

        // Country and language rows get a spoken description; all other rows clear it so a
        // recycled row does not keep one.
        if (dItem.drawerAction == NavDrawerItem.DRAWER_ACTON.CHANGE_COUNTRY) {
            holder.txtTitle.setContentDescription("Select Country");
        } else if (dItem.drawerAction == NavDrawerItem.DRAWER_ACTON.CHANGE_LANGUAGE) {
            holder.txtTitle.setContentDescription("Select Language");
        } else {
            holder.txtTitle.setContentDescription(null);
        }
        // Header rows get the darker white color, and other rows have their background set through
        // UIUtilities.setBackGround with a null argument.
        if (dItem.isHeader()) {
            holder.categoryItem.setBackgroundColor(context.getResources().getColor(R.color.new_darker_white));
        } else {
            UIUtilities.setBackGround(context, holder.categoryItem, null);
        }
        return convertView;
    }

    static class ViewHolder {
        IconTextView imgIcon;
        TextView txtTitle;
        RelativeLayout categoryItem;
        IconTextViewBBPS tvProductIconBBPS;

        public ViewHolder(View view) {
            bindViews(view);
        }

        private void bindViews(View view) {
            txtTitle = (TextView) view.findViewById(R.id.title);
            imgIcon = (IconTextView) view.findViewById(R.id.icon);
            categoryItem = (RelativeLayout) view.findViewById(R.id.llCategoryDrawerItem);
            // The BBPS icon view is looked up under the productIconCabs id.
            tvProductIconBBPS = (IconTextViewBBPS)view.findViewById(R.id.productIconCabs);
        }
    }
}
