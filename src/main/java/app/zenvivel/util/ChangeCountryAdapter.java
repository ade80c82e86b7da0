/*
 * Uses the platform's single-choice row layout and sets each row's check mark from the fixed
 * selectedItem index on every getView call, so recycled rows never keep a stale check.
 */
package app.zenvivel.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * Rows of the country chooser: one single-choice row per country, the current country checked.
 */
public class ChangeCountryAdapter extends ArrayAdapter<String> {

    private final int selectedItem;

    public ChangeCountryAdapter(Context context, String[] items, int selectedItem) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
        this.selectedItem = selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only CheckedTextView rows are marked; a selectedItem outside the list, such as -1,
        // leaves every row unchecked.
        if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(position == selectedItem);
        }
        return view;
    }
}
