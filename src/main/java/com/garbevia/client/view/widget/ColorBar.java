/*
 * Draws a gradient bar, inset at both ends by the thumb radius, and a round thumb filled with the
 * colour at its position. onSizeChanged lays out the bar rectangle and its shader, and onDraw
 * places the thumb from mFraction. onTouchEvent turns the touch x into a clamped mFraction, then
 * redraws and notifies the listener. getColor interpolates the same stops as the shader, so the
 * thumb and the reported colour match the bar beneath.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal colour bar: black, the hues, then white. Touching or dragging moves the thumb and
 * reports the colour under it.
 */
public class ColorBar extends View {

    /**
     * The stops are evenly spaced, because the shader gets null positions: stop i sits at i/7 of
     * the bar, and getColor relies on that.
     */
    private static final int[] COLORS = new int[]{
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    public interface ColorChangeListener {
        void colorChange(int color);
    }

    private ColorChangeListener mColorChangeListener;

    private Paint mBarPaint;
    private Paint mThumbPaint;
    private Paint mThumbBorderPaint;
    private RectF mBarRect = new RectF();
    private float mThumbRadius;

    /**
     * Thumb position along the bar, 0 at the left end and 1 at the right end.
     */
    private float mFraction;

    public ColorBar(Context context) {
        super(context);
        init();
    }

    public ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnColorChangerListener(ColorChangeListener colorChangeListener) {
        mColorChangeListener = colorChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the thumb diameter plus vertical padding; for example 12dp × 2 gives 48px at
        // density 2 with no padding. The width follows the parent's spec.
        int height = resolveSize((int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float barHeight = mThumbRadius * 0.8f;
        float centerY = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        // The inset by the thumb radius keeps the thumb circle inside the view when it is centred
        // on either end of the bar. The bar is 0.8 of the radius tall.
        mBarRect.set(getPaddingLeft() + mThumbRadius, centerY - barHeight / 2,
                w - getPaddingRight() - mThumbRadius, centerY + barHeight / 2);
        // The gradient spans the bar's pixel width, so it must be rebuilt on every size change.
        mBarPaint.setShader(new LinearGradient(mBarRect.left, 0, mBarRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = mBarRect.height() / 2;
        canvas.drawRoundRect(mBarRect, radius, radius, mBarPaint);
        float thumbX = mBarRect.left + mFraction * mBarRect.width();
        mThumbPaint.setColor(getColor(mFraction));
        // Shrinking the radius by the stroke width keeps the border stroke, which is drawn centred
        // on the circle, inside the thumb radius. The fill is drawn first and the border over it.
        canvas.drawCircle(thumbX, mBarRect.centerY(), mThumbRadius - mThumbBorderPaint.getStrokeWidth(), mThumbPaint);
        canvas.drawCircle(thumbX, mBarRect.centerY(), mThumbRadius - mThumbBorderPaint.getStrokeWidth(), mThumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag; then handled like a move.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The bar width is 0 before the first layout, where dividing by it would give no
                // usable fraction.
                if (mBarRect.width() > 0) {
                    // For example, with the bar left at 24 and width 200, touch x 124 gives 0.5,
                    // and any x past either end clamps to 0 or 1.
                    mFraction = Math.max(0, Math.min(1, (event.getX() - mBarRect.left) / mBarRect.width()));
                    invalidate();
                    if (mColorChangeListener != null) {
                        mColorChangeListener.colorChange(getColor(mFraction));
                    }
                }
                break;
        }
        // Returns true for every action, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    private void init() {
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbBorderPaint.setStyle(Paint.Style.STROKE);
        mThumbBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mThumbBorderPaint.setColor(Color.WHITE);
        mThumbBorderPaint.setShadowLayer(2, 0, 0, Color.GRAY);
    }

    /**
     * Mixes the two gradient stops around the fraction, channel by channel, the same way the bar's
     * gradient is drawn.
     */
    private int getColor(float fraction) {
        // For example, fraction 0.5 gives position 3.5, index 3 (GREEN) and t 0.5 towards CYAN,
        // which results in rgb(0, 255, 128).
        float position = fraction * (COLORS.length - 1);
        // The cap at 6 makes fraction 1 give index 6 with t 1, which is WHITE, instead of reading
        // past the array.
        int index = Math.min((int) position, COLORS.length - 2);
        float t = position - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(mix(Color.red(from), Color.red(to), t),
                mix(Color.green(from), Color.green(to), t),
                mix(Color.blue(from), Color.blue(to), t));
    }

    private int mix(int from, int to, float t) {
        // Rounding, not truncation, so 127.5 becomes 128.
        return Math.round(from + (to - from) * t);
    }
}
