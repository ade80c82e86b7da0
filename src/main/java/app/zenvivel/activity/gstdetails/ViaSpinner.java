package app.zenvivel.activity.gstdetails;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner whose drop-down can be closed from outside: onDetachedFromWindow, which dismisses the
 * open popup, is made public.
 */
public class ViaSpinner extends AppCompatSpinner {

    public ViaSpinner(Context context) {
        super(context);
    }

    public ViaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViaSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
