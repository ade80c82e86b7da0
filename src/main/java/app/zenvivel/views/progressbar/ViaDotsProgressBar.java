package app.zenvivel.views.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.via.library.R;

/**
 * Indeterminate progress shown as a row of dots. The dots swell one after another: each takes
 * animationDuration milliseconds to grow to scaleMultiplier times its radius and shrink back, then
 * the next one starts; the cycle repeats while the view is attached. hideNow() stops it and hides
 * the view.
 *
 * Attributes: android:color and android:radius of the dots, dd_numDots, dd_horizontalSpacing (gap
 * between the dots' largest extents), dd_scaleMultiplier and dd_animationDuration.
 */
public class ViaDotsProgressBar extends View {

    private static final int DEFAULT_NUM_DOTS = 3;
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    private static final float DEFAULT_SCALE_MULTIPLIER = 1.5f;
    private static final float DEFAULT_RADIUS_DP = 4f;
    private static final float DEFAULT_SPACING_DP = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numDots = DEFAULT_NUM_DOTS;
    private int animationDuration = DEFAULT_ANIMATION_DURATION;
    private float scaleMultiplier = DEFAULT_SCALE_MULTIPLIER;
    private float radius;
    private float horizontalSpacing;
    private ValueAnimator animator;
    /**
     * Runs from 0 to numDots over one cycle; dot i swells while the value is between i and i + 1.
     */
    private float progress;

    public ViaDotsProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public ViaDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaDotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViaDotsProgressBar);
        paint.setColor(a.getColor(R.styleable.ViaDotsProgressBar_android_color, Color.GRAY));
        radius = a.getDimension(R.styleable.ViaDotsProgressBar_android_radius, DEFAULT_RADIUS_DP * density);
        numDots = a.getInt(R.styleable.ViaDotsProgressBar_dd_numDots, DEFAULT_NUM_DOTS);
        horizontalSpacing = a.getDimension(R.styleable.ViaDotsProgressBar_dd_horizontalSpacing, DEFAULT_SPACING_DP * density);
        scaleMultiplier = a.getFloat(R.styleable.ViaDotsProgressBar_dd_scaleMultiplier, DEFAULT_SCALE_MULTIPLIER);
        animationDuration = a.getInt(R.styleable.ViaDotsProgressBar_dd_animationDuration, DEFAULT_ANIMATION_DURATION);
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stops the animation at once and removes the view from the layout (GONE).
     */
    public void hideNow() {
        stopAnimation();
        setVisibility(GONE);
    }

    /**
     * Shows the view at once and starts the animation (when attached).
     */
    public void showNow() {
        setVisibility(VISIBLE);
        if (isAttachedToWindow()) {
            startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        if (animator != null || numDots <= 0) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, numDots);
        animator.setDuration((long) animationDuration * numDots);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
    }

    /**
     * Room for every dot at its largest size plus the gaps, inside the padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxDiameter = 2 * radius * Math.max(1f, scaleMultiplier);
        int width = (int) Math.ceil(numDots * maxDiameter + Math.max(0, numDots - 1) * horizontalSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(maxDiameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws the row centred in the view; the swelling dot's radius follows a half sine wave from
     * radius up to radius * scaleMultiplier and back.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxDiameter = 2 * radius * Math.max(1f, scaleMultiplier);
        float rowWidth = numDots * maxDiameter + Math.max(0, numDots - 1) * horizontalSpacing;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + (contentWidth - rowWidth) / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;

        for (int i = 0; i < numDots; i++) {
            float dotRadius = radius;
            float phase = progress - i;
            if (animator != null && phase >= 0f && phase < 1f) {
                dotRadius = radius * (1f + (scaleMultiplier - 1f) * (float) Math.sin(Math.PI * phase));
            }
            float centerX = left + i * (maxDiameter + horizontalSpacing) + maxDiameter / 2f;
            canvas.drawCircle(centerX, centerY, dotRadius, paint);
        }
    }
}
