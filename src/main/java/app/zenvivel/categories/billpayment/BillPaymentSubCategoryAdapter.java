/*
 * Lists the billers of one category in a caller-chosen layout that must contain tvName and
 * tvDescription.
 */
package app.zenvivel.categories.billpayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.billpayment.BillPaymentBillerDetails;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import java.util.ArrayList;

/**
 * The billers of one category: each row shows the biller's name and, when it has one, its help
 * text.
 */
public class BillPaymentSubCategoryAdapter extends ArrayAdapter<BillPaymentBillerDetails> {

    private final int resource;

    public BillPaymentSubCategoryAdapter(BaseDefaultActivity activity, int resource, ArrayList<BillPaymentBillerDetails> billers) {
        super(activity, resource, billers);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        BillPaymentBillerDetails biller = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(biller.getBillerName());
        TextView tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
        // Visibility is set in both branches because rows are recycled. A row hidden for a biller
        // without help text has to be shown again when it is reused for a biller that has some.
        if (StringUtil.isNullOrEmpty(biller.getBillerHepText())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(biller.getBillerHepText());
        }
        return convertView;
    }
}
