/*
 * Shows the recently used stickers of a library page as a single-type grid over
 * viewModel.mImageStickers, reusing the detail item layout and passing itemWidth to each holder
 * for sizing.
 */
package com.garbevia.client.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.framework.middleware.AdapterWrapper
import com.garbevia.client.view.viewholder.MaterialRecentlyViewHolder

class MaterialRecentlyGridAdapter(layoutInflater: LayoutInflater, viewModel: MaterialLibraryPagerViewModel,
                                  val itemWidth: Int) : AdapterWrapper<MaterialLibraryPagerViewModel>(layoutInflater, viewModel) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MaterialRecentlyViewHolder(mLayoutInflater.inflate(R.layout.item_material_detail_view, parent, false), viewModel, itemWidth)
    }

    override fun getItemCount(): Int {
        return viewModel.mImageStickers.size
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast always holds, and the bound bean is
     * the list entry at the same position that getItemCount counts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MaterialRecentlyViewHolder).bind(viewModel.mImageStickers[position], position)
    }
}
