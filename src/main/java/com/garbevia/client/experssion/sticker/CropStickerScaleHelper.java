/*
 * Animates four integers together: an x offset, a y offset, a center x and a center y, each from a
 * start value to a target over one duration, stepping once per animation frame of a view. Each run
 * derives a single elapsed fraction and moves every channel by that same linear fraction, so all
 * four reach their targets on the same frame once the duration has passed. Until then it reposts
 * itself and sends the current values to an OnScaleListener. At the end it sends the exact
 * targets, calls onScrollComplete, and drops its view and listener, so a later run posts nothing.
 */
package com.garbevia.client.experssion.sticker;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Crop sticker scale helper
 */
public final class CropStickerScaleHelper implements Runnable {

    private final int mScrollFromX;
    private final int mScrollToX;
    private final int mScrollFromY;
    private final int mScrollToY;
    private final int mFromCenterX;
    private final int mToCenterX;
    private final int mFromCenterY;
    private final int mToCenterY;
    private final long mDuration;
    private final Interpolator mInterpolator;
    private OnScaleListener onScaleListener;
    private View view;

    /**
     * A value of -1 means not started; the current-value fields only hold real values after the
     * first run.
     */
    private long mStartTime = -1;
    private int mCurrentX = -1;
    private int mCurrentY = -1;
    private int mCurrentCenterX = -1;
    private int mCurrentCenterY = -1;

    /**
     * Arguments come grouped as center x, center y, offset x, offset y, each given as from then
     * to; this order differs from the field declarations. The duration is in milliseconds and must
     * be positive because it divides the elapsed time.
     */
    public CropStickerScaleHelper(View itemView, OnScaleListener onScaleListener,
                                  int centerXFrom, int centerXTo,
                                  int centerYFrom, int centerYTo,
                                  int scrollFromX, int scrollToX,
                                  int scrollFromY, int scrollToY,
                                  long duration) {
        mScrollFromX = scrollFromX;
        mScrollToX = scrollToX;
        mScrollFromY = scrollFromY;
        mScrollToY = scrollToY;
        mFromCenterX = centerXFrom;
        mToCenterX = centerXTo;
        mFromCenterY = centerYFrom;
        mToCenterY = centerYTo;
        mInterpolator = new LinearInterpolator();
        mDuration = duration;
        view = itemView;
        this.onScaleListener = onScaleListener;
    }

    @Override
    public void run() {

    /**
     * The very first run records the start time and starts from the initial values.
     */
        if (mStartTime == -1) {
            mStartTime = System.currentTimeMillis();
            mCurrentX = mScrollFromX;
            mCurrentY = mScrollFromY;
            mCurrentCenterX = mFromCenterX;
            mCurrentCenterY = mFromCenterY;
        } else {
            // Example: offset x going from 100 to 40 over 200 ms, with 50 ms elapsed, gives 250, a
            // fraction of 0.25, a delta of round(60 × 0.25) = 15, and a current x of 85.
            long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final int deltaX = Math.round(
                    (mScrollFromX - mScrollToX) * mInterpolator.getInterpolation(normalizedTime / 1000f));
            mCurrentX = mScrollFromX - deltaX;

            final int deltaY = Math.round(
                    (mScrollFromY - mScrollToY) * mInterpolator.getInterpolation(normalizedTime / 1000f));
            mCurrentY = mScrollFromY - deltaY;

            final int deltaCenterX = Math.round(
                    (mFromCenterX - mToCenterX) * mInterpolator.getInterpolation(normalizedTime / 1000f));
            mCurrentCenterX = mFromCenterX - deltaCenterX;

            final int deltaCenterY = Math.round(
                    (mFromCenterY - mToCenterY) * mInterpolator.getInterpolation(normalizedTime / 1000f));
            mCurrentCenterY = mFromCenterY - deltaCenterY;

        }

        // If we're not at the target yet, keep running...
        if (mScrollToX != mCurrentX || mScrollToY != mCurrentY || mCurrentCenterY != mToCenterY || mCurrentCenterX != mToCenterX) {
            // The animation continues while any one channel is still short of its target; at a
            // fraction of 1 every channel lands exactly on its target.
            ViewCompat.postOnAnimation(view, this);
            if (onScaleListener != null) {
                onScaleListener.onScroll(mCurrentX, mCurrentY, mCurrentCenterX, mCurrentCenterY);
            }
        } else {
            if (onScaleListener != null) {
                onScaleListener.onScroll(mScrollToX, mScrollToY, mToCenterX, mToCenterY);
                onScaleListener.onScrollComplete();
            }
            onScaleListener = null;
            view = null;
        }
    }

    public interface OnScaleListener {
        void onScroll(int offsetX, int offsetY, int centerX, int centerY);

        void onScrollComplete();
    }
}
