/*
 * Pull-to-refresh container for a RecyclerViewWrapper that decides when a pull may start at either
 * end. isReadyForPullStart and isReadyForPullEnd inspect the adapter, the layout manager type and
 * child view edges, and a missing or empty adapter makes both ends ready. Linear layouts use
 * adapter positions, while staggered grids compare the edges of as many leading or trailing
 * children as there are spans. The lifecycle overrides only forward to the base class.
 */
package com.garbevia.client.framework.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.garbevia.client.framework.middleware.RecyclerViewWrapper;

public abstract class PullToRefreshRecyclerViewBase<T extends RecyclerViewWrapper> extends PullToRefreshBase<T> {

    /**
     * Read from the styled attributes and exposed through getShowIndicator.
     */
    private boolean mShowIndicator;

    public PullToRefreshRecyclerViewBase(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getShowIndicator() {
        return mShowIndicator;
    }

    /**
     * Adapter and layout manager go to the wrapped view; the readiness checks below read them back
     * on every call.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRefreshableView.setLayoutManager(layoutManager);
    }

    /**
     * These lifecycle overrides only forward to the base class.
     */
    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
    }

    @Override
    protected void onRefreshing(final boolean doScroll) {
        super.onRefreshing(doScroll);
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    /**
     * When the attribute is absent it defaults to the inverse of isPullToRefreshOverScrollEnabled.
     */
    @Override
    protected void handleStyledAttributes(TypedArray a) {
        // 17: styleable index of the show-indicator attribute
        mShowIndicator = a.getBoolean(17, !isPullToRefreshOverScrollEnabled());
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void updateUIForMode() {
        super.updateUIForMode();
    }

    /**
     * True when the list is empty, or when its start is on screen at the top edge; a layout
     * manager of any other type yields false.
     */
    private boolean isFirstItemVisible() {
        boolean result = false;
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            result = true;
        } else {
            RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Positions 0 and 1 both count as the start, so a first visible position of 1
                // still defers to isTopReached, while 2 or more falls through to false.
                int firstVisibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemCount <= 1) {
                    return isTopReached();
                }
            } else if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int firstVisibleItemCount = gridLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemCount <= 1) {
                    return isTopReached();
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);

                // Checks as many leading children as there are spans, by child index, and keeps
                // the one with the smallest top.
                View topVisibleView = null;
                for (int i = 0; i < firstPositions.length; i++) {
                    View view = mRefreshableView.getChildAt(i);
                    if (topVisibleView == null) {
                        topVisibleView = view;
                    } else {
                        if (view != null && topVisibleView.getTop() > view.getTop()) {
                            topVisibleView = view;
                        }
                    }
                }
                // Ready when the highest of those children is not above the list's own top.
                if (topVisibleView != null && topVisibleView.getTop() >= mRefreshableView.getTop()) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Mirrors isFirstItemVisible for the end: true when empty, otherwise only LinearLayoutManager,
     * including its grid subclass, and staggered layouts can report ready.
     */
    private boolean isLastItemVisible() {
        boolean result = false;
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            result = true;
        } else {
            // Subtracted from the item count so the last adapter position is required: with 50
            // items the last child must be at position 49.
            int firstIndex = 1;

            RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisiblePosition = mRefreshableView.getChildAdapterPosition(mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1));
                if (lastVisiblePosition >= mRefreshableView.getAdapter().getItemCount() - firstIndex) {
                    // Reaching the last position is not enough; the child must also end above the
                    // bottom padding.
                    View lastVisibleChild = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
                    result = isBottomReached(lastVisibleChild);
                    return result;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);

                View bottomVisibleView = null;
                // Among the last span-count children, this keeps the one with the greatest
                // bottom.
                for (int i = 0; i < lastPositions.length; i++) {
                    View view = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1 - i);
                    if (bottomVisibleView == null) {
                        bottomVisibleView = view;
                    } else {
                        if (view != null && bottomVisibleView.getBottom() < view.getBottom()) {
                            bottomVisibleView = view;
                        }
                    }
                }
                // Null only when the list has no children at all.
                if (bottomVisibleView != null) {
                    result = isBottomReached(bottomVisibleView);
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Compares the first child's top with the list's getTop(); with no child attached it reports
     * not ready.
     */
    private boolean isTopReached() {
        View topChild = mRefreshableView.getChildAt(0);
        if (null != topChild) {
            return topChild.getTop() >= mRefreshableView.getTop();
        }
        return false;
    }

    /**
     * Reached when the child's bottom is at or above the list's bottom minus its bottom padding,
     * e.g. bottom 1000 and padding 40 need a child bottom of 960 or less.
     */
    private boolean isBottomReached(View bottomChild) {
        return bottomChild.getBottom() <= mRefreshableView.getBottom() - mRefreshableView.getPaddingBottom();
    }
}
