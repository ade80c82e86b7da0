package app.zenvivel.activity.gstdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.via.library.R;

import java.util.List;

/**
 * GST numbers of the GST details screen. Tapping a number in the drop-down shows that GST
 * detail on the screen (which also closes the drop-down).
 */
public class GstNoSpinnerAdapter extends ArrayAdapter<String> {
    private final GSTDetailsActivity activity;
    private final int layoutResourceId;

    public GstNoSpinnerAdapter(GSTDetailsActivity activity, int layoutResourceId, List<String> gstNos) {
        super(activity, layoutResourceId, gstNos);
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = bindRow(position, convertView, parent);
        // Rows read "number/name/state"; the number is the part before the first "/".
        final String gstNo = getItem(position).split("/")[0];
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.populate(gstNo);
            }
        });
        return row;
    }

    private View bindRow(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(layoutResourceId, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tvPaymentSpinner);
        text.setText(getItem(position));
        return convertView;
    }
}
