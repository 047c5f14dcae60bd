package com.garbevia.client.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.garbevia.client.framework.pulltorefresh.PullToRefreshRecyclerViewBase;

/**
 * Pull-to-refresh around a GridRecyclerView. Set the grid up (setSpace, setup) through
 * getRefreshableView before setSpanSizeHook, which needs the grid's layout manager.
 */
public class PullToRefreshGridView extends PullToRefreshRecyclerViewBase<GridRecyclerView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanSizeHook(GridLayoutManager.SpanSizeLookup lookup) {
        mRefreshableView.setSpanSizeHook(lookup);
    }

    @Override
    protected GridRecyclerView createRefreshableView(Context context) {
        return new GridRecyclerView(context);
    }
}
