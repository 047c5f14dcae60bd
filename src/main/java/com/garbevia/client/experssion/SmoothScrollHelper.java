/*
 * Animates one integer from a start value to a target over a fixed duration, advancing one step
 * per animation frame of a view. Each run works out the current value, reposts itself with
 * ViewCompat.postOnAnimation and passes the value to an OnScrollListener. When the target is
 * reached, it passes the exact target, signals completion and drops its view and listener.
 */
package com.garbevia.client.experssion;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class SmoothScrollHelper implements Runnable {

  private final int mScrollFrom;
  private final int mScrollTo;
  private final long mDuration;
  private final Interpolator mInterpolator;
  private OnScrollListener onScrollListener;
  private View view;

  /**
   * A value of -1 means not yet started; the first run replaces it with the wall-clock start time.
   */
  private long mStartTime = -1;
  private int mCurrent = -1;

  public SmoothScrollHelper(View itemView, OnScrollListener onScrollListener, int scrollFrom,
      int scrollTo, long duration) {
    mScrollFrom = scrollFrom;
    mScrollTo = scrollTo;
    mInterpolator = new LinearInterpolator();
    mDuration = duration;
      view = itemView;
      this.onScrollListener = onScrollListener;
  }

  @Override
  public void run() {

    /**
     * The very first run records the start time and begins at the start value.
     */
    if (mStartTime == -1) {
      mStartTime = System.currentTimeMillis();
      mCurrent = mScrollFrom;
    } else {
      // Elapsed time in thousandths of the duration, clamped to 0..1000; the duration must be
      // positive because it is the divisor. Example: going from 0 to 300 over 500 ms, 250 ms
      // elapsed gives 500, a fraction of 0.5, a delta of round(-300 × 0.5) = -150, and a current
      // value of 150.
      long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
      normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

      final int deltaY = Math.round(
          (mScrollFrom - mScrollTo) * mInterpolator.getInterpolation(normalizedTime / 1000f));
      mCurrent = mScrollFrom - deltaY;
    }

    // If we're not at the target yet, keep running...
    if (mScrollTo != mCurrent) {
        // With the linear interpolator the fraction reaches exactly 1 once the duration has
        // passed, so the value then equals the target and the loop stops.
        ViewCompat.postOnAnimation(view, this);
        if (onScrollListener != null) {
            onScrollListener.onScroll(mCurrent);
        }
    } else {
        if (onScrollListener != null) {
            onScrollListener.onScroll(mScrollTo);
            onScrollListener.onScrollComplete();
        }
        onScrollListener = null;
        view = null;
    }
  }

    public interface OnScrollListener {
        void onScroll(int offsetY);
        void onScrollComplete();
    }
}
