/*
 * Shows each past bill payment as a title line and a details line, using a row layout chosen by
 * the caller.
 */
package app.zenvivel.categories.billpayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.billpayment.BillPaymentHistoryObject;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import java.util.List;

/**
 * Earlier bill payments and top-ups: each row shows the biller (with the operator for a top-up)
 * and the values that were entered.
 */
public class BillPaymentHistoryAdapter extends ArrayAdapter<BillPaymentHistoryObject> {

    private final int resource;

    public BillPaymentHistoryAdapter(BaseDefaultActivity activity, int resource, List<BillPaymentHistoryObject> history) {
        super(activity, resource, history);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        BillPaymentHistoryObject item = getItem(position);
        String title = item.getBillerName();
        // The operator is appended only when it is not empty: biller "X" with operator "Y" reads
        // "X - Y", and without an operator it reads "X". isEmpty is called directly, so
        // getPrepaidOperator must not return null here.
        if (!item.getPrepaidOperator().isEmpty()) {
            title = title + " - " + item.getPrepaidOperator();
        }
        ((TextView) convertView.findViewById(R.id.tvBillerName)).setText(title);
        ((TextView) convertView.findViewById(R.id.tvBillDetails)).setText(item.getDisplayData());
        return convertView;
    }
}
