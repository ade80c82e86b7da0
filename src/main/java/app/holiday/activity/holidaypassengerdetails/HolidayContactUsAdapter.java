package app.holiday.activity.holidaypassengerdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.holiday.ContactUsItem;
import app.via.library.R;

import java.util.ArrayList;

/**
 * The choices offered after a package (send an enquiry, book): each row shows the choice's icon
 * (an icon-font character), its name and a line describing it.
 */
public class HolidayContactUsAdapter extends ArrayAdapter<ContactUsItem> {

    private final int resource;

    public HolidayContactUsAdapter(Context context, int resource, ArrayList<ContactUsItem> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ContactUsItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvIcon)).setText(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tvDescription)).setText(item.getNamedesc());
        return convertView;
    }
}
