/*
 * Lists recommended font styles. It reads fontRecommendStyles from the view model for the count,
 * for binding and for getAdapterDatas. Each holder receives mSelectIndex and decides its own
 * selected look. setSelectIndex changes that index and redraws every row.
 */
package com.garbevia.client.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.framework.middleware.AdapterWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.view.viewholder.ExpressionWordRecommendViewHolder

class ExpressionWordRecommendAdapter(val layoutInflater: LayoutInflater, val view: ExpressionWordViewModel) : AdapterWrapper<BaseViewModel<*, *>>(layoutInflater) {
    var fontRecommends: List<FontRecoStyleBean> = ArrayList()
    /**
     * Starts at -1, which leaves every row unselected, because no position equals it.
     */
    var mSelectIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so layout params from the XML root are not applied.
        val view = layoutInflater.inflate(R.layout.item_expression_word_recommend, null)
        return ExpressionWordRecommendViewHolder(view, this.view)
    }

    /**
     * Each holder gets the style for its row, its position and the current selected index, and
     * compares the position with the index itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExpressionWordRecommendViewHolder).bind(view.fontRecommendStyles[position], position, mSelectIndex)
    }

    override fun getItemCount(): Int = view.fontRecommendStyles.size

    fun setSelectIndex(index: Int) {
        mSelectIndex = index
        notifyDataSetChanged()
    }

    /**
     * Returns the view model's live list, not a snapshot held by the adapter.
     */
    fun getAdapterDatas(): List<FontRecoStyleBean> = view.fontRecommendStyles
}
