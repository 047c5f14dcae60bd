/*
 * Describes one mosaic brush size. The radius-taking constructor also builds its preview drawable:
 * a white oval with a gray outline.
 */
package com.garbevia.client.business.bean

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.garbevia.client.SoQuApp
import com.garbevia.client.framework.mvvm.BaseBean
import com.garbevia.client.utils.DisplayUtils

class MosaicViewBean() : BaseBean() {
    var radius = 0
    var drawable: Drawable? = null

    constructor(radius: Int) : this() {
        this.radius = radius
        val gradientDrawable = GradientDrawable()
        // The radius is converted from dp to pixels before it is applied.
        gradientDrawable.cornerRadius =
            DisplayUtils.dip2px(SoQuApp.get(), radius.toFloat()).toFloat()
        gradientDrawable.shape = GradientDrawable.OVAL
        // This stroke width is 1 raw pixel, not converted from dp.
        gradientDrawable.setStroke(1, Color.parseColor("#999999"))
        gradientDrawable.setColor(Color.parseColor("#ffffff"))
        drawable = gradientDrawable
    }
}
