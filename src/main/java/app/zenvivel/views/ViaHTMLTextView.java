package app.zenvivel.views;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import app.zenvivel.util.UIUtilities;

/**
 * TextView that shows the text it is given as HTML: plain text set on it (from the layout or
 * through setText) is parsed with UIUtilities.fromHtml. Text that already carries spans is shown
 * as it is.
 */
public class ViaHTMLTextView extends ViaTextView {

    public ViaHTMLTextView(Context context) {
        super(context);
    }

    public ViaHTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViaHTMLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && !(text instanceof Spanned)) {
            text = UIUtilities.fromHtml(text.toString());
        }
        super.setText(text, type);
    }
}
