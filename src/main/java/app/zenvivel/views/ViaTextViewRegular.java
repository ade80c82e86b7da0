/*
 * Forces the regular asset font after the superclass constructor. That replaces any font chosen
 * through fontName.
 */
package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text in the regular app font (assets/fonts/Roboto-Regular.ttf), whatever fontName says.
 */
public class ViaTextViewRegular extends ViaTextView {

    public ViaTextViewRegular(Context context) {
        super(context);
        init(context);
    }

    public ViaTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViaTextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after ViaTextView's init and overrides its font. A missing Roboto-Regular.ttf asset
     * makes getFont throw.
     */
    private void init(Context context) {
        setTypeface(getFont(context, REGULAR_FONT));
    }
}
