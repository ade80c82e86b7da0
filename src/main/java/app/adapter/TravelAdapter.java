/*
 * Feeds an AdapterView one row per string in the given list, showing each in the txtName text of
 * travel_layout.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.via.library.R;

import java.util.ArrayList;

public class TravelAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> travellerList;

    public TravelAdapter(Context context, ArrayList<String> travellerList) {
        this.context = context;
        this.travellerList = travellerList;
    }

    @Override
    public int getCount() {
        // The count is the list size, so the list must be non-null.
        return travellerList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, with every id 0; callers must index the list themselves to find the chosen
        // string.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated per call, ignoring the recycled view, and attachToRoot false
        // lets the AdapterView add it; an out-of-range position throws.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.travel_layout,viewGroup, false);
        TextView tvname = view.findViewById(R.id.txtName);
        tvname.setText(travellerList.get(position));
        return view;
    }
}
