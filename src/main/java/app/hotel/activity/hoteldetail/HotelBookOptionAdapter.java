package app.hotel.activity.hoteldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.holiday.ContactUsItem;
import app.via.library.R;

import java.util.List;

/**
 * The ways to book a room (pay now, pay later, pay at hotel) in the booking option dialog: the
 * option's icon, its name and its description.
 */
public class HotelBookOptionAdapter extends ArrayAdapter<ContactUsItem> {

    private final int resource;

    public HotelBookOptionAdapter(RoomSelectActivity activity, int resource, List<ContactUsItem> items) {
        super(activity, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ContactUsItem item = getItem(position);
        ((TextView) view.findViewById(R.id.itvBookOptionIcon)).setText(item.getIcon());
        ((TextView) view.findViewById(R.id.tvBookOptionName)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tvBookOptionDesc)).setText(item.getNamedesc());
        return view;
    }
}
