package app.zenvivel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.via.library.R;

/**
 * TextView whose font can be chosen in the layout: the fontName attribute names a font file in
 * the assets folder "fonts/" (for example "Roboto-Regular.ttf"). Without it the theme font stays.
 */
public class ViaTextView extends AppCompatTextView {

    /**
     * Asset folder that holds the fonts named by the fontName attributes.
     */
    static final String FONT_FOLDER = "fonts/";

    /**
     * The regular text font, also read directly by CityAutoCompleteAdapter.
     */
    static final String REGULAR_FONT = "Roboto-Regular.ttf";

    public ViaTextView(Context context) {
        super(context);
    }

    public ViaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViaTextView);
        String fontName = a.getString(R.styleable.ViaTextView_fontName);
        a.recycle();
        if (fontName != null) {
            setTypeface(getFont(context, fontName));
        }
    }

    /**
     * Loads the named font file from the assets folder "fonts/". A name with no such asset throws
     * a RuntimeException, as Typeface.createFromAsset does.
     */
    static Typeface getFont(Context context, String fontName) {
        return Typeface.createFromAsset(context.getAssets(), FONT_FOLDER + fontName);
    }
}
