/*
 * Every constructor ends in init(int), which attaches a NameAutoCompleteAdapter (row layout
 * bus_autocomplete_item) and a NameAutoCompleteTextWatcher, both given the same nameType. The XML
 * constructors read the font and nameType first, while the one-argument constructor uses nameType
 * 0 and keeps the default typeface.
 */
package app.zenvivel.common.edittext.autocompletename;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.via.library.R;

/**
 * Name field that suggests the user's co-travellers while typing (three characters or more).
 * Attributes: nameType (which name the server matches, passed to the search) and fontName (a
 * file in the assets folder "fonts/").
 */
public class NameEditTextAutoComplete extends AppCompatAutoCompleteTextView {

    /**
     * Set by init(int), so it holds the adapter attached to this view once any constructor has
     * returned.
     */
    public NameAutoCompleteAdapter adapter;

    public NameEditTextAutoComplete(Context context) {
        super(context);
        init(0);
    }

    public NameEditTextAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NameEditTextAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Both attributes are read before recycle; a missing nameType reads as 0, the same value the
     * code-only constructor uses.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NameEditTextAutoComplete);
        String fontName = a.getString(R.styleable.NameEditTextAutoComplete_fontName);
        int nameType = a.getInt(R.styleable.NameEditTextAutoComplete_nameType, 0);
        a.recycle();
        if (fontName != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        }
        init(nameType);
    }

    private void init(int nameType) {
        adapter = new NameAutoCompleteAdapter(getContext(), R.layout.bus_autocomplete_item, nameType);
        setAdapter(adapter);
        setThreshold(3);
        // Each constructor calls init(int) once, so a view carries exactly one watcher.
        addTextChangedListener(new NameAutoCompleteTextWatcher(this, nameType));
    }
}
