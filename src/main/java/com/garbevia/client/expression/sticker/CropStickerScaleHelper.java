/*
 * Animates two points, a position and a centre, from their start values to their end values over a
 * fixed duration, one view animation frame at a time. Each run() computes the elapsed fraction and
 * interpolates all four coordinates linearly. It then reposts itself on the view and reports the
 * values through OnScaleListener. When every coordinate equals its target, it reports the targets
 * once more, signals completion and drops its view and listener.
 */
package com.garbevia.client.expression.sticker;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class CropStickerScaleHelper implements Runnable {

    /**
     * -1 means not yet started; the first run() records the clock and reports the start values.
     */
    private long mStartTime = -1;
    private int mCurrentX = -1;
    private int mCurrentY= -1;
    private int mCurrentCenterX = -1;
    private int mCurrentCenterY = -1;

    private final int mScrollFromX;
    private final int mScrollToX;
    private final int mScrollFromY;
    private final int mScrollToY;
    private final int mFromCenterX;
    private final int mToCenterX;
    private final int mFromCenterY;
    private final int mToCenterY;

    private final Interpolator mInterpolator;
    /**
     * Must be positive, since the elapsed time is divided by it.
     */
    private final long mDuration;

    private View view;
    private OnScaleListener onScaleListener;

    public CropStickerScaleHelper(View view, OnScaleListener onScaleListener,
                           int fromCenterX, int toCenterX, int fromCenterY, int toCenterY,
                           int fromX, int toX, int fromY, int toY, long duration) {
        mScrollFromX = fromX;
        mScrollToX = toX;
        mScrollFromY = fromY;
        mScrollToY = toY;
        mFromCenterX = fromCenterX;
        mToCenterX = toCenterX;
        mFromCenterY = fromCenterY;
        mToCenterY = toCenterY;

        mInterpolator = new LinearInterpolator();
        mDuration = duration;
        this.view = view;
        this.onScaleListener = onScaleListener;
    }

    @Override
    public void run() {
        // The first run records the start time and starts from the initial values. Values are
        // computed from the next frame on.
        if (mStartTime == -1) {
            mStartTime = System.currentTimeMillis();
            mCurrentX = mScrollFromX;
            mCurrentY = mScrollFromY;
            mCurrentCenterX = mFromCenterX;
            mCurrentCenterY = mFromCenterY;
        } else {
            // Elapsed time is turned into thousandths and clamped to 0..1000; for a 300 ms
            // duration after 150 ms this is 500, so moving from 100 to 300 gives delta
            // round(-200*0.5) = -100 and a current value of 200.
            final long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
            long mNormalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            int deltaX = Math.round((mScrollFromX - mScrollToX) *
                    mInterpolator.getInterpolation(mNormalizedTime / 1000f));
            mCurrentX = mScrollFromX - deltaX;
            int deltaY = Math.round((mScrollFromY - mScrollToY) *
                    mInterpolator.getInterpolation(mNormalizedTime / 1000f));
            mCurrentY = mScrollFromY - deltaY;
            int deltaCenterX = Math.round((mFromCenterX - mToCenterX) *
                    mInterpolator.getInterpolation(mNormalizedTime / 1000f));
            mCurrentCenterX = mFromCenterX - deltaCenterX;
            int deltaCenterY = Math.round((mFromCenterY - mToCenterY) *
                    mInterpolator.getInterpolation(mNormalizedTime / 1000f));
            mCurrentCenterY = mFromCenterY - deltaCenterY;
        }

        // Once the fraction reaches 1, every delta equals the full difference, so all four values
        // land exactly on their targets and this test passes; if the start and end values are
        // already equal, it ends on the first run.
        if (mScrollToX == mCurrentX && mScrollToY == mCurrentY
                && mCurrentCenterY == mToCenterY && mCurrentCenterX == mToCenterX) {
            if (onScaleListener != null){
                onScaleListener.onScroll(mScrollToX, mScrollToY, mToCenterX, mToCenterY);
                onScaleListener.onScrollComplete();
            }

            // Clearing the references makes the helper single-use, because the start time is never
            // reset.
            onScaleListener = null;
            view = null;
        } else {
            // The next frame is posted before the listener is notified for this frame.
            ViewCompat.postOnAnimation(view, this);
            if (onScaleListener != null){
                onScaleListener.onScroll(mCurrentX, mCurrentY, mCurrentCenterX, mCurrentCenterY);
            }
        }
    }

    public interface OnScaleListener {
        void onScroll(int currentX, int currentY, int currentCenterX, int currentCenterY);

        void onScrollComplete();
    }
}
