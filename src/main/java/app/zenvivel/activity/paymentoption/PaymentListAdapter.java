/*
 * Fills each row of the single-row layout given at construction with one SubMedium: its code goes
 * in the text view, and its logo is loaded from a link built from its id. A row handed back for
 * reuse is filled again instead of being inflated anew.
 */
package app.zenvivel.activity.paymentoption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.HttpLinks;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.SubMedium;

import java.util.List;

/**
 * Rows of the bank and wallet pickers of the payment page: the sub-medium's logo and its code.
 * A placeholder entry (id -1) shows no logo.
 */
public class PaymentListAdapter extends ArrayAdapter<SubMedium> {

    private final int resource;

    public PaymentListAdapter(Context context, int resource, List<SubMedium> subMediums) {
        super(context, resource, subMediums);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false leaves attaching to the list. A reused row keeps its
        // old text and logo state until the lines below set them again.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        SubMedium subMedium = getItem(position);
        ((TextView) row.findViewById(R.id.tvPaymentName)).setText(subMedium.getCode());
        ImageView logo = (ImageView) row.findViewById(R.id.imPaymentLogo);
        if (subMedium.getId() == -1) {
            logo.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set on every pass because a recycled row may come from a placeholder
            // row that hid the logo.
            logo.setVisibility(View.VISIBLE);
            UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(subMedium.getId()), logo, R.drawable.credit_debit_card_light);
        }
        return row;
    }
}
