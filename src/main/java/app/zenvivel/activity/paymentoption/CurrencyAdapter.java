/*
 * Adapter whose closed view and drop-down rows share one builder. A row shows the code alone when
 * the currency has no name.
 */
package app.zenvivel.activity.paymentoption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.CurrencyObject;
import app.via.library.R;

import java.util.List;

/**
 * The currencies of the currency choosers (settings spinner, currency dialog): each row shows the
 * currency code and its name, e.g. "USD - US Dollar", in the given row layout.
 */
public class CurrencyAdapter extends ArrayAdapter<CurrencyObject> {

    /**
     * The same layout is used for both the closed view and the drop-down rows. It must contain
     * tvPaymentSpinner.
     */
    private final int resource;

    public CurrencyAdapter(Context context, int resource, List<CurrencyObject> currencies) {
        super(context, resource, currencies);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down uses the same row as the closed spinner.
        return getRow(position, convertView, parent);
    }

    private View getRow(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; otherwise the given layout is inflated.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        CurrencyObject currency = getItem(position);
        TextView text = (TextView) row.findViewById(R.id.tvPaymentSpinner);
        String name = currency.getName();
        // A null or empty name shows just the code, for example "USD". Otherwise the code and name
        // are joined with " - ".
        text.setText(name == null || name.length() == 0 ? currency.getCurrency() : currency.getCurrency() + " - " + name);
        return row;
    }
}
