/*
 * Zoom and pan live in one Matrix that onDraw concatenates onto the canvas before the drawee
 * draws, so gestures only edit that matrix and then invalidate. The ScaleGestureDetector turns
 * pinches into scaleBy calls, and the GestureDetector handles taps and drags. Every scale or drag
 * ends with fixBounds, which keeps the content covering the view. Scale and translation are read
 * back through the shared mValues array.
 */
package com.garbevia.client.framework.image.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that zooms: pinch between 1x and 3x, double tap toggles 1x and 2x, and a drag moves the
 * zoomed photo without showing past its edges. A single tap goes to the OnViewTapListener.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array shared by getScale and fixBounds, so no array is allocated per touch event.
     */
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnViewTapListener mOnViewTapListener;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous event, so scaleBy multiplies it
                // onto the current scale.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the detector goes on to report scrolls and
                // taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // At 1x the factor is 2/1 and zooms to 2x; at 2.5x it is 1/2.5 and zooms back to
                // 1x.
                scaleBy((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pan is skipped during a pinch, so the focus shift doesn't also move the photo.
                if (!mScaleDetector.isInProgress()) {
                    // distanceX and distanceY are the previous minus the current position, so they
                    // are negated to follow the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    fixBounds();
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        mOnViewTapListener = onViewTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed in, a drag moves the photo instead of the pager around it.
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // Every postScale uses the same factor for x and y, so MSCALE_X is the whole zoom.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * The resulting scale is kept between 1 and MAX_SCALE.
     */
    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // At 2.5x a factor of 1.6 asks for 4x, which is clamped to 3x, so the matrix is scaled by
        // 3/2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        fixBounds();
        invalidate();
    }

    /**
     * Moves the zoomed content back so it still covers the whole view.
     */
    private void fixBounds() {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float x = mValues[Matrix.MTRANS_X];
        float y = mValues[Matrix.MTRANS_Y];
        // With a width of 1000 at 2x, minX is -1000, so the x translation is held between -1000
        // and 0; at 1x both limits are 0.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        mMatrix.postTranslate(Math.min(0f, Math.max(minX, x)) - x, Math.min(0f, Math.max(minY, y)) - y);
    }
}
