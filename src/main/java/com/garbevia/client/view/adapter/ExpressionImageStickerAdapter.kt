/*
 * Feeds the sticker picker grid from viewModel.stickerImages and takes each row's view type from
 * the item's own itemType. Rows of type -100 get a header holder, and all other rows get a sticker
 * holder. Only sticker holders are bound. Only type-0 items can show the selected style, and only
 * when their position equals mSelectIndex.
 */
package com.garbevia.client.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel
import com.garbevia.client.framework.middleware.MultiTypeAdapter
import com.garbevia.client.view.viewholder.BaseViewHolder
import com.garbevia.client.view.viewholder.ExpressionImageStickerHeaderViewHolder
import com.garbevia.client.view.viewholder.ExpressionImageStickerViewHolder

class ExpressionImageStickerAdapter(layoutInflater: LayoutInflater, viewModel: ExpressionImageStickerViewModel) : MultiTypeAdapter<ExpressionImageStickerViewModel>(layoutInflater, viewModel) {

    /**
     * Starts at 0, so the first item is highlighted if it is type 0, until setSelectIndex changes
     * the index.
     */
    var mSelectIndex : Int = 0

    override fun getChildItemCount(): Int = viewModel.stickerImages.size

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when(viewType) {
            // header item type
            -100 -> {
                // Inflated with a null parent, so layout params from the XML root are not applied
                // to the view.
                val view = mLayoutInflater.inflate(R.layout.layout_expression_image_sticker_header, null)
                ExpressionImageStickerHeaderViewHolder(view, viewModel)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.layout_expression_image_sticker, null)
                ExpressionImageStickerViewHolder(view, viewModel)
            }
        }
    }

    /**
     * Header holders fail the type check and are left unbound.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder?, viewType: Int, position: Int) {
        if (holder is ExpressionImageStickerViewHolder) {
            val o = viewModel.stickerImages[position]
            holder.bind(o, position)
            // Items of any type other than 0 are always drawn unselected. For example, index 2
            // with itemType 1 stays unselected even when mSelectIndex is 2.
            if (viewType == 0) {
                if (position == mSelectIndex) {
                    holder.setSelectStyle()
                } else {
                    holder.setUnSelectStyle()
                }
            } else {
                holder.setUnSelectStyle()
            }
        }
    }

    /**
     * Redraws every row, so the previously selected item also loses its highlight.
     */
    fun setSelectIndex(index: Int) {
        mSelectIndex = index
        notifyDataSetChanged()
    }

    override fun getChildItemType(position: Int): Int = viewModel.stickerImages[position].itemType

}
