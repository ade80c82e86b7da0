/*
 * Shows each top-up operator by name in a one-line row and inflates the given layout only when no
 * recycled row is offered.
 */
package app.zenvivel.categories.renvirix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.renvirix.TopUpOperatorResponseObject;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import java.util.List;

/**
 * Rows of the operators of the top-up list, by name (layout: one row layout with tvName).
 */
public class TopUpOperatorAdapter extends ArrayAdapter<TopUpOperatorResponseObject> {

    private int resource;

    /**
     * The list becomes the adapter's data in the order given.
     */
    public TopUpOperatorAdapter(BaseDefaultActivity activity, int resource, List<TopUpOperatorResponseObject> list) {
        super(activity, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must hold a TextView with id tvName; without it findViewById returns null and
        // the name cannot be set.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position).getOperatorName());
        return convertView;
    }
}
