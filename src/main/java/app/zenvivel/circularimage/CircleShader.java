package app.zenvivel.circularimage;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Round shape: the picture fills the largest circle centred in the view; the border is a ring
 * around it (or, with siForeground, over the circle's edge).
 */
public class CircleShader extends ShaderHelper {

    private float centerX;
    private float centerY;
    private float imageRadius;
    private float borderRadius;

    @Override
    protected void calculate(int bitmapWidth, int bitmapHeight, float width, float height) {
        float outerRadius = Math.min(width, height) / 2f;
        centerX = width / 2f;
        centerY = height / 2f;
        borderRadius = outerRadius - borderWidth / 2f;
        imageRadius = foreground ? outerRadius : outerRadius - borderWidth;
        cropBitmapTo(bitmapWidth, bitmapHeight, 2 * imageRadius, centerX, centerY);
    }

    @Override
    protected void draw(Canvas canvas, Paint imagePaint, Paint borderPaint) {
        canvas.drawCircle(centerX, centerY, imageRadius, imagePaint);
        if (borderWidth > 0) {
            canvas.drawCircle(centerX, centerY, borderRadius, borderPaint);
        }
    }
}
