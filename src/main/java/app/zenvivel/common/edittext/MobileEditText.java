package app.zenvivel.common.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.via.library.R;

/**
 * Field for a mobile number (the number without the country code, which callers keep in a field
 * of its own). It brings up the phone keypad. Its font can be chosen with the fontName attribute
 * (a file in the assets folder "fonts/").
 */
public class MobileEditText extends AppCompatEditText {

    public MobileEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setInputType(InputType.TYPE_CLASS_PHONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MobileEditText);
        String fontName = a.getString(R.styleable.MobileEditText_fontName);
        a.recycle();
        if (fontName != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        }
    }
}
