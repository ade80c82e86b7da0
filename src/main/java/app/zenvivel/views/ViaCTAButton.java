package app.zenvivel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.via.library.R;

/**
 * Call-to-action button. Its background is filled with buttonColor, or with the theme's accent
 * colour when the layout gives none (also for buttons made in code). textColor and gravity
 * (centred by default) and the font (fontName, a file in the assets folder "fonts/") can be set
 * in the layout.
 */
public class ViaCTAButton extends AppCompatButton {

    public ViaCTAButton(Context context) {
        super(context);
        init(context, null);
    }

    public ViaCTAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaCTAButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViaCTAButton);
        setBackgroundColor(a.getColor(R.styleable.ViaCTAButton_buttonColor, getAccentColor(context)));
        if (a.hasValue(R.styleable.ViaCTAButton_textColor)) {
            setTextColor(a.getColor(R.styleable.ViaCTAButton_textColor, 0));
        }
        setGravity(a.getInt(R.styleable.ViaCTAButton_gravity, Gravity.CENTER));
        String fontName = a.getString(R.styleable.ViaCTAButton_fontName);
        a.recycle();
        if (fontName != null) {
            setTypeface(ViaTextView.getFont(context, fontName));
        }
    }

    /**
     * The accent colour of the context's theme; 0 (transparent) when the theme defines none.
     */
    private static int getAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0;
    }
}
