package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.via.library.R;

import java.util.ArrayList;

/**
 * Feeds an AdapterView one row per string in the given list, writing each string into the txtName
 * text of travel_layout.
 */
public class ExpectedBusinessAdapter extends BaseAdapter {

    private ArrayList<String>  expectedBusinessArrayList;
    private Context context;

    public ExpectedBusinessAdapter(ArrayList<String> expectedBusinessArrayList, Context context) {
        this.expectedBusinessArrayList = expectedBusinessArrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so items added to the shared list appear once
        // the view refreshes.
        return expectedBusinessArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields null and every id is 0, so selection handlers must read the string
        // from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row, ignoring the recycled view; position must lie in 0 to
        // getCount()-1 or the list lookup throws IndexOutOfBoundsException.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.travel_layout,viewGroup, false);
        TextView tvname = view.findViewById(R.id.txtName);
        tvname.setText(expectedBusinessArrayList.get(position));
        return view;
    }
}
