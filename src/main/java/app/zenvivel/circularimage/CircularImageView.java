/*
 * An image view drawn through a circle shader: each constructor passes straight to
 * ShaderImageView, and createImageViewHelper supplies a new CircleShader whenever the base class
 * asks for its ShaderHelper.
 */
package app.zenvivel.circularimage;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends ShaderImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        return new CircleShader();
    }

}
