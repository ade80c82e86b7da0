/*
 * Feeds an AdapterView one row per string in the given list, showing each in the txtName text of
 * travel_layout; it works exactly like the other string adapters here.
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

public class MonthlyTotalAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<String>  expectedBusinessArrayList;


    @Override
    public int getCount() {
        // The row count equals the list size; a null list from the constructor would make this
        // call fail.
        return expectedBusinessArrayList.size();
    }


    public MonthlyTotalAdapter(Context context, ArrayList<String> expectedBusinessArrayList) {
        this.context = context;
        this.expectedBusinessArrayList = expectedBusinessArrayList;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always 0, so callers must look up the chosen
        // string by position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call instead of reusing the given view, with
        // attachToRoot false so the AdapterView adds it.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.travel_layout,viewGroup, false);
        TextView tvname = view.findViewById(R.id.txtName);
        tvname.setText(expectedBusinessArrayList.get(position));
        return view;
    }
}
