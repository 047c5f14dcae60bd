/*
 * Shows one color swatch and forwards taps to the view model's setSelect with the bean and its
 * position. Straw items show their own drawable over an unselected frame, while other items show a
 * translucent overlay on top of their own drawable, which is used as the background. Selection
 * changes the frame for straw items and the stroke of a GradientDrawable for the others. That
 * stroke lives on the bean's drawable, so it stays with the bean across rebinds.
 */
package com.garbevia.client.view.viewholder

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.garbevia.client.R
import com.garbevia.client.business.bean.ColorLumpBean
import com.garbevia.client.business.viewmodel.ExpressionColorLumpViewModel
import com.garbevia.client.utils.DisplayUtils

class ExpressionColorLumpViewHolder(view: View, val viewModel: ExpressionColorLumpViewModel) : BaseViewHolder(view) {
    var mImageView: ImageView = view.findViewById(R.id.mImageView)!!
    var translucent:Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.soqu_drawable_translucent)
    /**
     * 1dp for the unselected stroke and 2dp for the selected one, each converted to pixels once
     * per holder.
     */
    var storkeWidth = DisplayUtils.dip2px(itemView.context, 1f)
    var selectStorkeWidth = DisplayUtils.dip2px(itemView.context, 2f)
    fun bind(colorLumpBean: ColorLumpBean, pos: Int) {
        if (colorLumpBean.isStraw()) {
            mImageView.setImageDrawable(colorLumpBean.drawable)
            mImageView.setBackgroundResource(R.drawable.shape_color_lump_unselected)
        } else {
            mImageView.setImageDrawable(translucent)
            mImageView.background = colorLumpBean.drawable
        }
        itemView.setOnClickListener {
            viewModel.setSelect(colorLumpBean,pos)
        }
    }

    fun setSelectStyle(colorLumpBean: ColorLumpBean) {
        if (colorLumpBean.isStraw()) {
            mImageView.setBackgroundResource(R.drawable.shape_expression_selected)
        }else{
        // Drawables that are not GradientDrawable get no visible change when selected.
        if (colorLumpBean.drawable is GradientDrawable) {
            (colorLumpBean.drawable as GradientDrawable).setStroke(selectStorkeWidth, Color.parseColor("#02e7db"))
        }
        }
    }

    fun setUnSelectStyle(colorLumpBean: ColorLumpBean) {
        if (colorLumpBean.isStraw()) {
            mImageView.setBackgroundResource(R.drawable.shape_color_lump_unselected)
        }else{
            if (colorLumpBean.drawable is GradientDrawable) {
                (colorLumpBean.drawable as GradientDrawable).setStroke(storkeWidth, Color.parseColor("#eeeeee"))
            }
        }
    }

}
