/*
 * Fills each row of the referred-friends list from the ReferralDetails at its position and reuses
 * any recycled row. All four fields are set on each bind, so none keeps a value from an earlier
 * friend.
 */
package app.zenvivel.categories.renvirix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.renvirix.ReferralDetails;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import java.text.DateFormat;
import java.util.List;

/**
 * Rows of the referred-friends dialog: the friend's email, when they joined, the points it earned
 * and whether it has been used for a free recharge.
 */
public class RechargeReferralAdapter extends ArrayAdapter<ReferralDetails> {

    private int resource;

    /**
     * The list becomes the adapter's backing data, so its order is the row order.
     */
    public RechargeReferralAdapter(BaseDefaultActivity activity, int resource, List<ReferralDetails> list) {
        super(activity, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // A missing generation date leaves the date text empty. Otherwise the date is formatted as
        // a medium-length date in the device's default locale.
        ReferralDetails details = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvReferredEmail)).setText(details.getReferredEmail());
        ((TextView) convertView.findViewById(R.id.tvReferralDate)).setText(details.getGenerationDate() == null ? ""
                : DateFormat.getDateInstance(DateFormat.MEDIUM).format(details.getGenerationDate()));
        ((TextView) convertView.findViewById(R.id.tvReferralPoints)).setText(String.valueOf(details.getPoints()));
        ((TextView) convertView.findViewById(R.id.tvUsedForRecharge)).setText(details.isUsedForRecharge()
                ? R.string.used_for_recharge : R.string.not_used_for_recharge);
        return convertView;
    }
}
