/*
 * Forces the system light sans-serif family after the superclass constructor. That replaces any
 * font chosen through fontName.
 */
package app.zenvivel.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Text in the light system sans-serif family ("sans-serif-light"), whatever fontName says.
 */
public class ViaTextViewLight extends ViaTextView {

    /**
     * Resolved by the system font lookup, not from assets.
     */
    private static final String LIGHT_FAMILY = "sans-serif-light";

    public ViaTextViewLight(Context context) {
        super(context);
        init();
    }

    public ViaTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViaTextViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after ViaTextView's init, so it overrides the fontName font. It loads no asset itself.
     */
    private void init() {
        setTypeface(Typeface.create(LIGHT_FAMILY, Typeface.NORMAL));
    }
}
