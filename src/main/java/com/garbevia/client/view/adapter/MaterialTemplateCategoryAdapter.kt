/*
 * Shows template categories as a one-choice list: each row binds its entry from
 * mTemplateCategories, then takes the selected or unselected style by comparing its position with
 * mSelectIndex. The selection lives only in this adapter and changes through setSelectIndex.
 */
package com.garbevia.client.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.framework.middleware.AdapterWrapper
import com.garbevia.client.view.viewholder.MaterialTempleteCategoryViewHolder

class MaterialTemplateCategoryAdapter(val inflate: LayoutInflater, viewModel: MaterialLibraryPagerViewModel) : AdapterWrapper<MaterialLibraryPagerViewModel>(inflate, viewModel) {
    /**
     * Starts at 0, so the first category is highlighted before any choice, and an index outside
     * the list highlights no row.
     */
    var mSelectIndex = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MaterialTempleteCategoryViewHolder) {
            holder.bind(viewModel.mTemplateCategories[position], position)
            if (mSelectIndex == position) {
                holder.setSelectStyle()
            } else {
                holder.setUnSelectStyle()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MaterialTempleteCategoryViewHolder(inflate.inflate(R.layout.item_template_category, parent, false), viewModel)
    }

    override fun getItemCount(): Int {
        return viewModel.getTempleteCategoriesViewCount()
    }

    /**
     * Rebinds every row rather than just two, so the old row loses its style as well; moving from
     * 0 to 2, for example, redraws row 0 unselected and row 2 selected.
     */
    fun setSelectIndex(position: Int) {
        mSelectIndex = position
        notifyDataSetChanged()
    }

}
