/*
 * Custom Android view that draws a row of circles growing in size along a track, with a larger
 * filled thumb the user drags across them. The geometry lives in MosaicSeekBarHandler: this view
 * configures it in pixels at construction, asks it to lay out the indicators in build, then reads
 * positions back to draw and hit-test. Callers set the indicator count and thumb position, then
 * call build once the view has layout params. A touch down jumps the thumb to a circle, a move
 * drags it freely, and a release snaps it onto a circle, reporting progress to the listener each
 * time.
 */
package com.garbevia.client.expression.mosaic.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MosaicSeekBar extends View {

    private static final int INDICATOR_ADDITION = 2;
    private static final int MIN_INDICATOR_RADIUS = 4;
    private static final int DEFAULT_INDICATOR_BORDER_WIDTH = 2;

    private MosaicSeekBarHandler mSeekBarHandler;
    private OnMosaicBarChangedListener mOnMosaicBarChangedListener;

    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    private Paint mIndicatorPaint;
    private Paint mInnerIndicatorPaint;
    private Paint mThumbPaint;
    private Paint mIndicatorLinePaint;

    private float mLastX;

    /**
     * Index of the selected indicator; a drag moves only the handler's thumb x, and this index
     * changes when a touch down or a release lands in an indicator's range.
     */
    private int mThumbPosition;


    public MosaicSeekBar(Context context) {
        super(context);
        init();
    }

    public MosaicSeekBar(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public void setIndicatorCount(int indicatorCount) {
        mSeekBarHandler.setIndicatorCount(indicatorCount);
    }

    public void setThumbPosition(int thumbPosition) {
        mThumbPosition = thumbPosition;
    }

    /**
     * Requires setIndicatorCount first and layout params already set, since buildSeekBar
     * dereferences getLayoutParams().
     */
    public void build() {
        buildSeekBar();
    }

    public void setOnMosaicSeekBarChangedListener(OnMosaicBarChangedListener onMosaicSeekBarChangedListener) {
        mOnMosaicBarChangedListener = onMosaicSeekBarChangedListener;
    }

    public int getThumbPosition() {
        return mThumbPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                adjustPositionOfThumbOnActionDown();
                notifySeekBarChanged();
                break;
            case MotionEvent.ACTION_MOVE:
                // The float offset selects the float overload of layoutThumb, which shifts the
                // current thumb x by the delta since the last event and clamps it; the sum is
                // truncated to int.
                float offset = event.getX() - mLastX;
                mLastX = event.getX();
                mSeekBarHandler.layoutThumb(offset);
                notifySeekBarChanged();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like release, so an interrupted drag still snaps and notifies.
            case MotionEvent.ACTION_UP:
                // snap the thumb onto the nearest indicator
                adjustPositionOfThumb();
                notifySeekBarChanged();
                if (mOnMosaicBarChangedListener != null) {
                    mOnMosaicBarChangedListener.onTouchCanceled();
                }
                break;
        }
        // Returning true for every action consumes the gesture, so this view keeps receiving the
        // move and up events after a down.
        return true;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        drawSeekBarIndicators(canvas);
        drawThumb(canvas);
    }

    private void init() {
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mSeekBarHandler = new MosaicSeekBarHandler();
        mSeekBarHandler.setIndicatorAddition(dip2px(getContext(), INDICATOR_ADDITION));
        mSeekBarHandler.setMinIndicatorRadius(dip2px(getContext(), MIN_INDICATOR_RADIUS));
        // No indicators exist yet, so this only runs the boundary clamp; the real placement
        // happens in buildSeekBar.
        mSeekBarHandler.layoutThumb(mThumbPosition);
        mSeekBarHandler.setBorderWidth(dip2px(getContext(), DEFAULT_INDICATOR_BORDER_WIDTH));
        // Base width of 150 dp; assignPositionOfIndicators later adds a margin on each side equal
        // to the thumb radius minus the smallest indicator radius.
        mSeekBarHandler.setWidth(dip2px(getContext(), 150));
        mInnerIndicatorPaint = new Paint();
        mInnerIndicatorPaint.setAntiAlias(true);
        mInnerIndicatorPaint.setColor(Color.parseColor("#ffffff"));

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setColor(Color.parseColor("#eeeeee"));
        mIndicatorPaint.setStrokeWidth(mSeekBarHandler.getBorderWidth());
        mIndicatorPaint.setStyle(Paint.Style.STROKE);
        mIndicatorPaint.setAntiAlias(true);
        mThumbPaint = new Paint();
        mThumbPaint.setColor(Color.parseColor("#02e7db"));
        mThumbPaint.setAntiAlias(true);
        mIndicatorLinePaint = new Paint();
        mIndicatorLinePaint.setStrokeWidth(dip2px(getContext(), 2));
        mIndicatorLinePaint.setStyle(Paint.Style.STROKE);
        mIndicatorLinePaint.setAntiAlias(true);
        mIndicatorLinePaint.setColor(Color.parseColor("#f4f4f4"));
    }

    private void drawSeekBarIndicators(Canvas canvas) {
        if (mSeekBarHandler.getIndicators() != null) {
            List<CircleIndicator> mIndicators = mSeekBarHandler.getIndicators();
            canvas.drawLine(
                    mSeekBarHandler.getLineStartX(),
                    mSeekBarHandler.getThumbCy(),
                    mSeekBarHandler.getLineEndX(),
                    mSeekBarHandler.getThumbCy(),
                    mIndicatorLinePaint);

            for (int i = 0; i < mIndicators.size(); i++) {
                CircleIndicator circleIndicator = mIndicators.get(i);
                // Each indicator is drawn twice at the same inset radius: a white fill, then the
                // stroked border, so the fill hides the track inside the circle.
                canvas.drawCircle(circleIndicator.getCx(),
                        circleIndicator.getCy(),
                        circleIndicator.getRadius() - mSeekBarHandler.getBorderWidth(),
                        mInnerIndicatorPaint);
                canvas.drawCircle(circleIndicator.getCx(),
                        circleIndicator.getCy(),
                        circleIndicator.getRadius() - mSeekBarHandler.getBorderWidth(),
                        mIndicatorPaint);
            }
        }
    }

    private void drawThumb(Canvas canvas) {
        canvas.drawCircle(mSeekBarHandler.getThumbCx(),
                mSeekBarHandler.getThumbCy(),
                mSeekBarHandler.getThumbRadius() - mSeekBarHandler.getBorderWidth(),
                mThumbPaint);
    }

    /**
     * Each circle's range runs from one full gap left of its centre to its diameter plus half a
     * gap right. The ranges overlap and the loop does not stop at a match, so the last match wins:
     * with gap 126, indicator 0 at cx 20 r 8 covers (-106, 99) and indicator 1 at cx 154 r 12
     * covers (28, 241), so a touch at x 50 selects 1.
     */
    private void adjustPositionOfThumbOnActionDown() {
        if (mSeekBarHandler.getIndicators() != null) {
            for (int i = 0; i < mSeekBarHandler.getIndicators().size(); i++) {
                CircleIndicator circleIndicator = mSeekBarHandler.getIndicators().get(i);
                if (mLastX > circleIndicator.getCx() - mSeekBarHandler.getSpace() &&
                        mLastX < circleIndicator.getCx() + 2 * circleIndicator.getRadius() + mSeekBarHandler.getSpace() / 2) {
                    setThumbPosition(i);
                    mSeekBarHandler.layoutThumb(i);
                    invalidate();
                }
            }
        }
    }

    /**
     * Tests the thumb's current x, not the touch x, against each circle's radius plus half a gap
     * on both sides, and the last match wins. With the same numbers, thumb x 100 falls only in
     * indicator 1's range [79, 229], so the thumb is laid out at 154.
     */
    private void adjustPositionOfThumb() {
        if (mSeekBarHandler.getIndicators() != null) {
            for (int i = 0; i < mSeekBarHandler.getIndicators().size(); i++) {
                CircleIndicator circleIndicator = mSeekBarHandler.getIndicators().get(i);
                if (mSeekBarHandler.getThumbCx() >= circleIndicator.getCx() - mSeekBarHandler.getSpace() / 2 - circleIndicator.getRadius() &&
                        mSeekBarHandler.getThumbCx() <= circleIndicator.getCx() + mSeekBarHandler.getSpace() / 2 + circleIndicator.getRadius()) {
                    setThumbPosition(i);
                    mSeekBarHandler.layoutThumb(i);
                    invalidate();
                }
            }
        }
    }

    private void buildSeekBar() {
        mSeekBarHandler.createIndicators();
        mSeekBarHandler.layoutThumb(mThumbPosition);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = mSeekBarHandler.getWidth();
        layoutParams.height = mSeekBarHandler.getHeight();
        setLayoutParams(layoutParams);
        invalidate();
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 150 dp at
        // density 2.625 gives 393.75 + 0.5, stored as 394.
        return (int)(dipValue * scale + 0.5f);
    }

    private void notifySeekBarChanged() {
        if (mOnMosaicBarChangedListener != null) {
            // Progress is the thumb x divided by the distance from the first to the last centre.
            // With centres at 20 and 308, a thumb at 154 reports 154 / 288, about 0.53, and a
            // thumb at 20 reports about 0.07. Before build that distance is 0, so the float
            // division gives NaN or infinity instead of throwing.
            mOnMosaicBarChangedListener.onSeekBarChanged(
                    (float)mSeekBarHandler.getThumbCx() / (float) mSeekBarHandler.getSeekBarWidth());
        }
    }
}
