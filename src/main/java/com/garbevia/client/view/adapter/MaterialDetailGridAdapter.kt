/*
 * Backs the material detail grid inside the load-more base class, which asks it for the child
 * count, the view types and the holders, all three read from the view model's mImageStickers list.
 * A header holder and grid holders share that list, and only the grid holders get itemWidth for
 * their size.
 */
package com.garbevia.client.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.viewmodel.MaterialDetailViewModel
import com.garbevia.client.framework.middleware.LoadMoreAdapter
import com.garbevia.client.view.viewholder.BaseViewHolder
import com.garbevia.client.view.viewholder.MaterialDetailHeaderViewHolder
import com.garbevia.client.view.viewholder.MaterialDetailViewHolder

class MaterialDetailGridAdapter(layoutInflater: LayoutInflater, viewModel: MaterialDetailViewModel, val itemWidth: Int) : LoadMoreAdapter<MaterialDetailViewModel>(layoutInflater, viewModel) {


    override fun getChildItemCount(): Int {
        return viewModel.mImageStickers.size
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // -100 marks the header row
        return if (viewType == -100) {
            MaterialDetailHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_material_detail_header_view, parent, false), viewModel)
        } else {
            MaterialDetailViewHolder(mLayoutInflater.inflate(R.layout.item_material_detail_view, parent, false), viewModel, itemWidth)
        }
    }

    /**
     * Any holder that is not a header is cast to the grid holder, which matches
     * onCreateChildViewHolder creating only these two kinds.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder?, viewType: Int, position: Int) {
        if (holder is MaterialDetailHeaderViewHolder) {
            holder.bind()
        } else {
            (holder as MaterialDetailViewHolder).bind(viewModel.mImageStickers[position], position)
        }
    }

    /**
     * The view type is each bean's own itemType, so the header row is just an entry in
     * mImageStickers carrying the header value, and positions index that list directly, header
     * included.
     */
    override fun getChildItemType(position: Int): Int {
        return viewModel.mImageStickers[position].itemType
    }
}
