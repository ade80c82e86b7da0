/*
 * Feeds an AdapterView one row per CityList entry, showing each city's name in the txtName text of
 * the travel_layout row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ApiResponse.CityList;
import app.via.library.R;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CityList> cityListArrayList;

    public CityAdapter(Context context, ArrayList<CityList> cityListArrayList) {
        this.context = context;
        this.cityListArrayList = cityListArrayList;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list given to the constructor must not be null.
        return cityListArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; a caller needing the chosen CityList must index its own
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is replaced, not reused;
        // attachToRoot false leaves adding the row to the parent.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.travel_layout,viewGroup, false);
        TextView tvname = view.findViewById(R.id.txtName);
        tvname.setText(cityListArrayList.get(position).getName());
        return view;
    }
}
