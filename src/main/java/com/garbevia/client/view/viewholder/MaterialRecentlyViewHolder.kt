/*
 * Shows a square sticker thumbnail whose side is itemWidth, and forwards a tap to
 * MaterialLibraryPagerViewModel.selectStickerImagesBean with the bound bean and its position.
 */
package com.garbevia.client.view.viewholder

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel

class MaterialRecentlyViewHolder(view: View, val viewModel: MaterialLibraryPagerViewModel, val itemWidth: Int) : BaseViewHolder(view) {


    var mSimpleDraweeView: SimpleDraweeView = view.findViewById<View>(R.id.mSimpleDraweeView) as SimpleDraweeView

    init {

        mSimpleDraweeView.layoutParams.width = itemWidth
        mSimpleDraweeView.layoutParams.height = itemWidth
    }

    fun bind(stickerImageBean: StickerImageBean, position: Int) {

        loadImageThumb(mSimpleDraweeView, stickerImageBean.url, itemWidth, itemWidth)
        // The listener is replaced on each bind, so a recycled holder reports the bean it was most
        // recently bound to, not an earlier one.
        itemView.setOnClickListener {

            viewModel.selectStickerImagesBean(stickerImageBean, position)

        }
    }
}
