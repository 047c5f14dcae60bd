/*
 * Shows one category's words in a pull-to-refresh list with load-more paging, and hands a chosen
 * word to the listener passed in. onCreateView first gives the view model the page position and
 * category name, then wires up the list, its adapter and the refresh handler. The first fetch and
 * every pull refresh both call fetchWords. On rebind, the list restores the state the view model
 * keeps under the category name, and hideRefresh also stops the pull-to-refresh animation.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater

import com.garbevia.client.R
import com.garbevia.client.business.view.WithWordsPagerView
import com.garbevia.client.business.viewmodel.WithWordsPagerViewModel
import com.garbevia.client.expression.OnWordSelectListener
import com.garbevia.client.framework.middleware.LoadMoreAdapter
import com.garbevia.client.framework.middleware.LoadMorePager
import com.garbevia.client.framework.middleware.RecyclerViewWrapper
import com.garbevia.client.framework.pulltorefresh.PullToRefreshBase
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView
import com.garbevia.client.view.adapter.WithWordsAdapter

class WithWordsPagerLayout(
    mContext: Context,
    val position: Int,
    val categoryName: String,
    val onWordSelectListener: OnWordSelectListener
) : LoadMorePager<WithWordsPagerViewModel>(mContext), WithWordsPagerView {

    /**
     * Built in onCreateView, and getLoadMoreAdapter returns it, so calling getLoadMoreAdapter
     * before the view is created throws.
     */
    lateinit var mWithWordsAdapter: LoadMoreAdapter<WithWordsPagerViewModel>
    lateinit var pullToRefreshView: PullToRefreshView

    override fun setSelectWord(word: String) {
        onWordSelectListener.selectWord(word)
    }

    override fun getLoadMoreAdapter(): LoadMoreAdapter<WithWordsPagerViewModel> {
        return mWithWordsAdapter
    }

    override fun onFetchingData() {
        viewModel.fetchWords()
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_common_pull_list
    }

    override fun onRebindViw() {
        super.onRebindViw()
        // The base rebind runs first, then the list restores the state the view model returns for
        // this page's category name.
        val instance = viewModel.getSaveInstance(categoryName)
        pullToRefreshView.refreshableView.onRestoreSaveInstance(instance)
    }

    override fun onCreateView() {
        // The view model receives position and category before the list and the refresh listener
        // are wired up.
        setParamData(position, categoryName)
        pullToRefreshView = findViewById<PullToRefreshView>(R.id.pull_to_refresh_view)!!
        pullToRefreshView.setLayoutManager(LinearLayoutManager(context))
        mWithWordsAdapter = WithWordsAdapter(LayoutInflater.from(context), viewModel)
        pullToRefreshView.setAdapter(mWithWordsAdapter)
        pullToRefreshView.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerViewWrapper> {
            override fun onRefresh(refreshView: PullToRefreshBase<RecyclerViewWrapper>) {
                viewModel.fetchWords()
            }
        })
    }

    override fun createViewModel(): WithWordsPagerViewModel {
        return WithWordsPagerViewModel()
    }

    private fun setParamData(position: Int, categoryName: String) {
        viewModel.setParamData(position, categoryName)
    }

    override fun showEmpty() {
        // Only changes the empty indicator's background to a translucent drawable and does not
        // call the base showEmpty.
        layoutProxy.indicatorLayout.setEmptyIndicatorBackgroundResource(R.drawable.soqu_drawable_translucent)
    }

    override fun onDestroyView() {
    }

    override fun hideRefresh() {
        // The base class clears its own refresh state first, then the pull-to-refresh view is told
        // the refresh is complete.
        super.hideRefresh()
        pullToRefreshView.onRefreshComplete()
    }
}
