/*
 * Autocomplete text field built from AutoCompleteDetails. When details are given, it attaches a
 * text watcher that fetches suggestions and a DynamicAutoCompleteAdapter that shows them. The
 * watcher writes results into the public adapter field, so both are created together. With null
 * details neither is created and adapter stays null.
 */
package app.dynamicform;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.via.library.R;

public class DynamicAutoCompleteEditText extends AppCompatAutoCompleteTextView {
    private AutoCompleteDetails autoCompleteDetails;
    public DynamicAutoCompleteAdapter adapter;

    public DynamicAutoCompleteEditText(Context context, AutoCompleteDetails autoCompleteDetails) {
        super(context);
        this.autoCompleteDetails = autoCompleteDetails;
        init();
    }

    private void init() {
        if (autoCompleteDetails != null) {
            //Text watcher fetches suggestions into the adapter once at least three characters are typed
            DynamicAutoCompleteTextWatcher dynamicAutoCompleteTextWatcher = new DynamicAutoCompleteTextWatcher(this, autoCompleteDetails);
            addTextChangedListener(dynamicAutoCompleteTextWatcher);
            adapter = new DynamicAutoCompleteAdapter(getContext(), R.layout.dynamic_autocomplete_item, autoCompleteDetails);
            setAdapter(adapter);
        }
    }
}
