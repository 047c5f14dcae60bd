/*
 * Menu callbacks for the color-lump panel: pick a color, add a lump, or choose an existing one.
 */
package com.garbevia.client.expression

import com.garbevia.client.business.bean.ColorLumpBean

interface OnColorLumpMenuListener : OnMenuListener {

    fun pickColor()

    fun addColorLump()

    fun chooseColorLump(colorLumpBean: ColorLumpBean)

}
