/*
 * Fragment base that turns load-more view callbacks into footer states on an adapter the subclass
 * supplies. Each show or disable callback switches the footer and then calls notifyDataSetChanged
 * so the list redraws. Each callback does nothing when getLoadMoreAdapter returns null.
 * disposeTransaction restores the footer from the view model's stored footer type, and
 * setFooterHook makes footer rows span a whole grid row.
 */
package com.garbevia.client.framework.middleware;

import android.support.v7.widget.GridLayoutManager;

import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.mvvm.LoadMoreViewModel;

public abstract class LoadMoreFragment<VM extends LoadMoreViewModel> extends FragmentWrapper<VM> implements LoadMoreView {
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
    void disposeTransaction() {
        super.disposeTransaction();

        // Footer type codes match the callbacks above: 1 loading, 2 error, 3 empty, 4 disabled.
        // Any other value leaves the footer as it is, and no notify is sent here.
        switch (viewModel.getFooterType()) {
            case 1:
                if (getLoadMoreAdapter() != null)
                    getLoadMoreAdapter().showLoadMoreFooter();
                break;
            case 2:
                if (getLoadMoreAdapter() != null)
                    getLoadMoreAdapter().showErrorFooter();
                break;
            case 3:
                if (getLoadMoreAdapter() != null)
                    getLoadMoreAdapter().showEmptyFooter();
                break;
            case 4:
                if (getLoadMoreAdapter() != null) {
                    getLoadMoreAdapter().disableFooter();
                }
                break;
        }
    }

    /**
     * The lookup calls getLoadMoreAdapter with no null check, so the adapter must exist before the
     * grid lays out. For example, with a span count of 3 a footer position returns 3 and fills the
     * row, while every other item returns 1.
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

    /**
     * May return null, and the footer callbacks then skip their work.
     */
    protected abstract LoadMoreAdapter<VM> getLoadMoreAdapter();
}
