/*
 * Feeds an AdapterView one row per StateList entry, showing each state's name in the txtName text
 * of travel_layout, typically with the list from CountryListResponse.getStateList.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ApiResponse.StateList;
import app.via.library.R;

import java.util.ArrayList;

public class ProvinceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<StateList> stateListArrayList;

    public ProvinceAdapter(Context context,
                           ArrayList<StateList> stateListArrayList) {
        this.context = context;
        this.stateListArrayList = stateListArrayList;
    }

    @Override
    public int getCount() {
        // The count is the list size, so the constructor must be given a non-null list.
        return stateListArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position and getItemId returns 0, so the chosen StateList must be
        // taken from the caller's own list by index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated per call, not recycled; attachToRoot false lets the AdapterView
        // attach it, and getName supplies the displayed text.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.travel_layout,viewGroup, false);
        TextView tvname = view.findViewById(R.id.txtName);
        tvname.setText(stateListArrayList.get(position).getName());
        return view;
    }
}
