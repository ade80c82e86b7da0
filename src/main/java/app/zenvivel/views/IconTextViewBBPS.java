package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon view for the bill-payment (BBPS) and cab icons, which come from their own icon font. The
 * font is named by the fontName attribute of its layout; otherwise it behaves as IconTextView.
 */
public class IconTextViewBBPS extends IconTextView {

    public IconTextViewBBPS(Context context) {
        super(context);
    }

    public IconTextViewBBPS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextViewBBPS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
