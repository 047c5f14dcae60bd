package com.garbevia.client.expression;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Single-use runnable that reposts itself each animation frame and reports a position moving
 * linearly from scrollFrom to scrollTo over duration ms. The start time survives completion, so it
 * cannot be reused. A duration of 0 throws on the long division.
 */
public final class SmoothScrollHelper implements Runnable {

	private final int mScrollFrom;
	private final int mScrollTo;
	private final long mDuration;
	private final Interpolator mInterpolator;
	private long mStartTime = -1;
	private int mCurrent = -1;

	private View view;
	private OnScrollListener onScrollListener;
	
    //保证ScrollView按照流逝来滚动、
    //设置线性利差器
	public SmoothScrollHelper(View view,OnScrollListener onScrollListener, int scrollFrom,
			int scrollTo, long duration) {
		mScrollFrom = scrollFrom;
		mScrollTo = scrollTo;
		mInterpolator = new LinearInterpolator();
		mDuration = duration;
		this.view = view;
		this.onScrollListener = onScrollListener;
	}

	@Override
	public void run() {

		/**
		 * Only set mStartTime if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (mStartTime == -1) {
			// The first frame records the start time and begins at the start value.
			mStartTime = System.currentTimeMillis();
			mCurrent = mScrollFrom;
		} else {

			/**
			 * We do do all calculations in long to reduce software float
			 * calculations. We use 1000 as it gives us good accuracy and
			 * small rounding errors
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
			// Time is scaled to 0..1000. Duration 300 and 150 ms elapsed give 500, so scrolling
			// from 0 to 200 gives deltaY -100 and mCurrent 100. Clamping at 1000 makes the last
			// frame land exactly on mScrollTo, which ends the loop.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			final int deltaY = Math.round((mScrollFrom - mScrollTo)
					* mInterpolator.getInterpolation(normalizedTime / 1000f));
			mCurrent = mScrollFrom - deltaY;
		}

		// If we're not at the target Y, keep going...
		if (mScrollTo != mCurrent ) {
			ViewCompat.postOnAnimation(view, this);
			if(onScrollListener != null){
				onScrollListener.onScroll(mCurrent);
			}
		} else {

			if (onScrollListener != null) {
				onScrollListener.onScroll(mScrollTo);
				onScrollListener.onScrollComplete();
			}
			
			// Both references are dropped when the scroll ends. A later stray run only reaches
			// this branch and does nothing.
			onScrollListener = null;
			view = null;
		}
	}

	public interface OnScrollListener {

		public void onScroll(int y);

		public void onScrollComplete();

	}
}
