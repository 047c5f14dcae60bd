/*
 * Describes one color swatch: an optional color int, an optional type code and an optional
 * drawable. The companion builds the rounded swatch background from a color string.
 */
package com.garbevia.client.business.bean

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.garbevia.client.SoQuApp
import com.garbevia.client.framework.mvvm.BaseBean
import com.garbevia.client.utils.DisplayUtils

class ColorLumpBean() : BaseBean() {

    var color: Int? = null

    //类型，为1代表为吸色器
    var type: Int? = null

    var drawable: Drawable? = null

    constructor(color: Int, type: Int, drawable: Drawable?) : this() {
        this.color = color
        this.type = type
        this.drawable = drawable
    }

    /**
     * A null type counts as not the picker.
     */
    fun isStraw(): Boolean {
        type?.let {
            return it == 1
        }
        return false
    }

    /**
     * 创建drawable
     */
    companion object {
        @SuppressLint("WrongConstant")
        fun getDrawable(color: String, radius: Float): Drawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = radius
            // The stroke is 1dp, converted to pixels through the application context.
            gradientDrawable.setStroke(
                DisplayUtils.dip2px(SoQuApp.get(), 1f),
                Color.parseColor("#eeeeee")
            )
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            gradientDrawable.setColor(Color.parseColor(color))
            return gradientDrawable
        }
    }
}
