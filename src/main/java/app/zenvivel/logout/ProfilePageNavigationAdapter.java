/*
 * Each row is inflated from profile_page_item, or a recycled row is reused, and then filled from
 * the item at the same position in the list. The position also serves as the row id, so ids follow
 * list order rather than item identity.
 */
package app.zenvivel.logout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.views.IconTextView;

import java.util.List;

/**
 * The option rows of the profile page (my trips, referrals, deposits...): icon and title of each
 * drawer item. The caller's list is kept, not copied.
 */
public class ProfilePageNavigationAdapter extends BaseAdapter {

    private BaseDefaultActivity activity;
    private List<NavDrawerItem> items;

    public ProfilePageNavigationAdapter(BaseDefaultActivity activity, List<NavDrawerItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count follows the live list, so a caller that changes the list must notify the
        // adapter before the next layout pass.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.profile_page_item, parent, false);
        }
        NavDrawerItem item = items.get(position);
        IconTextView icon = (IconTextView) convertView.findViewById(R.id.icon);
        // An icon value of 0 or less hides the icon with INVISIBLE, so the title keeps its place.
        // Both branches set the visibility because a recycled row may still carry the other state.
        if (item.getIcon() > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setIconText(item.getIcon());
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        return convertView;
    }
}
