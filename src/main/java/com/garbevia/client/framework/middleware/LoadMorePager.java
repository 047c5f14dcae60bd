/*
 * Page-view counterpart of LoadMoreFragment for content inside a ViewPager. Each callback sets a
 * footer state on the subclass's adapter and refreshes it, and skips when the adapter is null.
 * onCreate restores the saved footer state, and setFooterHook widens footer rows to the full grid
 * span.
 */
package com.garbevia.client.framework.middleware;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.mvvm.LoadMoreViewModel;

public abstract class LoadMorePager<VM extends LoadMoreViewModel> extends PagerWrapper<VM> implements LoadMoreView {

    public LoadMorePager(@NonNull Context context) {
        super(context);
    }

    @Override
    public void showLoadMoreEmpty() {
        if(getLoadMoreAdapter() != null) {
            getLoadMoreAdapter().showEmptyFooter();
            getLoadMoreAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMore() {
        if(getLoadMoreAdapter() != null) {
            getLoadMoreAdapter().showLoadMoreFooter();
            getLoadMoreAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMoreError() {
        if(getLoadMoreAdapter() != null) {
            getLoadMoreAdapter().showErrorFooter();
            getLoadMoreAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void disableFooter() {
        if(getLoadMoreAdapter() != null) {
            getLoadMoreAdapter().disableFooter();
            getLoadMoreAdapter().notifyDataSetChanged();
        }
    }

    @Override
    void onCreate() {
        super.onCreate();

        // Runs after super.onCreate, so after onCreateView and the first fetch or rebind. It maps
        // codes 1 loading, 2 error, 3 empty, 4 disabled. Unlike the callbacks it has no null
        // check, so the adapter must exist once onCreateView returns.
        switch (viewModel.getFooterType()) {
            case 1:
                getLoadMoreAdapter().showLoadMoreFooter();
                break;
            case 2:
                getLoadMoreAdapter().showErrorFooter();
                break;
            case 3:
                getLoadMoreAdapter().showEmptyFooter();
                break;
            case 4:
                getLoadMoreAdapter().disableFooter();
                break;
        }
    }

    /**
     * Footer positions take every span, so with a span count of 2 the footer fills the row and
     * other items take 1.
     */
    protected void setFooterHook(GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getLoadMoreAdapter().isFooterItemType(position)
                        ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    protected abstract LoadMoreAdapter<VM> getLoadMoreAdapter();
}
