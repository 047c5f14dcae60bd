/*
 * Builds the pages for a tabbed word-picker pager, one WithWordsPagerLayout per tab entry. Each
 * page gets its tab index, its tab title and the view model's word-select listener, so a selection
 * on any page goes back to the same WithWordsViewModel.
 */
package com.garbevia.client.view.adapter

import android.view.LayoutInflater

import com.garbevia.client.business.viewmodel.WithWordsViewModel
import com.garbevia.client.framework.middleware.MultiTypePageAdapter
import com.garbevia.client.framework.middleware.PagerWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.framework.utils.TabData
import com.garbevia.client.view.pager.WithWordsPagerLayout

class WithWordsPageAdapter(val inflater: LayoutInflater,
                           tabDatas: Array<TabData>,
                           viewModel: WithWordsViewModel)
    : MultiTypePageAdapter<WithWordsViewModel>(inflater, tabDatas, viewModel) {

    /**
     * Left empty because each page is fully set up when getViews creates it, so binding has
     * nothing more to apply.
     */
    override fun onBind(pagerWrapper: PagerWrapper<out BaseViewModel<*, *>>?, position: Int) {
    }

    override fun getViews(inflater: LayoutInflater): ArrayList<WithWordsPagerLayout> {
        val wrappers = ArrayList<WithWordsPagerLayout>()
        // The page count and order follow mTabData one to one, so the index of each page matches
        // its tab position.
        mTabData.forEachIndexed { index, tabData ->
            val withWordsLayout =
                    WithWordsPagerLayout(inflater.context, index, tabData.title, viewModel.mOnWordSelectListener)

            wrappers.add(withWordsLayout)
        }
        return wrappers
    }
}
