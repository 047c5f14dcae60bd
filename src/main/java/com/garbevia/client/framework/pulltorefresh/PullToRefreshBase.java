package com.garbevia.client.framework.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Vertical container of a header above the refreshable view. The header sits above the top edge
 * (negative top padding) and is pulled into sight by scrolling this container. Pulling down past
 * the header's height and releasing starts a refresh; the header stays visible until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;

    private LoadingLayout mHeaderLayout;
    private int mHeaderHeight;
    private int mState = STATE_RESET;
    private int mTouchSlop;
    private boolean mIsBeingDragged;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private ValueAnimator mScrollAnimator;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new LoadingLayout(context);
        mHeaderLayout.setPullLabel("下拉刷新");
        mHeaderLayout.setReleaseLabel("松开刷新");
        mHeaderLayout.setRefreshingLabel("正在刷新...");
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The refreshable view takes the whole visible height below the hidden header.
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        handleStyledAttributes(a);
        a.recycle();

        updateUIForMode();
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Shows the header and calls the listener. Does nothing while a refresh is already running, so
     * a listener may call it too.
     */
    public final void setRefreshing() {
        if (mState != STATE_REFRESHING) {
            setState(STATE_REFRESHING, ViewCompat.isLaidOut(this));
        }
    }

    /**
     * Hides the header again once the data has arrived.
     */
    public final void onRefreshComplete() {
        if (mState == STATE_REFRESHING) {
            setState(STATE_RESET, true);
        }
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract void handleStyledAttributes(TypedArray a);

    /**
     * Whether a downward pull may start now, normally when the content is scrolled to its top.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the content is scrolled to its end. Only the pull-down header exists here, so the
     * base does not read it.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * This base has no over-scroll bounce of its own.
     */
    protected boolean isPullToRefreshOverScrollEnabled() {
        return false;
    }

    /**
     * Hides the header above the top edge by a top padding of minus its height.
     */
    protected void updateUIForMode() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderLayout.measure(unspecified, unspecified);
        mHeaderHeight = mHeaderLayout.getMeasuredHeight();
        setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), getPaddingBottom());
    }

    protected void onPullToRefresh() {
        mHeaderLayout.pullToRefresh();
    }

    protected void onReleaseToRefresh() {
        mHeaderLayout.releaseToRefresh();
    }

    /**
     * @param doScroll true slides the header into place, false puts it there at once.
     */
    protected void onRefreshing(final boolean doScroll) {
        mHeaderLayout.refreshing();
        if (doScroll) {
            smoothScrollTo(-mHeaderHeight);
        } else {
            scrollTo(0, -mHeaderHeight);
        }
    }

    protected void onReset() {
        mHeaderLayout.reset();
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialMotionX = event.getX();
                mInitialMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. an empty area.
                mInitialMotionX = event.getX();
                mInitialMotionY = event.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                if (mIsBeingDragged) {
                    pullEvent(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setState(mState == STATE_RELEASE_TO_REFRESH ? STATE_REFRESHING : STATE_RESET, true);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * A drag starts on a mostly vertical downward move beyond the touch slop while the content is
     * at its top. The pull is then measured from that point.
     */
    private void checkDragStart(MotionEvent event) {
        if (mIsBeingDragged) {
            return;
        }
        float dy = event.getY() - mInitialMotionY;
        float dx = event.getX() - mInitialMotionX;
        if (dy > mTouchSlop && dy > Math.abs(dx) && isReadyForPullStart()) {
            mInitialMotionY = event.getY();
            mIsBeingDragged = true;
            if (mScrollAnimator != null) {
                mScrollAnimator.cancel();
            }
        }
    }

    /**
     * The header follows the finger at half speed. Past the header's height a release refreshes.
     */
    private void pullEvent(float y) {
        int scroll = Math.round(Math.min(mInitialMotionY - y, 0) / FRICTION);
        scrollTo(0, scroll);
        if (scroll != 0) {
            int state = -scroll >= mHeaderHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
            if (state != mState) {
                setState(state, true);
            }
        }
    }

    private void setState(int state, boolean doScroll) {
        mState = state;
        switch (state) {
            case STATE_RESET:
                onReset();
                break;
            case STATE_PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case STATE_RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case STATE_REFRESHING:
                onRefreshing(doScroll);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this);
                }
                break;
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        mScrollAnimator.start();
    }

    /**
     * Header row: an icon while pulling, a spinner while refreshing, the label of the current state
     * and an optional last-updated line.
     */
    private static class LoadingLayout extends LinearLayout implements ILoadingLayout {

        private ImageView mIconView;
        private ProgressBar mProgressBar;
        private TextView mLabelView;
        private TextView mSubLabelView;
        private CharSequence mPullLabel;
        private CharSequence mRefreshingLabel;
        private CharSequence mReleaseLabel;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = dip2px(12);
            setPadding(0, padding, 0, padding);
            setMinimumHeight(dip2px(56));

            mIconView = new ImageView(context);
            addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgressBar.setVisibility(GONE);
            addView(mProgressBar, new LayoutParams(dip2px(20), dip2px(20)));

            LinearLayout textColumn = new LinearLayout(context);
            textColumn.setOrientation(VERTICAL);
            textColumn.setGravity(Gravity.CENTER_HORIZONTAL);
            mLabelView = new TextView(context);
            mLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLabelView.setTextColor(Color.parseColor("#999999"));
            textColumn.addView(mLabelView);
            mSubLabelView = new TextView(context);
            mSubLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mSubLabelView.setTextColor(Color.parseColor("#999999"));
            mSubLabelView.setVisibility(GONE);
            textColumn.addView(mSubLabelView);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dip2px(8);
            addView(textColumn, textParams);
        }

        void pullToRefresh() {
            mLabelView.setText(mPullLabel);
        }

        void releaseToRefresh() {
            mLabelView.setText(mReleaseLabel);
        }

        void refreshing() {
            mIconView.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
            mLabelView.setText(mRefreshingLabel);
        }

        void reset() {
            mProgressBar.setVisibility(GONE);
            mIconView.setVisibility(VISIBLE);
            mLabelView.setText(mPullLabel);
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            mIconView.setImageDrawable(drawable);
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            mLabelView.setTypeface(tf);
            mSubLabelView.setTypeface(tf);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mPullLabel = pullLabel;
            if (mProgressBar.getVisibility() != VISIBLE) {
                mLabelView.setText(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mReleaseLabel = releaseLabel;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mSubLabelView.setText(label);
            mSubLabelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        }

        private int dip2px(float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }
    }
}
