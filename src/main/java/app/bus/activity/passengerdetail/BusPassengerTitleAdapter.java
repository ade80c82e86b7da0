/*
 * Shows a list of strings in rows built from one layout, for both the closed spinner view and its
 * drop-down rows, putting each string into the first TextView found in the row.
 */
package app.bus.activity.passengerdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of strings (titles, e-mail suggestions) shown with the given row layout, for spinners
 * and auto-complete fields. The row layout may be a TextView or hold one; the first TextView
 * found shows the string.
 */
public class BusPassengerTitleAdapter extends ArrayAdapter<String> {

    private final int resource;

    public BusPassengerTitleAdapter(Context context, int resource, List<String> objects) {
        // Id 0 stands for no text view id; both view methods are overridden below and find the
        // TextView themselves.
        super(context, resource, 0, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given; otherwise it inflates the layout with the parent for
        // layout params but without attaching it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView textView = findTextView(view);
        // A layout holding no TextView is returned with no text set.
        if (textView != null) {
            textView.setText(getItem(position));
        }
        return view;
    }

    /**
     * Searches depth-first in child order, so a TextView in the first child's subtree wins over
     * one in a later sibling.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
