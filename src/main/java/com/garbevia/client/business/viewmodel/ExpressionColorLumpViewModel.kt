/*
 * Builds the palette of color lumps offered for an image and passes a selection on to the attached
 * view. setImageBean must be called before getColorLumps, because the palette reads the lateinit
 * mImageBean and would otherwise throw UninitializedPropertyAccessException. When no view is
 * attached, setSelect does nothing.
 */
package com.garbevia.client.business.viewmodel

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.garbevia.client.R
import com.garbevia.client.SoQuApp
import com.garbevia.client.business.bean.ColorLumpBean
import com.garbevia.client.business.bean.ImageBean
import com.garbevia.client.business.model.ExpressionColorLumpModel
import com.garbevia.client.business.view.ExpressionColorLumpView

class ExpressionColorLumpViewModel : ViewModelWrapper<ExpressionColorLumpView, ExpressionColorLumpModel>() {

    /**
     * Read by getColorLumps through its isGif flag; it is lateinit and is normally set through
     * setImageBean.
     */
    lateinit var mImageBean: ImageBean

    override fun newInstance(): ExpressionColorLumpModel {
        return ExpressionColorLumpModel()
    }

    /**
     * Builds a new list on each call: seven fixed swatches, each with second argument 0 and a
     * drawable from getDrawable with 10f, and then an eighth entry with second argument 1 for
     * non-GIF images only, so the list holds 7 or 8 entries.
     */
    fun getColorLumps(): List<ColorLumpBean> {
        val list = ArrayList<ColorLumpBean>()
        list.add(ColorLumpBean(Color.parseColor("#000000"), 0, ColorLumpBean.getDrawable("#000000", 10f)))
        list.add(ColorLumpBean(Color.parseColor("#eeeeee"), 0, ColorLumpBean.getDrawable("#eeeeee", 10f)))
        list.add(ColorLumpBean(Color.parseColor("#999999"), 0, ColorLumpBean.getDrawable("#999999", 10f)))
        list.add(ColorLumpBean(Color.parseColor("#e04939"), 0, ColorLumpBean.getDrawable("#e04939", 10f)))
        list.add(ColorLumpBean(Color.parseColor("#fef65d"), 0, ColorLumpBean.getDrawable("#fef65d", 10f)))
        list.add(ColorLumpBean(Color.parseColor("#4c6bf6"), 0, ColorLumpBean.getDrawable("#4c6bf6", 10f)))
        list.add(ColorLumpBean(Color.parseColor("#b22faf"), 0, ColorLumpBean.getDrawable("#b22faf", 10f)))
        // Custom coloring entry, not offered for GIF images
        if(!mImageBean.isGif) {
            list.add(ColorLumpBean(5008374, 1, ContextCompat.getDrawable(SoQuApp.get() as Context, R.drawable.ic_gallery_coloring)))
        }
        return list
    }

    fun setImageBean(imageBean: ImageBean) {
        mImageBean = imageBean
    }

    fun setSelect(colorLumpBean: ColorLumpBean, position: Int) {
        view?.setSelectColorLump(colorLumpBean, position)
    }

}
