/*
 * Adapts a list of resolved share targets for a grid, building each cell in code rather than from
 * a layout. getView either creates a vertical cell with an icon view and a label view or reuses a
 * recycled one, then fills both from the ResolveInfo at that position through the activity's
 * package manager. Sizes are given in dp and converted with the screen density.
 */
package app.zenvivel;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zenvivel.activity.base.BaseDefaultActivity;

import java.util.List;

/**
 * Grid cells for the apps a text can be shared with: each app's icon above its label. getItem
 * gives the app's ResolveInfo.
 */
public class ShareIntentAdapter extends BaseAdapter {

    private final BaseDefaultActivity activity;
    private final List<ResolveInfo> items;
    /**
     * Fetched once here so every getView call loads icons and labels through the same manager.
     */
    private final PackageManager packageManager;

    public ShareIntentAdapter(BaseDefaultActivity activity, List<ResolveInfo> items) {
        this.activity = activity;
        this.items = items;
        this.packageManager = activity.getPackageManager();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        ImageView icon;
        TextView label;
        // No recycled view: builds the cell, whose padding is 8 dp on every side and whose icon is
        // 40 by 40 dp.
        if (convertView == null) {
            int padding = dp(8);
            cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            icon = new ImageView(activity);
            cell.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
            label = new TextView(activity);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            // Long app names wrap to at most two lines so cells keep a bounded height.
            label.setMaxLines(2);
            cell.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A recycled cell is assumed to be one built above, where the icon was added first
            // (child 0) and the label second (child 1).
            cell = (LinearLayout) convertView;
            icon = (ImageView) cell.getChildAt(0);
            label = (TextView) cell.getChildAt(1);
        }
        ResolveInfo info = items.get(position);
        icon.setImageDrawable(info.loadIcon(packageManager));
        label.setText(info.loadLabel(packageManager));
        return cell;
    }

    private int dp(int value) {
        // Rounds dp to pixels; at density 2.0, dp(40) gives 80 pixels and dp(8) gives 16, and at
        // density 1.5, dp(8) gives 12.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
