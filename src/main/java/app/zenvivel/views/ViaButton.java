/*
 * Reads the fontName attribute once, during inflation, and when it is set applies the asset font
 * that ViaTextView.getFont loads.
 */
package app.zenvivel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.via.library.R;

/**
 * Button whose font can be chosen with the fontName attribute (a file in the assets folder
 * "fonts/").
 */
public class ViaButton extends AppCompatButton {

    /**
     * Buttons built in code skip init and keep the theme font.
     */
    public ViaButton(Context context) {
        super(context);
    }

    public ViaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViaButton);
        String fontName = a.getString(R.styleable.ViaButton_fontName);
        a.recycle();
        // A missing attribute reads as null. A name with no matching asset makes getFont throw
        // during inflation.
        if (fontName != null) {
            setTypeface(ViaTextView.getFont(context, fontName));
        }
    }
}
