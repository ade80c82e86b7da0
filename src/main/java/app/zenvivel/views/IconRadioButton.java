package app.zenvivel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.via.library.R;

/**
 * RadioButton whose label starts with an icon-font glyph. The font is named by the fontName
 * attribute (a file in the assets folder "fonts/").
 */
public class IconRadioButton extends AppCompatRadioButton {

    public IconRadioButton(Context context) {
        super(context);
    }

    public IconRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconRadioButton);
        String fontName = a.getString(R.styleable.IconRadioButton_fontName);
        a.recycle();
        if (fontName != null) {
            setTypeface(ViaTextView.getFont(context, fontName));
        }
    }
}
