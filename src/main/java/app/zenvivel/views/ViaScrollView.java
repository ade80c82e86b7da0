package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's ScrollView for data-bound layouts; it adds nothing to ScrollView.
 */
public class ViaScrollView extends ScrollView {

    public ViaScrollView(Context context) {
        super(context);
    }

    public ViaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
