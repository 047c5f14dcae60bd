/*
 * Binds one recommended font style. It loads previewUrl into the image, frames the item as
 * selected when its position equals selectIndex, and forwards taps with the bean and position to
 * selectFontRecommend.
 */
package com.garbevia.client.view.viewholder

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate

class ExpressionWordRecommendViewHolder(view: View, val viewModel: ExpressionWordViewModel) : BaseViewHolder(view) {

    var simpleDraweeView: SimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView)!!

    fun bind(fontRecoStyleBean: FontRecoStyleBean, position: Int, selectIndex: Int) {
        FrescoImageDelegate.get().loadImage(simpleDraweeView, fontRecoStyleBean.previewUrl)
        // Selection depends only on the index the caller passes in, so rebinding after that index
        // changes is what moves the frame.
        if (position == selectIndex) {
            setSelectStyle()
        } else {
            setUnSelectStyle()
        }

        itemView.setOnClickListener {
            viewModel.selectFontRecommend(fontRecoStyleBean, position)

        }
    }

    fun setSelectStyle() {
        itemView.setBackgroundResource(R.drawable.shape_expression_selected)
    }

    fun setUnSelectStyle() {
        itemView.setBackgroundResource(R.drawable.shape_expression_font_unselected)
    }
}
