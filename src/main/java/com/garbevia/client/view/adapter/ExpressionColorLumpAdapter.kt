/*
 * Backs the quick-pick list of color lumps. Count and items come straight from the view model's
 * getColorLumps, so each bind reads the current list. One index is tracked as selected, and
 * binding gives each holder its bean and position before applying the selected or unselected
 * style.
 */
package com.garbevia.client.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.ExpressionColorLumpViewModel
import com.garbevia.client.framework.middleware.AdapterWrapper
import com.garbevia.client.view.viewholder.ExpressionColorLumpViewHolder

/**
 * 颜色块快速选择的列表adapter
 */
class ExpressionColorLumpAdapter(val inflater: LayoutInflater, viewModel: ExpressionColorLumpViewModel) : AdapterWrapper<ExpressionColorLumpViewModel>(inflater, viewModel) {

    /**
     * Starts at -1, so no lump is highlighted until setSelectIndex is called, because no position
     * equals it.
     */
    var mSelectIndex = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ExpressionColorLumpViewHolder
        val bean = viewModel.getColorLumps()[position]
        viewHolder.bind(bean, position)
        // Every row is restyled on each bind, because recycled holders may still show the style of
        // an earlier row.
        if (position == mSelectIndex) {
            viewHolder.setSelectStyle(bean)
        } else {
            viewHolder.setUnSelectStyle(bean)
        }
    }

    override fun getItemCount(): Int {
        return viewModel.getColorLumps().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_color_lump, parent, false)
        return ExpressionColorLumpViewHolder(view, viewModel)
    }

    /**
     * Redraws the whole list so that both the old and the new selection restyle.
     */
    fun setSelectIndex(pos : Int) {
        mSelectIndex = pos
        notifyDataSetChanged()
    }
}
