package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The app's RelativeLayout for data-bound layouts; it adds nothing to RelativeLayout.
 */
public class ViaRelativeLayout extends RelativeLayout {

    public ViaRelativeLayout(Context context) {
        super(context);
    }

    public ViaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
