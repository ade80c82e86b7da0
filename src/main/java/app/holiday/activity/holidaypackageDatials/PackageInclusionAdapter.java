package app.holiday.activity.holidaypackageDatials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.via.library.R;

import java.util.List;

/**
 * Lists the lines of a package's inclusions, exclusions, terms or cancellation policy, one text
 * line per row of the given layout.
 */
public class PackageInclusionAdapter extends ArrayAdapter<String> {

    private final int resource;

    @SuppressWarnings("unchecked")
    public PackageInclusionAdapter(Context context, int resource, List objects) {
        super(context, resource, (List<String>) objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView tvInclusion = (TextView) convertView.findViewById(R.id.tvInclusion);
        tvInclusion.setText(getItem(position));
        return convertView;
    }
}
