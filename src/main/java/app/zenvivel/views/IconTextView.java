package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows one glyph of an icon font. The font comes from the fontName attribute, as for
 * ViaTextView; the glyph is set as text, either directly ("\uE621") or from a string resource
 * such as R.string.icon_share.
 */
public class IconTextView extends ViaTextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconText(String icon) {
        setText(icon);
    }

    /**
     * Shows the glyph held by the given string resource; a header row's icon (-1, no resource)
     * shows none.
     */
    public void setIconText(int iconResId) {
        setText(iconResId > 0 ? getContext().getString(iconResId) : "");
    }
}
