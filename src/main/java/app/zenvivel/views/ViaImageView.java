package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's ImageView for data-bound layouts; it adds nothing to AppCompatImageView.
 */
public class ViaImageView extends AppCompatImageView {

    public ViaImageView(Context context) {
        super(context);
    }

    public ViaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
