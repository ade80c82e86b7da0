package app.zenvivel.circularimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.via.library.R;

/**
 * Draws a ShaderImageView's picture through a BitmapShader clipped to a shape that subclasses
 * define, with an optional border. The picture is scaled to cover the shape's area and centred
 * (as centerCrop does).
 *
 * Attributes (ShaderImageView styleable): siBorderWidth (dimension, 0 for no border),
 * siBorderColor (default black), siBorderAlpha (0 to 1, default 1), siSquare (the view is measured
 * square) and siForeground (the border is drawn over the picture's edge instead of around it).
 */
public abstract class ShaderHelper {

    private static final int ALPHA_MAX = 255;

    protected int viewWidth;
    protected int viewHeight;

    protected int borderColor = Color.BLACK;
    protected int borderWidth = 0;
    protected float borderAlpha = 1f;
    protected boolean square = false;
    protected boolean foreground = false;

    protected final Paint borderPaint;
    protected final Paint imagePaint;
    protected BitmapShader shader;
    protected Bitmap bitmap;
    protected final Matrix matrix = new Matrix();

    public ShaderHelper() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
            borderColor = a.getColor(R.styleable.ShaderImageView_siBorderColor, borderColor);
            borderWidth = a.getDimensionPixelSize(R.styleable.ShaderImageView_siBorderWidth, borderWidth);
            borderAlpha = a.getFloat(R.styleable.ShaderImageView_siBorderAlpha, borderAlpha);
            square = a.getBoolean(R.styleable.ShaderImageView_siSquare, square);
            foreground = a.getBoolean(R.styleable.ShaderImageView_siForeground, foreground);
            a.recycle();
        }

        borderPaint.setColor(borderColor);
        borderPaint.setAlpha(Float.valueOf(borderAlpha * ALPHA_MAX).intValue());
        borderPaint.setStrokeWidth(borderWidth);
    }

    public boolean isSquare() {
        return square;
    }

    public void onSizeChanged(int width, int height) {
        if (viewWidth == width && viewHeight == height) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        if (square) {
            viewWidth = viewHeight = Math.min(width, height);
        }
        if (bitmap != null) {
            calculateDrawableSizes();
        }
    }

    /**
     * Takes the new picture of the view (null clears it) and builds the shader for it. A drawable
     * without an intrinsic size cannot be turned into a bitmap; the view then draws it as usual.
     */
    public void onImageDrawableReset(Drawable drawable) {
        bitmap = getBitmap(drawable);
        if (bitmap == null) {
            shader = null;
            imagePaint.setShader(null);
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(shader);
        calculateDrawableSizes();
    }

    /**
     * Draws the shape and returns true, or returns false when there is nothing to draw yet (no
     * picture or no size), leaving the drawing to the ImageView.
     */
    public boolean onDraw(Canvas canvas) {
        if (shader == null || viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }
        draw(canvas, imagePaint, borderPaint);
        return true;
    }

    private void calculateDrawableSizes() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        calculate(bitmap.getWidth(), bitmap.getHeight(), viewWidth, viewHeight);
    }

    /**
     * Sets the shader so that the bitmap covers a square area of the given side whose centre is at
     * (centerX, centerY).
     */
    protected void cropBitmapTo(int bitmapWidth, int bitmapHeight, float side, float centerX, float centerY) {
        float scale = Math.max(side / bitmapWidth, side / bitmapHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerX - bitmapWidth * scale / 2f, centerY - bitmapHeight * scale / 2f);
        shader.setLocalMatrix(matrix);
    }

    /**
     * Works out the shape for a view of the given size and positions the shader on it.
     */
    protected abstract void calculate(int bitmapWidth, int bitmapHeight, float width, float height);

    /**
     * Draws the picture (imagePaint carries the shader) and the border.
     */
    protected abstract void draw(Canvas canvas, Paint imagePaint, Paint borderPaint);

    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
