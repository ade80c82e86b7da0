/*
 * Lists category names with a row layout chosen by the caller, which must contain tvName and
 * tvDescription. The description view is always hidden, because a category has only a name.
 */
package app.zenvivel.categories.billpayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import java.util.ArrayList;

/**
 * The bill payment categories, one name per row.
 */
public class BillPaymentCategoryAdapter extends ArrayAdapter<String> {

    private final int resource;

    public BillPaymentCategoryAdapter(BaseDefaultActivity activity, int resource, ArrayList<String> categories) {
        super(activity, resource, categories);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position));
        // It is hidden on every call, including for recycled rows, so no row of this list ever
        // shows a description.
        convertView.findViewById(R.id.tvDescription).setVisibility(View.GONE);
        return convertView;
    }
}
