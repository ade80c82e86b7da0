/*
 * Feeds an AdapterView one row per string in the given list, putting each string into the txtName
 * text of the travel_layout row.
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

public class PrefferedTimeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> prefferedTimeArrayList;

    public PrefferedTimeAdapter(Context context, ArrayList<String> prefferedTimeArrayList) {
        this.context = context;
        this.prefferedTimeArrayList = prefferedTimeArrayList;
    }

    @Override
    public int getCount() {
        // The count is the list size at call time; the list is shared with the caller, so its
        // changes show after a refresh.
        return prefferedTimeArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, with every id 0; a selection handler must fetch the string from its own
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a new row each call and overwrites the view argument; an out-of-range position
        // throws from the list lookup.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.travel_layout,viewGroup, false);
        TextView tvname = view.findViewById(R.id.txtName);
        tvname.setText(prefferedTimeArrayList.get(position));
        return view;
    }
}
