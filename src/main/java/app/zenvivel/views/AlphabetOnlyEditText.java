package app.zenvivel.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * Text field for names (such as the name on a card) that accepts letters and spaces only; every
 * other typed or pasted character is dropped. Filters set in the layout, such as maxLength, stay.
 */
public class AlphabetOnlyEditText extends ViaEditText {

    public AlphabetOnlyEditText(Context context) {
        super(context);
        init();
    }

    public AlphabetOnlyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphabetOnlyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] current = getFilters();
        InputFilter[] filters = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, filters, 0, current.length);
        filters[current.length] = new AlphabetFilter();
        setFilters(filters);
    }

    /**
     * Keeps letters and spaces of the inserted text. Returns null (accept as is) when nothing had
     * to be dropped.
     */
    private static class AlphabetFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetter(c) || c == ' ') {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        }
    }
}
