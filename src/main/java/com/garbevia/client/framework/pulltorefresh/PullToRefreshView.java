package com.garbevia.client.framework.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.garbevia.client.framework.middleware.RecyclerViewWrapper;

/**
 * Pull-to-refresh list around a RecyclerViewWrapper. The layout manager and adapter are set on this
 * view and passed on to the list.
 */
public class PullToRefreshView extends PullToRefreshRecyclerViewBase<RecyclerViewWrapper> {

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerViewWrapper createRefreshableView(Context context) {
        return new RecyclerViewWrapper(context);
    }
}
