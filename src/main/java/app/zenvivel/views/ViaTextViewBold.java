/*
 * Forces the bold style of the regular asset font after the superclass constructor. That replaces
 * any font chosen through fontName.
 */
package app.zenvivel.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Text in the bold style of the regular app font, whatever fontName says.
 */
public class ViaTextViewBold extends ViaTextView {

    public ViaTextViewBold(Context context) {
        super(context);
        init(context);
    }

    public ViaTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViaTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after ViaTextView's init, so a fontName font is loaded first and then overwritten.
     */
    private void init(Context context) {
        setTypeface(getFont(context, REGULAR_FONT), Typeface.BOLD);
    }
}
