/*
 * Binds one sticker cell by loading the bean's url as a thumbnail and forwarding taps with the
 * bean and position to chooseStickerImage. Selection is shown only by swapping the image view's
 * background.
 */
package com.garbevia.client.view.viewholder

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel
import com.garbevia.client.utils.DisplayUtils

class ExpressionImageStickerViewHolder(view: View, val viewModel: ExpressionImageStickerViewModel) : BaseViewHolder(view) {

    var mSimpleDraweeView: SimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView)!!
    /**
     * Converted once per holder and used for both the width and height of the thumbnail request.
     */
    var itemWidth = DisplayUtils.dip2px(itemView.context, 87f)
    fun bind(stickerImageBean: StickerImageBean, position: Int) {
        loadImageThumb(mSimpleDraweeView,stickerImageBean.url, itemWidth,itemWidth)
        itemView.setOnClickListener {
            viewModel.chooseStickerImage(stickerImageBean, position)
        }
    }

    fun setSelectStyle() {
        mSimpleDraweeView.setBackgroundResource(R.drawable.shape_expression_selected)
    }

    fun setUnSelectStyle() {
        mSimpleDraweeView.setBackgroundResource(R.drawable.shape_expression_unselected)
    }
}
