/*
 * Applies view attributes from a key-to-value map to TextView, EditText, Spinner and ImageView
 * widgets. Each public setter first sets LinearLayout.LayoutParams when both layout_height and
 * layout_width are present. It then walks the map and applies the keys it knows, ignoring the
 * rest. Gravity and scale type names are mapped to platform constants, and numeric sizes are
 * converted from dp to pixels.
 */
package app.dynamicform;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class DynamicAttributes {

    /**
     * Values must have matching runtime types. textColor must be a String that Color.parseColor
     * accepts, such as "#FF0000". textSize must be a Long, because the (long) cast on an Object
     * unboxes a Long and fails for Integer or Double; it is set in scaled sp units. gravity must
     * be a String. Nothing happens when the view or the map is null.
     */
    public static void setTextViewAttributes(Context context, TextView textView, HashMap<String, Object> textViewDetails) {
        if (null != textView && null != textViewDetails) {
            DynamicAttributes.setLayoutParam(context, textView, textViewDetails.get("layout_height"), textViewDetails.get("layout_width"));
            for (Map.Entry<String, Object> entry : textViewDetails.entrySet()) {
                switch (entry.getKey()) {
                    case "textColor":
                        textView.setTextColor(Color.parseColor((String) entry.getValue()));
                        break;
                    case "textSize":
                        textView.setTextSize((long)entry.getValue());
                        break;
                    case "gravity":
                        textView.setGravity(DynamicAttributes.getGravityFromString((String)entry.getValue()));

                }
            }
        }
    }

    /**
     * Same keys and type rules as for TextView, plus hint, which must be a String.
     */
    public static void setEditTextAttributes(Context context, EditText editText, HashMap<String, Object> textViewDetails) {
        if (null != editText && null != textViewDetails) {
            DynamicAttributes.setLayoutParam(context, editText, textViewDetails.get("layout_height"), textViewDetails.get("layout_width"));
            for (Map.Entry<String, Object> entry : textViewDetails.entrySet()) {
                switch (entry.getKey()) {
                    case "textColor":
                        editText.setTextColor(Color.parseColor((String) entry.getValue()));
                        break;
                    case "textSize":
                        editText.setTextSize((long)entry.getValue());
                        break;
                    case "hint":
                        editText.setHint((String)entry.getValue());
                        break;
                    case "gravity":
                        editText.setGravity(DynamicAttributes.getGravityFromString((String)entry.getValue()));

                }
            }
        }
    }

    /**
     * Only the layout size is applied, since the switch has no cases and every other key is
     * ignored.
     */
    public static void setSpinnerAttributes(Context context, Spinner spinner, HashMap<String, Object> textViewDetails) {
        if (null != spinner && null != textViewDetails) {
            DynamicAttributes.setLayoutParam(context, spinner, textViewDetails.get("layout_height"), textViewDetails.get("layout_width"));
            for (Map.Entry<String, Object> entry : textViewDetails.entrySet()) {
                switch (entry.getKey()) {

                }
            }
        }
    }

    /**
     * scaleType must be a String name and adjustViewBounds a Boolean; any other type throws
     * ClassCastException.
     */
    public static void setImageViewAttributes(Context context, ImageView imageview, HashMap<String, Object> textViewDetails) {
        if (null != imageview && null != textViewDetails) {
            DynamicAttributes.setLayoutParam(context, imageview, textViewDetails.get("layout_height"), textViewDetails.get("layout_width"));
            for (Map.Entry<String, Object> entry : textViewDetails.entrySet()) {
                switch (entry.getKey()) {
                    case "scaleType":
                        imageview.setScaleType(DynamicAttributes.getScaleTypeFromString((String)entry.getValue()));
                        break;
                    case "adjustViewBounds":
                        imageview.setAdjustViewBounds((Boolean)entry.getValue());
                }
            }
        }
    }

    /**
     * Accepts a single name only, so a combined value like "center|top" and any unknown name give
     * 0, which is Gravity.NO_GRAVITY.
     */
    private static int getGravityFromString(String gravity) {
        switch (gravity) {
            case "fill_vertical":
                return Gravity.FILL_VERTICAL;
            case "bottom":
                return Gravity.BOTTOM;
            case "center":
                return Gravity.CENTER;
            case "fill_horizontal":
                return Gravity.FILL_HORIZONTAL;
            case "center_vertical":
                return Gravity.CENTER_VERTICAL;
            case "top":
                return Gravity.TOP;
            case "fill":
                return Gravity.FILL;
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
            case "center_horizontal":
                return Gravity.CENTER_HORIZONTAL;
            default:
                return 0;
        }
    }

    /**
     * Unknown names fall back to CENTER_CROP, the same as "centerCrop".
     */
    private static ImageView.ScaleType getScaleTypeFromString(String scaleType) {
        switch (scaleType) {
            case "center":
                return ImageView.ScaleType.CENTER;
            case "fitEnd":
                return ImageView.ScaleType.FIT_END;
            case "matrix":
                return ImageView.ScaleType.MATRIX;
            case "fitStart":
                return ImageView.ScaleType.FIT_START;
            case "centerInside":
                return ImageView.ScaleType.CENTER_INSIDE;
            case "fitXY":
                return ImageView.ScaleType.FIT_XY;
            case "fitCenter":
                return ImageView.ScaleType.FIT_CENTER;
            case "centerCrop":
                return ImageView.ScaleType.CENTER_CROP;
            default:
                return ImageView.ScaleType.CENTER_CROP;
        }
    }

    /**
     * If either dimension is missing, the view keeps whatever layout params it had. The width goes
     * first in the LayoutParams constructor and the height second.
     */
    public static void setLayoutParam(Context context, View view, Object layout_height, Object layout_width) {
        if (layout_height != null && layout_width != null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(DynamicAttributes.getLayoutParam(context, layout_width),
                    DynamicAttributes.getLayoutParam(context, layout_height)));
        }
    }

    /**
     * The literal names map to MATCH_PARENT (-1) and WRAP_CONTENT (-2). A Long is read as dp and
     * scaled by display density, then truncated, so 48 at density 2.0 gives 96 px and 15 at
     * density 1.5 gives 22 px. Any other value, such as a Double or an unknown string, falls back
     * to WRAP_CONTENT.
     */
    private static int getLayoutParam(Context context, Object layout_param) {
        if (layout_param.toString().equals("match_parent")) {
            return LinearLayout.LayoutParams.MATCH_PARENT;
        } else if (layout_param.toString().equals("wrap_content")) {
            return LinearLayout.LayoutParams.WRAP_CONTENT;
        } else if (layout_param instanceof Long) {
            //Convert it to pixels how much height or width should it be
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((Long) layout_param).floatValue(), context.getResources()
                    .getDisplayMetrics());
            return pixels;
        }
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }
}
