/*
 * Base dialog for lists that load more pages, passing the view's footer commands to an adapter
 * that each subclass supplies. Each show or disable method switches the adapter's footer state and
 * then calls notifyDataSetChanged so the list redraws. disposeTransaction applies the footer state
 * stored on the view model but does not notify the adapter. setFooterHook makes footer rows span
 * the full grid width.
 */
package com.garbevia.client.framework.middleware

import android.content.Context
import android.support.v7.widget.GridLayoutManager

import com.garbevia.client.framework.mvvm.LoadMoreView
import com.garbevia.client.framework.mvvm.LoadMoreViewModel

/**
 * 支持加载更多的弹窗基类
 */
abstract class LoadMoreDialog<VM : LoadMoreViewModel<*, *>>(context: Context) : DialogWrapper<VM>(context), LoadMoreView {

    override fun showLoadMoreEmpty() {
        loadMoreAdapter.showEmptyFooter()
        loadMoreAdapter.notifyDataSetChanged()
    }

    override fun showLoadMore() {
        loadMoreAdapter.showLoadMoreFooter()
        loadMoreAdapter.notifyDataSetChanged()
    }

    override fun showLoadMoreError() {
        loadMoreAdapter.showErrorFooter()
        loadMoreAdapter.notifyDataSetChanged()
    }

    override fun disableFooter() {
        loadMoreAdapter.disableFooter()
        loadMoreAdapter.notifyDataSetChanged()
    }

    /**
     * Maps viewModel.footerType 1, 2, 3 and 4 to the load-more, error, empty and disabled footers.
     * Any other value leaves the footer unchanged. No redraw is triggered here, so the caller must
     * refresh the list.
     */
    internal fun disposeTransaction() {
        when (viewModel.footerType) {
            1 -> loadMoreAdapter.showLoadMoreFooter()
            2 -> loadMoreAdapter.showErrorFooter()
            3 -> loadMoreAdapter.showEmptyFooter()
            4 -> loadMoreAdapter.disableFooter()
            else -> {
            }
        }
    }

    protected abstract val loadMoreAdapter: LoadMoreAdapter<VM>

    /**
     * Call this on the grid used by the list; if it is not called, the footer takes a single cell
     * like any item.
     */
    protected fun setFooterHook(gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, with spanCount 3 a footer row gets span 3 and fills its own line, while
            // every other row gets 1.
            override fun getSpanSize(position: Int): Int {
                return if (loadMoreAdapter.isFooterItemType(position))
                    gridLayoutManager.spanCount
                else
                    1
            }
        }
    }

}
