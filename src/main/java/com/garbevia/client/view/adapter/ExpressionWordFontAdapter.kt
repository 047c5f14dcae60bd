/*
 * Lists word fonts from the ExpressionWordViewModel held as view. Each holder draws its own
 * selected look from its position and mSelectIndex. The item count reads the view model's list
 * directly, while wordFontBeanInfos is reassigned from that same list on each bind.
 */
package com.garbevia.client.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.framework.middleware.AdapterWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.view.viewholder.ExpressionWordFontViewHolder

class ExpressionWordFontAdapter(val layoutInflater: LayoutInflater, val view: ExpressionWordViewModel) : AdapterWrapper<BaseViewModel<*, *>>(layoutInflater) {
    var wordFontBeanInfos: List<WordFontBeanInfo> = ArrayList()
    /**
     * Starts at -1, so no row matches until setSelectIndex is called.
     */
    var mSelectIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so layout params from the XML root are not applied.
        val view = layoutInflater.inflate(R.layout.item_expression_word_font, null)
        return ExpressionWordFontViewHolder(view, this.view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reassigned on every bind, so getAdapterDatas returns the initial empty list until the
        // first row is bound.
        wordFontBeanInfos = view.wordFontBeanInfos
        (holder as ExpressionWordFontViewHolder).bind(wordFontBeanInfos[position], position, mSelectIndex)
    }

    override fun getItemCount(): Int = view.wordFontBeanInfos.size

    /**
     * Redraws all rows so that each holder compares its position with the new index.
     */
    fun setSelectIndex(index: Int) {
        mSelectIndex = index
        notifyDataSetChanged()
    }

    fun getAdapterDatas(): List<WordFontBeanInfo> = wordFontBeanInfos
}
