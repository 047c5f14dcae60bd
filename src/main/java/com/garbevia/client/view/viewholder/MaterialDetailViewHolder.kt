/*
 * Shows one sticker image as a square thumbnail whose side is itemWidth, and reports a tap to
 * MaterialDetailViewModel with that image bean and its adapter position.
 */
package com.garbevia.client.view.viewholder

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.viewmodel.MaterialDetailViewModel

class MaterialDetailViewHolder(view: View, val viewModel: MaterialDetailViewModel, val itemWidth: Int) : BaseViewHolder(view) {
    var mSimpleDraweeView: SimpleDraweeView = view.findViewById<View>(R.id.mSimpleDraweeView) as SimpleDraweeView

    /**
     * The size is set once when the holder is built, so every later bind reuses the same square;
     * an itemWidth of 120 gives a 120 by 120 cell.
     */
    init {
        mSimpleDraweeView.layoutParams.width = itemWidth
        mSimpleDraweeView.layoutParams.height = itemWidth
    }

    fun bind(stickerImageBean: StickerImageBean, position: Int) {
        loadImageThumb(mSimpleDraweeView, stickerImageBean.url, itemWidth, itemWidth)
        itemView.setOnClickListener {
            viewModel.selectStickerImagesBean(stickerImageBean, position)
        }
    }
}
