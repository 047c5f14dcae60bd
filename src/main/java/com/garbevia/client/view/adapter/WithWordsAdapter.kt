/*
 * Feeds the with-words page list inside the load-more base, binding each entry of
 * viewModel.dataSource together with the view model to a WithWordsViewHolder.
 */
package com.garbevia.client.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.WithWordsPagerViewModel
import com.garbevia.client.framework.middleware.LoadMoreAdapter
import com.garbevia.client.view.viewholder.BaseViewHolder
import com.garbevia.client.view.viewholder.WithWordsViewHolder

class WithWordsAdapter(val inflate: LayoutInflater, viewModel: WithWordsPagerViewModel) : LoadMoreAdapter<WithWordsPagerViewModel>(inflate, viewModel) {

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return WithWordsViewHolder(inflate.inflate(R.layout.item_with_words, null))
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder?, viewType: Int, position: Int) {
        (holder as WithWordsViewHolder).bind(viewModel.dataSource[position], viewModel)
    }

    /**
     * Always 0, so every child row shares one view type and one holder kind.
     */
    override fun getChildItemType(position: Int): Int {
        return 0
    }

    /**
     * The count comes from getViewCount() while binding indexes dataSource, so the two must stay
     * in step.
     */
    override fun getChildItemCount(): Int {
        return viewModel.getViewCount()
    }

}
