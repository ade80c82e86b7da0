/*
 * Reads the fontName attribute once, during inflation, and when it is set applies the font from
 * ViaTextView.getFont. AlphabetOnlyEditText inherits this, then appends its filter.
 */
package app.zenvivel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.via.library.R;

/**
 * EditText whose font can be chosen with the fontName attribute (a file in the assets folder
 * "fonts/").
 */
public class ViaEditText extends AppCompatEditText {

    /**
     * Fields built in code skip init and keep the theme font.
     */
    public ViaEditText(Context context) {
        super(context);
    }

    public ViaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the string is read, before any font loading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViaEditText);
        String fontName = a.getString(R.styleable.ViaEditText_fontName);
        a.recycle();
        // Null means the attribute is absent. An unknown asset name throws here.
        if (fontName != null) {
            setTypeface(ViaTextView.getFont(context, fontName));
        }
    }
}
